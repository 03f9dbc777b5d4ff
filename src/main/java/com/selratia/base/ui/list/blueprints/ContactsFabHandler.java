/*
 * Decides which floating action buttons a contact list shows and what the add button does. getFabs
 * offers ADD only when the session allows creating contacts. handleFab, on ADD, gives the host's
 * list settings a CreateOrganization action as its activity result listener.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.collections.SetsKt;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.list.CreateEntityAction;
import com.selratia.base.util.SessionPreferences;

import kotlin.collections.EmptySet;
import fab.AddAction;
import app.list.filters.ListConfig;
import app.list.filters.ListFilterDependencies;

import java.util.Set;

public final class ContactsFabHandler implements ListConfig {
    public final ListFilterDependencies host;

    public ContactsFabHandler(ListFilterDependencies host) {
        this.host = host;
    }

    @Override
    public final void handleFab(AddAction fab) {
        // Any other AddAction value is ignored, and no listener is registered.
        if (fab == AddAction.ADD) {
            this.host.listSettings.setActivityResultListener(new CreateEntityAction.CreateOrganization(null, 2));
        }
    }

    @Override
    public final Set<AddAction> getFabs() {
        SessionPreferences.Provider.get();
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS) ? SetsKt.setOf(AddAction.ADD) : EmptySet.INSTANCE;
    }
}
