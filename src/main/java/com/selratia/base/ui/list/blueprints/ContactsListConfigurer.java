/*
 * Builder block for the static contacts list: actionable items off, fast scroll on and the hybrid
 * data source off. It adds the intent filters tweaker to the options' cards list and registers
 * performance tracking under CONTACTS_STATIC_LIST.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.list.ListSpec;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class ContactsListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies $this_run;

    public ContactsListConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.$this_run = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
        Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = false;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = false;
        // The cast gives access to addInternal and throws ClassCastException if cards holds
        // another list type.
        ListSpec.ListSpecOptions.ReadOnlyList readOnlyList = (ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.cards;
        Object obj2 = this.$this_run.intentFiltersTweaker.get();
        // A null result from the provider throws here before anything is added.
        Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
        readOnlyList.addInternal(obj2);
        ListFilterDependencies listFilterDependencies = this.$this_run;
        // Setting this last means the options are complete apart from the performance view.
        listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.CONTACTS_STATIC_LIST);
        return Unit.INSTANCE;
    }
}
