/*
 * Handles the result of a create screen. When an item was created, it wraps the item's hybrid URI
 * in a HybridUriItem and passes it to listSettings.onItemSelected. All other result kinds return
 * without effect.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;

public final class ItemUriOpenResultHandler implements ActivityResultListener {
    public final ListFilterDependencies presenter;

    public ItemUriOpenResultHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ActivityResultListener
    public final void onResult(ActivityResult activityResult) {
        if (!(activityResult instanceof ActivityResult.ItemCreated)) {
            return;
        }
        this.presenter.listSettings.onItemSelected(new SmartListItem.HybridUriItem(((ActivityResult.ItemCreated) activityResult).getHybridUri()));
    }
}
