/*
 * Reacts to activity results in a list screen. When an item has been created, it turns the item's
 * local id and name into a ContactItem and reports it to the host's list settings as the selected
 * item. Other result types are ignored.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.list.ActivityResult;

import app.list.filters.ActivityResultListener;
import app.list.filters.ListEventListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.SmartListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCreatedHandler implements ActivityResultListener {
    public final ListFilterDependencies host;

    public ItemCreatedHandler(ListFilterDependencies host) {
        this.host = host;
    }

    @Override
    public final void onResult(ActivityResult result) {
        if (result instanceof ActivityResult.ItemCreated) {
            ListEventListener listEventListener = this.host.listSettings;
            ActivityResult.ItemCreated itemCreated = (ActivityResult.ItemCreated) result;
            Long localId = itemCreated.getLocalId();
            HybridId hybridId = new HybridId(localId, null, 2, null);
            String name = itemCreated.getName();
            // A created item without a name stops here with a NullPointerException, and no
            // selection is reported.
            Intrinsics.checkNotNull(name);
            listEventListener.onItemSelected(new SmartListItem.ContactItem(hybridId, name));
        }
    }
}
