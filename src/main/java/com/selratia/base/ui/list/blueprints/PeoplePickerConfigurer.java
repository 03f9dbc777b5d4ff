/*
 * Sets the list options for the people picker when invoked on a ListSpecOptions. It turns off
 * actionable items and the hybrid data source and turns on fast scroll. Item clicks, the add
 * button and activity results get handlers bound to the dependencies, and the add-button handler
 * also receives the blueprint.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;
import kotlin.jvm.internal.Lambda;

public final class PeoplePickerConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies dependencies;
    public final PeoplePickerBlueprint blueprint;

    public PeoplePickerConfigurer(ListFilterDependencies listFilterDependencies, PeoplePickerBlueprint peoplePickerBlueprint) {
        super(1);
        this.dependencies = listFilterDependencies;
        this.blueprint = peoplePickerBlueprint;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions build = (ListSpec.ListSpecOptions) obj;
        build.showActionableItems = false;
        build.enableFastScroll = true;
        build.useHybridDataSource = false;
        build.onItemClick = new ItemSelectedLambda(this.dependencies);
        // The blueprint field is kept only to be handed to this add-button handler.
        build.fabHandler = new PeoplePickerFabHandler(this.dependencies, this.blueprint);
        build.activityResultHandler = new ItemCreatedNameHandler(this.dependencies);
        build.listPerformance = this.dependencies.tabStateProvider.createListsView(EntityListType.PEOPLE_PICKER);
        return Unit.INSTANCE;
    }
}
