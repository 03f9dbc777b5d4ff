/*
 * Reads from an intent's "entry_source" extra how a screen was entered, held as one of three
 * sources.
 */
package com.selratia.base.ui;

import android.content.Intent;

public final class IntentExtras {
    public final PageEntrySource pageEntrySource;

    public IntentExtras(PageEntrySource pageEntrySource) {
        this.pageEntrySource = pageEntrySource;
    }

    public static IntentExtras fromIntent(Intent intent) {
        String source = intent.getStringExtra("entry_source");
        // No extra gives a null source; any string not exactly a constant's name makes valueOf
        // throw.
        return new IntentExtras(source == null ? null : PageEntrySource.valueOf(source));
    }

    public final PageEntrySource getPageEntrySource() {
        return pageEntrySource;
    }

    public enum PageEntrySource {
        NOTIFICATION,
        LEGACY_NOTIFICATION,
        ONLINE_SEARCH
    }
}
