package com.selratia.base.ui.products;

import android.view.View;

import java.util.List;

/**
 * Puts the loaded rows into the catalog adapter and shows the list and its header only while there are rows.
 */
public final class ProductsListBinder {
    public final Adapter adapter;
    public final View listView;
    public final View headerView;
    public final boolean headerHidden;

    public ProductsListBinder(Adapter adapter, View listView, View headerView, boolean headerHidden) {
        this.adapter = adapter;
        this.listView = listView;
        this.headerView = headerView;
        this.headerHidden = headerHidden;
    }

    /**
     * The list adapter, as far as the binder uses it.
     */
    public interface Adapter {

        void setItems(List items);

        boolean isEmpty();
    }
}
