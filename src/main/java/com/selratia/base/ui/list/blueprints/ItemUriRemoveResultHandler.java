/*
 * Handles the result of a create screen. When an item was created, it forwards the item's hybrid
 * URI to listSettings.onHybridUriSelected. All other results return early without effect.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListFilterDependencies;

public final class ItemUriRemoveResultHandler implements ActivityResultListener {
    public final ListFilterDependencies presenter;

    public ItemUriRemoveResultHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ActivityResultListener
    public final void onResult(ActivityResult activityResult) {
        if (!(activityResult instanceof ActivityResult.ItemCreated)) {
            return;
        }
        this.presenter.listSettings.onHybridUriSelected(((ActivityResult.ItemCreated) activityResult).getHybridUri());
    }
}
