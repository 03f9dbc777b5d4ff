/*
 * Decides which add buttons a contact picker list offers and what pressing one does.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;
import fab.AddAction;
import app.list.filters.ListConfig;
import app.list.filters.ListFilterDependencies;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.list.CreateEntityAction;
import com.selratia.base.util.SessionPreferences;

import java.util.Set;

public final class ContactPickerFabHandler implements ListConfig {
    public final ListFilterDependencies presenter;

    public ContactPickerFabHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ListConfig
    public final void handleFab(AddAction addAction) {
        // A null action fails here before any comparison.
        Intrinsics.checkNotNullParameter(addAction, "fab");
        // Only ADD registers a create-contact listener on the presenter's list settings; any other
        // action does nothing.
        if (addAction == AddAction.ADD) {
            this.presenter.listSettings.setActivityResultListener(new CreateEntityAction.CreateContact());
        }
    }

    @Override // app.list.filters.ListConfig
    public final Set<AddAction> getFabs() {
        SessionPreferences.Provider.get();
        // ADD is offered only when the session allows creating contacts; otherwise the empty set
        // shows no button.
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS) ? SetsKt.setOf(AddAction.ADD) : EmptySet.INSTANCE;
    }
}
