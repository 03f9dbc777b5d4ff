/*
 * Configures the add button for a lead list. getFabs returns ADD when leads may be created and an
 * empty set otherwise. handleFab, on ADD, registers a create-lead action with listSettings.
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

public final class LeadsFabHandler implements ListConfig {
    public final ListFilterDependencies presenter;

    public LeadsFabHandler(ListFilterDependencies listFilterDependencies) {
        this.presenter = listFilterDependencies;
    }

    @Override // app.list.filters.ListConfig
    public final void handleFab(AddAction addAction) {
        AddAction addAction2 = addAction;
        Intrinsics.checkNotNullParameter(addAction2, "fab");
        // Only ADD triggers an action, and every other value returns silently.
        switch (addAction2) {
            case ADD:
                this.presenter.listSettings.setActivityResultListener(new CreateEntityAction.CreateLead(null));
                return;
            default:
                return;
        }
    }

    @Override // app.list.filters.ListConfig
    public final Set<AddAction> getFabs() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        // The value returned by get is discarded, and the permission check uses the static
        // canCreate.
        SessionPreferences.Provider.get();
        return SessionPreferences.canCreate(PermissionItemType.LEADS) ? SetsKt.setOf(AddAction.ADD) : EmptySet.INSTANCE;
    }
}
