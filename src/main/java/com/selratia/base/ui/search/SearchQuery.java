/*
 * Wraps a single PhoneActionLauncher, held in the public final data field.
 */
package com.selratia.base.ui.search;

import app.contacts.dialog.PhoneActionLauncher;

public final class SearchQuery {
    public final PhoneActionLauncher data;

    public SearchQuery(PhoneActionLauncher phoneActionLauncher) {
        this.data = phoneActionLauncher;
    }
}
