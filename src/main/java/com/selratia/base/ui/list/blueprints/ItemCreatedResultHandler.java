/*
 * Handles the result of a create screen. When an item was created, it wraps the new item's local
 * id and name in a contact item and hands it to listSettings.onItemSelected. Other results are
 * ignored.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;

public final class ItemCreatedResultHandler implements ActivityResultListener {
    public final ListFilterDependencies presenter;

    public ItemCreatedResultHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ActivityResultListener
    public final void onResult(ActivityResult activityResult) {
        if (activityResult instanceof ActivityResult.ItemCreated) {
            // The HybridId is built from the local id only, and the second id argument is null.
            this.presenter.listSettings.onItemSelected(new SmartListItem.ContactItem(new HybridId(((ActivityResult.ItemCreated) activityResult).getLocalId(), null, 2, null), ((ActivityResult.ItemCreated) activityResult).getName()));
        }
    }
}
