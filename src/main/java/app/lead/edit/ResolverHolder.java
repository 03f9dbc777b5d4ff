/*
 * Holds one ContentResolver, set by the constructor and never reassigned.
 */
package app.lead.edit;

import android.content.ContentResolver;

public final class ResolverHolder {
    public final ContentResolver contentResolver;

    public ResolverHolder(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
