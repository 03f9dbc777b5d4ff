/*
 * Mutable holder for a public attachment map that starts empty and a Uri that starts null.
 */
package app.email;

import android.net.Uri;

import java.util.HashMap;

public final class AttachmentDraft {
    public final HashMap attachments = new HashMap();
    public Uri uri;
}
