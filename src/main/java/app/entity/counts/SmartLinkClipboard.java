/*
 * Pairs a ClipboardManager with a Resources instance, both fixed at construction, so one object
 * carries the two together.
 */
package app.entity.counts;

import android.content.ClipboardManager;
import android.content.res.Resources;

public final class SmartLinkClipboard {
    public final ClipboardManager clipboardManager;
    public final Resources resources;

    public SmartLinkClipboard(ClipboardManager clipboardManager, Resources resources) {
        this.clipboardManager = clipboardManager;
        this.resources = resources;
    }
}
