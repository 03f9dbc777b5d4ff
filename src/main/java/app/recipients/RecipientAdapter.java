/*
 * Each photo request starts a plain thread that reads the contact's photo URI through the content
 * resolver in 8 KB chunks. The bytes are stored on the contact, and a data refresh is posted to
 * the adapter on the main thread.
 */
package app.recipients;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import chips.Contact;
import com.android.ex.chips.BaseRecipientAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a suggested recipient's photo, when it has one, and shows it once loaded.
 */
public final class RecipientAdapter implements BaseRecipientAdapter.PhotoManager {

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecipientAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void populatePhotoBytesAsync(Object entry, BaseRecipientAdapter adapter) {
        Contact contact = (Contact) entry;
        // Returns at once with no URI or with bytes already set, so a contact whose photo loaded
        // is never read again.
        if (contact.photoUri == null || contact.photoBytes != null) {
            return;
        }
        new Thread(() -> {
            try (InputStream stream = context.getContentResolver().openInputStream(contact.photoUri)) {
                // A null stream leaves the contact without bytes and skips the refresh.
                if (stream != null) {
                    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int read; (read = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, read);
                    }
                    contact.photoBytes = bytes.toByteArray();
                    // The refresh goes through the main-looper handler because the adapter is
                    // changed off the UI thread otherwise.
                    mainHandler.post(adapter::notifyDataSetChanged);
                }
            } catch (IOException e) {
                // No photo: the suggestion keeps its placeholder.
            }
        }).start();
    }
}
