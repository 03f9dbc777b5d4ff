package com.selratia.base.ui.settings.currency;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.currency2.CurrencyEpoxyController;

/**
 * The views of the currency change screen: the progress bar, the currency list and its adapter.
 */
public final class CurrencyChangeViews {
    public final Fragment fragment;
    public final CurrencyEpoxyController adapter;
    /**
     * Set when the screen's views are bound; null before that.
     */
    public View progressBar;
    public RecyclerView recyclerView;

    public CurrencyChangeViews(Fragment fragment, CurrencyEpoxyController adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public final void showMessage(int messageResId) {
        Toast.makeText(this.fragment.requireContext(), messageResId, Toast.LENGTH_SHORT).show();
    }
}
