/*
 * Handles the result of a create screen. When an item was created, it builds a contact item from
 * the new item's local id and name and passes it to listSettings.onItemSelected. Any other result
 * kind throws NoWhenBranchMatchedException, so this listener must only be given ItemCreated
 * results.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;
import kotlin.NoWhenBranchMatchedException;

public final class ItemCreatedNameHandler implements ActivityResultListener {
    public final ListFilterDependencies presenter;

    public ItemCreatedNameHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ActivityResultListener
    public final void onResult(ActivityResult activityResult) {
        if (activityResult instanceof ActivityResult.ItemCreated) {
            // The HybridId is built from the local id alone, and its second id argument is left
            // null.
            this.presenter.listSettings.onItemSelected(new SmartListItem.ContactItem(new HybridId(((ActivityResult.ItemCreated) activityResult).getLocalId(), null, 2, null), ((ActivityResult.ItemCreated) activityResult).getName()));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
