/*
 * Handles the result of a create screen. When an item was created, it selects that item by its
 * hybrid URI through listSettings.onItemSelected. Every other result is ignored.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;

public final class ItemUriOpenHandler implements ActivityResultListener {
    public final ListFilterDependencies presenter;

    public ItemUriOpenHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ActivityResultListener
    public final void onResult(ActivityResult activityResult) {
        if (!(activityResult instanceof ActivityResult.ItemCreated)) {
            return;
        }
        // The selection carries only the URI, with no name or local id.
        this.presenter.listSettings.onItemSelected(new SmartListItem.HybridUriItem(((ActivityResult.ItemCreated) activityResult).getHybridUri()));
    }
}
