package app.entity.counts;

import android.content.ClipboardManager;
import android.content.res.Resources;

public final class SmartLinkClipboard {
    public final ClipboardManager m;
    public final Resources n;

    public SmartLinkClipboard(ClipboardManager m, Resources n) {
        this.m = m;
        this.n = n;
    }
}
