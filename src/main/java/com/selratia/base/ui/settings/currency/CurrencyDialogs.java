package com.selratia.base.ui.settings.currency;

import androidx.fragment.app.Fragment;

/**
 * Dialog helper of the currency change screen, bound to the fragment that hosts it.
 */
public final class CurrencyDialogs {
    public final Fragment fragment;

    public CurrencyDialogs(Fragment fragment) {
        this.fragment = fragment;
    }
}
