/*
 * Inserts a row into email_template_attachments. Before the insert, any local upload id and local
 * template id in the values are replaced by the matching server ids.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class EmailTemplateAttachmentInsertHandler extends BaseContentProvider.InsertHandler {

    public final DefaultEmailHandler helper;

    public EmailTemplateAttachmentInsertHandler(DefaultEmailHandler helper) {
        this.helper = helper;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Each mapping runs only when its local key is present; a missing key leaves the values
        // untouched.
        if (values.containsKey("local_upload_id")) {
            values.put("upload_id", helper.idMapper.toServerId(values.getAsLong("local_upload_id"),
                    "uploads"));
            // The local key is removed after mapping so it is not written as a column of the
            // attachment row.
            values.remove("local_upload_id");
        }
        if (values.containsKey("local_template_id")) {
            values.put("email_template_id", helper.idMapper.toServerId(values.getAsLong("local_template_id"),
                    "email_templates"));
            values.remove("local_template_id");
        }

        // insert returns -1 on failure, in which case null is returned instead of a URI.
        long id = helper.databaseHelper.getWritableDatabase().insert("email_template_attachments", null, values);
        if (id == -1) {
            return null;
        }
        // The new row id is appended to the content URI, e.g. id 42 gives the attachments URI
        // ending in /42.
        return ContentUris.withAppendedId(ProviderContract.EmailTemplateAttachments.CONTENT_URI, id);
    }
}
