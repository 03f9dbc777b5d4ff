/*
 * Configures the add button for a people picker. getFabs offers ADD only when contacts may be
 * created. handleFab answers ADD by registering a create-contact action with listSettings, tied to
 * the picker blueprint's company. Both the presenter and the blueprint are supplied at
 * construction.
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

public final class PeoplePickerFabHandler implements ListConfig {
    public final ListFilterDependencies presenter;
    /**
     * Supplies the company id that a new contact is created under.
     */
    public final PeoplePickerBlueprint peoplePickerBlueprint;

    public PeoplePickerFabHandler(ListFilterDependencies listFilterDependencies, PeoplePickerBlueprint peoplePickerBlueprint) {
        this.presenter = listFilterDependencies;
        this.peoplePickerBlueprint = peoplePickerBlueprint;
    }

    @Override // app.list.filters.ListConfig
    public final void handleFab(AddAction addAction) {
        AddAction addAction2 = addAction;
        Intrinsics.checkNotNullParameter(addAction2, "fab");
        // Every action other than ADD is ignored.
        switch (addAction2) {
            case ADD:
                // The company's local id is read when the button is pressed, not when the handler
                // is built.
                this.presenter.listSettings.setActivityResultListener(new CreateEntityAction.CreateContact(this.peoplePickerBlueprint.companyId.getLocalId(), null, 2));
                return;
            default:
                return;
        }
    }

    @Override // app.list.filters.ListConfig
    public final Set<AddAction> getFabs() {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        // The value returned by get is discarded, and the permission is decided by the static
        // canCreate.
        SessionPreferences.Provider.get();
        return SessionPreferences.canCreate(PermissionItemType.CONTACTS) ? SetsKt.setOf(AddAction.ADD) : EmptySet.INSTANCE;
    }
}
