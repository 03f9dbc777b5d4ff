/*
 * Packs several one-argument functions into one Function1: kind selects the behaviour at invoke
 * time, and captured and value supply the state that branch uses. The captured object's type
 * depends on kind and is recovered by a cast, so pairing a kind with the wrong captured type
 * throws ClassCastException. The first constructor fixes kind 5, a query for the current user's
 * name; the second accepts any kind.
 */
package com.selratia.base.files.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import account.QueryParams;
import app.permissions.DirectPermissionsResult;
import app.permissions.PermissionCache;
import app.upload.ContentFileObservableFactory;
import app.upload.PendingUpload;
import cache.ExpiringCache;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.products.model.ProductFetcherDependencies;
import com.selratia.base.ui.things.common.CommonCallable;
import com.selratia.base.ui.things.common.ThingsContext;
import com.selratia.base.ui.things.contactedit.model.ContactFieldDataProvider;
import com.selratia.base.ui.things.contactedit.model.ContactFieldsSource;
import com.google.common.collect.ImmutableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import provider.uris.CurrentUserTable;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import io.reactivex.internal.operators.flowable.FlowableFromCallable;
import cursors.SortOrder;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class CommunicationType extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: kinds 0 to 5 have their own branch, and any other value runs
     * the pending-upload check.
     */
    public final int kind;
    public final Object captured;
    /**
     * A number whose meaning depends on the branch: an offset, a byte total, or an id to look up
     * or match.
     */
    public final long value;

    public CommunicationType(long value, ProductFetcherDependencies productFetcherDependencies) {
        super(1);
        this.kind = 5;
        this.value = value;
        this.captured = productFetcherDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean found = false;
        long bound = this.value;
        Object target = this.captured;
        switch (this.kind) {
            // Emits value plus the incoming number, so 1000 and 250 give 1250, unless the
            // subscriber has already cancelled.
            case 0:
                long elapsed = ((Number) obj).longValue();
                io.reactivex.FlowableEmitter emitter = (io.reactivex.FlowableEmitter) target;
                if (!emitter.isCancelled()) {
                    emitter.onNext(bound + elapsed);
                }
                return Unit.INSTANCE;
            // Converts bytes read into a whole percentage of value, so 512 of 2048 gives 25.
            // Because the division is in double, a zero value gives Infinity or NaN, which the int
            // cast turns into Integer.MAX_VALUE or 0.
            case 1:
                Long bytesRead = (Long) obj;
                Intrinsics.checkNotNullParameter(bytesRead, "it");
                long downloaded = bytesRead;
                ((DownloadManagerImpl) target).getClass();
                return (int) (((((double) downloaded) / ((double) bound)) * ((double) 100)));
            // A non-null name is returned unchanged; null falls back to the cached remote contact
            // name for id value.
            case 2:
                String str = (String) obj;
                return str == null ? ((ContactFieldDataProvider) target).remoteContactNameCache.getName(bound) : str;
            // Loads the contact with id value through a CommonCallable, which runs on the
            // session's secondary scheduler once subscribed.
            case 3:
                Intrinsics.checkNotNullParameter((Long) obj, "it");
                ThingsContext thingsContext = ((ContactFieldsSource) target).lookupCache;
                EntityType entityType = EntityType.CONTACT;
                Intrinsics.checkNotNullParameter(entityType, "entityType");
                CommonCallable callable = new CommonCallable(thingsContext, entityType, this.value, 0);
                int bufferSize = Flowable.bufferSize();
                return new FlowableFromCallable<>(callable).subscribeOn(thingsContext.session.getSecondary());
            // Only a Success result is cached, under key value and stamped with elapsedRealtime;
            // any other result leaves the cache unchanged.
            case 4:
                DirectPermissionsResult directPermissionsResult = (DirectPermissionsResult) obj;
                Intrinsics.checkNotNull(directPermissionsResult);
                PermissionCache permissionCache = (PermissionCache) target;
                permissionCache.getClass();
                if (directPermissionsResult instanceof DirectPermissionsResult.Success) {
                    Long key = bound;
                    DirectPermissionsResult.Success success = (DirectPermissionsResult.Success) directPermissionsResult;
                    ExpiringCache expiringCache = permissionCache.cache;
                    expiringCache.getClass();
                    ExpiringCache.CacheEntry cacheEntry = new ExpiringCache.CacheEntry<>(SystemClock.elapsedRealtime(), success.permissions);
                    expiringCache.cache.put(key, cacheEntry);
                }
                return Unit.INSTANCE;
            // The Context argument is only null-checked; the query loads through the captured
            // dependencies' context instead. It selects the name column of the current-user row
            // whose id is value, sorted by name.
            case 5:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                Uri uri = CurrentUserTable.CONTENT_URI;
                ArrayList list = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                String[] columns = {"name"};
                Collections.addAll(projectionBuilder.columns, columns);
                selectionBuilder.addClause("id=?", new Long[]{bound});
                SortOrder sortOrder = new SortOrder("name", 0);
                return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), ImmutableList.of(sortOrder))
                        .load(((ProductFetcherDependencies) target).context);
            // Returns true when any pending upload's local id equals value; an empty store gives
            // false.
            default:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Iterable<PendingUpload> iterable = (Iterable) ((ContentFileObservableFactory) target).store.getPendingUploads();
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator<PendingUpload> it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (it.next().getLocalId() == bound) {
                            found = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(found);
        }
    }

    public CommunicationType(Object captured, long value, int kind) {
        super(1);
        this.kind = kind;
        this.captured = captured;
        this.value = value;
    }
}
