/*
 * Sets the list options for the parent company picker when invoked on a ListSpecOptions. It turns
 * off actionable items, turns on fast scroll and the hybrid data source, and binds the click,
 * add-button and activity-result handlers to the same dependencies.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;
import kotlin.jvm.internal.Lambda;

public final class ParentCompanyPickerConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies dependencies;

    public ParentCompanyPickerConfigurer(ListFilterDependencies dependencies) {
        super(1);
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions build = (ListSpec.ListSpecOptions) obj;
        build.showActionableItems = false;
        build.enableFastScroll = true;
        build.useHybridDataSource = true;
        build.onItemClick = new BlueprintClickHandler(this.dependencies);
        // ContactsFabHandler registers organisation creation with the list settings, and
        // ItemCreatedHandler turns the resulting ItemCreated into a selected contact.
        build.fabHandler = new ContactsFabHandler(this.dependencies);
        build.activityResultHandler = new ItemCreatedHandler(this.dependencies);
        build.listPerformance = this.dependencies.tabStateProvider.createListsView(EntityListType.PARENT_COMPANY_PICKER);
        return Unit.INSTANCE;
    }
}
