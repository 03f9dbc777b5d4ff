/*
 * Configures the add button for a list. getFabs offers ADD only when the session's permissions
 * allow creating contacts. handleFab reacts to ADD by handing a create-organization action to the
 * presenter's listSettings as its activity result listener.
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
import com.google.common.base.Supplier;

import java.util.Set;

public final class ContactFabHandler implements ListConfig {
    public final ListFilterDependencies presenter;

    public ContactFabHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ListConfig
    public final void handleFab(AddAction addAction) {
        AddAction addAction2 = addAction;
        Intrinsics.checkNotNullParameter(addAction2, "fab");
        // Every action other than ADD falls through and does nothing.
        switch (addAction2) {
            case ADD:
                this.presenter.listSettings.setActivityResultListener(new CreateEntityAction.CreateOrganization(null, 2));
                return;
            default:
                return;
        }
    }

    @Override // app.list.filters.ListConfig
    public final Set<AddAction> getFabs() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        // The value returned by get is discarded, and the permission is then checked through the
        // static canCreate.
        SessionPreferences.Provider.get();
        // Without the permission an empty set is returned, so no add action is offered.
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS) ? SetsKt.setOf(AddAction.ADD) : EmptySet.INSTANCE;
    }
}
