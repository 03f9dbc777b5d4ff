/*
 * Resolves an enrollment search hit to an intent for the enrollment screen. createIntent checks
 * the hit's type, then calls findLocalId twice: once for the enrollment and once for its parent in
 * the parent entity's table. If either local row is missing it returns null. Otherwise it passes
 * the enrollment's local id and the parent's URI to EnrollmentActivity.IntentFactory.
 */
package com.selratia.base.seeker.intents;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.seeker.SearchableDataType;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.Collections;

public final class EnrollmentIntentFactory implements SearchIntentProvider {

    public final Context context;

    public EnrollmentIntentFactory(Context context) {
        this.context = context;
    }

    /**
     * Looks up the local _id of the non-deleted row whose id column equals remoteId in the given
     * table, and returns null when no row matches. A RemoteException is rethrown unchecked.
     */
    public final Long findLocalId(final long remoteId, final Uri contentUri){
        final String selection = "id=?";
        final Long[] selectionArgs = new Long[] { remoteId };

        final SelectionBuilder selectionBuilder = new SelectionBuilder();
        final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, new String[] { "_id" });
        selectionBuilder.where(selection, selectionArgs);
        selectionBuilder.where("deleted_flag=?", new Integer[] { 0 });

        final ContentResolver contentResolver = context.getContentResolver();
        final SafeCursor cursor;
        try {
            final Cursor rows = new QueryExecutor(1, contentResolver).query(
                    contentUri,
                    projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null
            );
            cursor = new SafeCursor(rows);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // The rows are read as _id values in the given sort order and the first is returned. With
        // no rows, firstOrNull gives null.
        FluentIterable iterable = cursor.toFluentIterable(new SortOrder("_id", 2));
        return (Long) CollectionsKt.firstOrNull(iterable);
    }

    @Override
    public final Intent createIntent(OnlineSearchMetadata result) {
        // Only enrollment hits are accepted. Any other type fails with IllegalArgumentException
        // rather than returning null.
        if (result.getObjectType() != SearchableDataType.ENROLLMENT) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        long enrollmentRemoteId = result.component2();
        final SearchableDataType parentDataType = result.component3();
        long parentRemoteId = result.component4();

        // The parent's searchable type decides both the table searched for the parent's local id
        // and the form of its URI.
        EntityType parentEntityType = EntityTypeKt.fromSearchableDataType(EntityType.Companion, parentDataType);

        Uri contentUri = ProviderContract.Enrollments.CONTENT_URI;
        Long enrollmentLocalId = findLocalId(enrollmentRemoteId, contentUri);

        // Returning here skips the second query when the enrollment itself is not stored locally.
        if (enrollmentLocalId == null) {
            return null;
        }

        Long parentLocalId = findLocalId(parentRemoteId, EntityTypeKt.toContentUri(parentEntityType));
        Uri parentUri = parentLocalId != null
                ? EntityTypeKt.toUri(parentLocalId, parentEntityType)
                : null;

        if (parentUri == null) {
            return null;
        }

        return EnrollmentActivity.IntentFactory.createIntent(context, enrollmentLocalId, parentUri);
    }
}
