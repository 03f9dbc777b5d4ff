package com.selratia.base.ui.list.blueprints;

import com.selratia.base.ui.list.ListSpec;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

/**
 * Options for the contact picker. It does not use the hybrid data source, and it has its own
 * click, FAB and activity-result handlers.
 */
public final class ContactsPickerConfigurer extends fv.l_2 implements ev.l_2 {
    public final ListFilterDependencies $this_run;

    public ContactsPickerConfigurer(ListFilterDependencies listFilterDependencies) {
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
        // The fallback handler is the offline contacts picker snackbar message.
        listSpecOptions.fallbackHandler = new ListSpec.SnackbarMessage.StringResMessage(com.selratia.base.R.string.offline_contacts_picker);
        listSpecOptions.onItemClick = new RowOpenLambda(this.$this_run);
        listSpecOptions.fabHandler = new ContactPickerFabHandler(this.$this_run);
        listSpecOptions.activityResultHandler = new ItemUriOpenResultHandler(this.$this_run);
        // Unlike the contacts list, the tweaker goes into sections, not cards. The cast fails if
        // sections is not a ReadOnlyList.
        ListSpec.ListSpecOptions.ReadOnlyList readOnlyList = (ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections;
        // A fresh permissions tweaker is fetched from the provider each time the options are
        // built.
        Object obj2 = this.$this_run.permissionsTweaker.get();
        fv.k_2.e(obj2, "get(...)");
        readOnlyList.addInternal(obj2);
        ListFilterDependencies listFilterDependencies = this.$this_run;
        listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.listPerformanceFor(EntityListType.CONTACTS_PICKER);
        return ru.n_2.a;
    }
}
