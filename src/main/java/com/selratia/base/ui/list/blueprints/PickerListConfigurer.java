/*
 * Configures the spec options for the deal primary-contact picker. It disables actionable items
 * and the hybrid data source and wires a row-click handler, a contact-picker FAB handler and an
 * item-created result handler from the shared dependencies. Sections get the permissions tweaker
 * and are grouped alphabetically by contact display name. No card adjusters are added.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.AlphabeticalSectionFactory;
import com.selratia.base.ui.list.ListSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

public final class PickerListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies listFilterDependencies;

    public PickerListConfigurer(ListFilterDependencies listFilterDependencies) {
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
        // Row clicks go to RowSelectedLambda, which the plain deals and contacts smart configurers
        // do not set.
        listSpecOptions.onItemClick = new RowSelectedLambda(this.listFilterDependencies);
        listSpecOptions.fabHandler = new ContactPickerFabHandler(this.listFilterDependencies);
        listSpecOptions.activityResultHandler = new ItemCreatedNameResultHandler(this.listFilterDependencies);
        ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections).addInternal(this.listFilterDependencies.permissionsTweaker.get());
        // Sections use the contact display-name attribute rather than last or company name,
        // compared with the dependencies' collator.
        listSpecOptions.sectioningStrategy = new AlphabeticalSectionFactory(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null), this.listFilterDependencies.collator);
        listSpecOptions.listPerformance = this.listFilterDependencies.tabStateProvider.createListsView(EntityListType.DEAL_PRIMARY_CONTACT_PICKER);
        return Unit.INSTANCE;
    }
}
