/*
 * Opens a stored upload in an external viewer. It builds a VIEW intent for the upload's content
 * uri with the caller's MIME type. If no installed app can handle that type, it shows a long toast
 * instead of throwing.
 */
package com.selratia.base.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selratia.base.PublicContentProvider;
import com.selratia.base.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFileOpener implements FileOpener {
    @Override // com.selratia.base.files.FileOpener
    public final void openFile(Context context, long id, String fileName, String mimeType) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Uri authorityUri = PublicContentProvider.authorityUri;
        Uri uri = PublicContentProvider.Uris.buildUploadUri(id, fileName);
        // The data uri comes from PublicContentProvider.Uris.buildUploadUri(id, fileName), so both
        // the upload id and the file name shape the address the viewer reads.
        Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, mimeType);
        // New task, with read permission granted on the uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The viewing app needs this grant to read the provider's uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // startActivity throws ActivityNotFoundException when no app matches the uri and type
            // pair; the catch turns that into a user-visible message.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.open_document_error_no_app_found), Toast.LENGTH_LONG).show();
            uri.toString();
        }
    }
}
