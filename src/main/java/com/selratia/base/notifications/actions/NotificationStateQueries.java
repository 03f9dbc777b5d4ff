/*
 * Builds content operations on the related-entities table for notification bookkeeping. Both
 * static builders match rows by entity_local_id in the given ids and by the related entity type
 * code; one sets the state to SEEN, the other deletes the rows. The instance fields supply the
 * content resolver and analytics reporter that NotificationStateWorker uses when it applies these
 * operations.
 */
package com.selratia.base.notifications.actions;

import kotlin.jvm.internal.Intrinsics;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;

import android.content.ContentResolver;
import android.net.Uri;

import app.analytics.GatheringReporter;

import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;

import uris.FuxListener;

public final class NotificationStateQueries {

    public final ContentResolver contentResolver;
    public final GatheringReporter interactions;

    public NotificationStateQueries(ContentResolver contentResolver,
                                    GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");

        this.contentResolver = contentResolver;
        this.interactions = interactions;
    }

    /**
     * Example: ids [4, 9] with type TASK update rows whose entity_local_id is 4 or 9 and whose
     * related_entity_type equals TASK's code, setting state to SEEN's code; the URI passes through
     * FuxListener.withFlags first.
     */
    public static ContentUpdate createSeenUpdate(List affectedIds, RelatedEntityType relatedEntityType) {
        Uri contentUri = ProviderContract.RelatedEntitiesTable.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
        Uri uri = FuxListener.withFlags(contentUri);
        ContentUpdate update = new ContentUpdate(uri);
        update.whereIn("entity_local_id", (Collection) affectedIds);
        String[] selectionArgs = {relatedEntityType.getCode()};
        update.selection.where("related_entity_type = ?", selectionArgs);
        String s = EntityState.SEEN.getCode();
        ContentValuesHelper.put(update.values, s, "state");
        return update;
    }

    /**
     * Same id and type filter as createSeenUpdate, but the matched rows are deleted instead of
     * marked.
     */
    public static DeleteBuilder createInteractionQuery(ImmutableList affectedIds, RelatedEntityType relatedEntityType) {
        Uri contentUri = ProviderContract.RelatedEntitiesTable.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
        Uri uri = FuxListener.withFlags(contentUri);
        DeleteBuilder deletebuilder = new DeleteBuilder(uri);
        deletebuilder.whereIn("entity_local_id", affectedIds);
        String[] selectionArgs = {relatedEntityType.getCode()};
        deletebuilder.selection.where("related_entity_type = ?", selectionArgs);
        return deletebuilder;
    }
}
