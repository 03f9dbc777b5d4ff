/*
 * Reads lead statuses from the content provider in two ways: observeLeads returns one lazily built
 * observable that follows a loader made by LeadsQueryFunction, and getLeads runs a blocking query
 * and returns a snapshot list. Both paths take their projection from the same MicroOrm mapper for
 * LeadStatus, but only the observed query sorts by position; getLeads passes no sort order.
 */
package app.leads;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.reactive.ObservableExtensionsKt;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import rx.Observable;

public final class CursorLeadsSource implements LeadsSource {
    public final ContentResolver contentResolver;
    public final MicroOrm entityMapper;
    /**
     * Holds the shared leads observable, built on the first observeLeads call rather than in the
     * constructor, so creating this source sets up no loader.
     */
    public final Lazy lazyLeads;
    public final LoaderObservable loaderManager;

    @Override
    public final Observable<List<LeadStatus>> observeLeads() {
        // Every call returns the same instance, so all subscribers share the one observable
        // wrapped by shareLatest.
        return (Observable) this.lazyLeads.getValue();
    }

    public CursorLeadsSource(LoaderObservable loaderManager, MicroOrm entityMapper, ContentResolver contentResolver) {
        this.loaderManager = loaderManager;
        this.entityMapper = entityMapper;
        this.contentResolver = contentResolver;
        // Creates the shared observable of all lead statuses on first use
        final class LeadsObservableFactory extends Lambda<Object> implements Function0<Object> {

            LeadsObservableFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                LeadsQueryFunction leadsQueryFunction = new LeadsQueryFunction(CursorLeadsSource.this);
                return ObservableExtensionsKt.shareLatest(CursorLeadsSource.this.loaderManager.observeLoader(777, true, leadsQueryFunction));
            }
        }
        // LazyKt.lazy runs the factory once and caches its result; its default mode synchronizes
        // that first call across threads.
        this.lazyLeads = LazyKt.lazy(new LeadsObservableFactory());
    }

    @Override
    public ImmutableList getLeads() {
        Uri uri = ProviderContract.LeadStatusUris.CONTENT_URI;
        // No conditions are added to this builder, so the query applies no filter of its own.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = this.entityMapper.getProjection(LeadStatus.class);
        Object[] copyOf = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, (String[]) copyOf);
        CursorWrapper cursorWrapper;
        try {
            // Lets the handler below catch the checked RemoteException
            if (false) {
                throw (RemoteException) null;
            }
            // Runs synchronously on the calling thread with a null sort order, so row order is
            // whatever the provider returns.
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            cursorWrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable rows;
        try {
            ArrayList items = new ArrayList<>();
            // Walks rows by absolute position from 0 until moveToPosition returns false; an empty
            // cursor yields an empty list.
            for (int i = 0; cursorWrapper.moveToPosition(i); i++) {
                items.add(this.entityMapper.fromCursor(cursorWrapper, LeadStatus.class));
            }
            rows = FluentIterable.from(items);
        } finally {
            // Closes the cursor even when mapping a row throws.
            cursorWrapper.close();
        }
        // Copies the rows into an ImmutableList, so callers cannot change the returned snapshot.
        ImmutableList leads = rows.toList();
        Intrinsics.checkNotNullExpressionValue(leads, "toList(...)");
        return leads;
    }
}
