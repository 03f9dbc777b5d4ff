/*
 * Configures the spec options for the plain deals list. It turns off actionable items and the
 * hybrid data source while enabling fast scroll. It adds the intent-filters tweaker as the only
 * card adjuster and ties list performance to the static deals list type.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class DealsListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies listFilterDependencies;

    public DealsListConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.listFilterDependencies = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) o;
        Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = false;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = false;
        ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.cards).addInternal(this.listFilterDependencies.intentFiltersTweaker.get());
        listSpecOptions.listPerformance = this.listFilterDependencies.tabStateProvider.createListsView(EntityListType.DEALS_STATIC_LIST);
        return Unit.INSTANCE;
    }
}
