/*
 * Sets the list options for the people tab when invoked on a ListSpecOptions. It turns off
 * actionable items, fast scroll and the hybrid data source. Clicks go to RowRemoveLambda, and rows
 * are grouped into alphabetical sections.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.list.AlphabeticalSectionFactory;
import com.selratia.base.ui.list.ListSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;
import kotlin.jvm.internal.Lambda;

public final class PeopleTabConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies dependencies;

    public PeopleTabConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.dependencies = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        ListSpec.ListSpecOptions build = (ListSpec.ListSpecOptions) obj;
        build.showActionableItems = false;
        build.enableFastScroll = false;
        build.useHybridDataSource = false;
        build.onItemClick = new RowRemoveLambda(this.dependencies);
        // Sections are keyed on the contact display name and compared with the dependencies'
        // collator, so grouping follows that collator's rules rather than raw character codes.
        build.sectioningStrategy = new AlphabeticalSectionFactory(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE, null, 2, null), this.dependencies.collator);
        build.listPerformance = this.dependencies.tabStateProvider.createListsView(EntityListType.PEOPLE_TAB);
        return Unit.INSTANCE;
    }
}
