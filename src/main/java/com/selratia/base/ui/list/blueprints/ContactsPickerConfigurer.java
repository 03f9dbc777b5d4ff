/*
 * Builder block for the contacts picker: actionable items off, fast scroll on and the hybrid data
 * source off. It sets a string-resource fallback message, a row-open click handler, the picker FAB
 * handler and a URI result handler. It also adds the permissions tweaker to the sections list and
 * tracks performance under CONTACTS_PICKER.
 */
package com.selratia.base.ui.list.blueprints;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.list.ListSpec;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class ContactsPickerConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies $this_run;

    public ContactsPickerConfigurer(ListFilterDependencies listFilterDependencies) {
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
        // The fallback is a string resource wrapped as a snackbar message.
        listSpecOptions.fallbackHandler = new ListSpec.SnackbarMessage.StringResMessage(com.selratia.base.R.string.offline_contacts_picker);
        listSpecOptions.onItemClick = new RowOpenLambda(this.$this_run);
        listSpecOptions.fabHandler = new ContactPickerFabHandler(this.$this_run);
        listSpecOptions.activityResultHandler = new ItemUriOpenResultHandler(this.$this_run);
        // Here the tweaker goes into sections, not cards as in the contacts list configurer; the
        // cast throws if sections is another list type.
        ListSpec.ListSpecOptions.ReadOnlyList readOnlyList = (ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections;
        Object obj2 = this.$this_run.permissionsTweaker.get();
        // A null tweaker from the provider throws before it is added.
        Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
        readOnlyList.addInternal(obj2);
        ListFilterDependencies listFilterDependencies = this.$this_run;
        listSpecOptions.listPerformance = listFilterDependencies.tabStateProvider.createListsView(EntityListType.CONTACTS_PICKER);
        return Unit.INSTANCE;
    }
}
