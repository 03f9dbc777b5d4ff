/*
 * Writes an EmailContent's HTML and plain bodies into the stored email row whose id matches, using
 * the ContentResolver.
 */
package app.email;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import contentops.ContentValuesHelper;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;

public final class EmailContentUpdater {
    public final ContentResolver resolver;

    public EmailContentUpdater(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final void updateContent(long emailId, EmailContent content) {
        Uri mailsUri = ProviderContract.Emails.contentUri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, content.getHtmlContent(), "content_html");
        ContentValuesHelper.put(values, content.getPlainText(), "content_plain");
        // The id is bound as a selection argument rather than joined into the SQL text.
        selectionBuilder.where("id=?", new Long[]{emailId});
        ContentResolver resolver = this.resolver;
        try {
            // This branch never runs. It only makes the RemoteException catch below legal Java,
            // because update does not declare that exception.
            if (false) {
                throw (RemoteException) null;
            }
            // The count of updated rows is ignored, so when no row has the id nothing changes and
            // nothing is reported.
            resolver.update(mailsUri, values, selectionBuilder.selection(), selectionBuilder.selectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
