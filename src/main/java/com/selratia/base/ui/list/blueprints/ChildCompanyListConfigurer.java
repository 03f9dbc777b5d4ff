/*
 * Builder block for the child company picker options: actionable items off, fast scroll on, the
 * hybrid data source on, and handlers for item clicks, the floating action button and activity
 * results. Every handler is built from the same ListFilterDependencies held in $this_run.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.list.ListSpec;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class ChildCompanyListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies $this_run;

    public ChildCompanyListConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.$this_run = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
        // The name in the check is the one reported if the options arrive null.
        Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = false;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = true;
        listSpecOptions.onItemClick = new ItemSelectedCallback(this.$this_run);
        listSpecOptions.fabHandler = new ContactFabHandler(this.$this_run);
        ListFilterDependencies listFilterDependencies = this.$this_run;
        listSpecOptions.activityResultHandler = new ItemCreatedResultHandler(listFilterDependencies);
        // Performance tracking for this list is registered under the CHILD_COMPANY_PICKER type.
        listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.CHILD_COMPANY_PICKER);
        // Returns Unit because the block works only by changing the options it is given.
        return Unit.INSTANCE;
    }
}
