package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Attachment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.SessionPreferences;


/**
 * Inserts an attachment row, filling defaults, and notifies the attachments feed.
 */
public final class AttachmentInsertHandler extends BaseContentProvider.InsertHandler {
    public final BaseContentProvider owner;

    public AttachmentInsertHandler(final BaseContentProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        final String useCurrentIdsAsLocalIdsValue = uri.getQueryParameter("param_local_ids");
        // With param_local_ids=1 the given upload_id is a local id and is replaced by the upload's
        // id, which view_documents joins on. A missing or non-numeric upload_id makes parseLong throw.
        if (useCurrentIdsAsLocalIdsValue != null && useCurrentIdsAsLocalIdsValue.equals("1")) {
            final String uploadId = values.getAsString("upload_id");
            values.put("upload_id", Long.valueOf(owner.idMapper.toServerId(Long.parseLong(uploadId), "uploads")));
        }

        if (!values.containsKey("permissions_holder_id")) {
            // if no permissions_holder_id is specified - insert default 'current user id' value
            SessionPreferences.Provider.get();
            values.put("permissions_holder_id", Long.valueOf(SessionPreferences.getCurrentUserId()));
        }

        long id = owner.insertRow(owner.helper.getWritableDatabase(), values, "attachments");

        final Uri insertedUri = (ProviderTables.modelRegistry.builderFor(Attachment.class))
                .withId(id)
                .build();
        // The feed URI is notified, not the inserted one, so feed observers refresh.
        owner.resolver.notifyChange(ProviderContract.AttachmentsFeed.CONTENT_URI, null, false);
        return insertedUri;
    }
}
