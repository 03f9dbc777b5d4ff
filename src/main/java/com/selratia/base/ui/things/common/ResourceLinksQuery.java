/*
 * Looks up the stored geolocation of one resource. It queries the geolocation URI with the
 * Geolocation2 projection from MicroOrm, matching on the deleted flag, the resource id, and the
 * resource type written as the entity's polymorphic name. The first row, if any, is bound to
 * Geolocation2 and wrapped in an Optional. GeolocationLoader runs this on every change signal.
 */
package com.selratia.base.ui.things.common;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.OptionalKt;

import kotlin.Unit;

import cursors.SafeCursor;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.chalup.microorm.MicroOrm;

import binding.ModelBinding;

public final class ResourceLinksQuery extends Lambda implements Function1 {
    public final GeolocationLoader $loader;
    public final long $resourceId;
    public final EntityType $entityType;

    public ResourceLinksQuery(final GeolocationLoader $loader, final long $resourceId, final EntityType $entityType) {
        super(1);
        this.$loader = $loader;
        this.$resourceId = $resourceId;
        this.$entityType = $entityType;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((Unit)o, "it");
        final Uri uri = ProviderContract.GeolocationUris.CONTENT_URI;
        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        final GeolocationLoader loader = this.$loader;
        final String[] columns = loader.columnProvider.getProjection(GeolocationLoader.Geolocation2.class);
        final String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        // deleted_flag is compared with 0, so rows whose flag holds any other value are not
        // matched.
        selectionBuilder.where("deleted_flag=?", new Integer[] { 0 });
        selectionBuilder.where("resource_id=?", new Long[] { this.$resourceId });
        // The type is matched by its polymorphic name, not by the enum's own name or ordinal.
        selectionBuilder.where("resource_type=?", new String[] { EntityTypeKt.toPolymorphicName(this.$entityType) });
        final ContentResolver resolver = loader.resolver;
        final SafeCursor safeCursor;
        try {
            // keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            final Cursor query = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(query);
        }
        catch (RemoteException e) {
            // Rethrown unchecked, because invoke cannot declare checked exceptions.
            throw new RuntimeException("Unexpected exception: ", (Throwable)e);
        }
        final MicroOrm columnProvider = loader.columnProvider;
        // No sort order is given, so when several rows match, the provider decides which comes
        // first. The null fallback of firstOr goes to fromNullable, so a resource with no row
        // yields the empty Optional rather than null.
        return OptionalKt.fromNullable(safeCursor.firstOr(new ModelBinding(columnProvider, GeolocationLoader.Geolocation2.class), null));
    }
}
