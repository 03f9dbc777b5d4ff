package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListSpec;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

/**
 * Options for the plain contacts list. It does not use the hybrid data source, and it adds the
 * intent filter tweaker to the card modifiers.
 */
public final class ContactsListConfigurer extends fv.l_2 implements ev.l_2 {
    public final ListFilterDependencies $this_run;

    public ContactsListConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.$this_run = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) obj;
        fv.k_2.f(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = false;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = false;
        // The cast fails if cards is not a ReadOnlyList.
        ListSpec.ListSpecOptions.ReadOnlyList readOnlyList = (ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.cards;
        // A fresh tweaker is fetched from the provider each time the options are built.
        Object obj2 = this.$this_run.intentFiltersTweaker.get();
        fv.k_2.e(obj2, "get(...)");
        readOnlyList.addInternal(obj2);
        ListFilterDependencies listFilterDependencies = this.$this_run;
        // Performance tracking is keyed by CONTACTS_STATIC_LIST.
        listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.listPerformanceFor(EntityListType.CONTACTS_STATIC_LIST);
        return ru.n_2.a;
    }
}
