/*
 * Fills in the ListSpecOptions for the smart contacts list when the spec builder invokes this
 * function with the options as its argument. It turns on actionable items, fast scroll and the
 * hybrid data source, and installs the FAB and activity-result handlers. It adds one sorting
 * decorator to both the cards and the headers, and sections the list alphabetically by last or
 * company name using the shared collator. Every collaborator comes from the ListFilterDependencies
 * captured at construction.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.ui.list.AlphabeticalSectionFactory;
import com.selratia.base.ui.list.ListSpec;

import app.almetec.SpecAdjuster;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.cards.ContextUpdateTransform;
import app.list.cards.PersonCardFormatter;
import app.list.cards.PrimarySortingDecorator;
import app.list.filters.EntityListType;
import app.list.filters.ListFilterDependencies;

/**
 * Acts as a one-argument Kotlin function, so callers pass it where a configuration block over
 * ListSpecOptions is expected; invoke always returns Unit.
 */
public final class ContactsSmartListConfigurer extends Lambda implements Function1 {
    public final ListFilterDependencies listFilterDependencies;

    public ContactsSmartListConfigurer(ListFilterDependencies listFilterDependencies) {
        super(1);
        this.listFilterDependencies = listFilterDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        ListSpec.ListSpecOptions listSpecOptions = (ListSpec.ListSpecOptions) o;
        Intrinsics.checkNotNullParameter(listSpecOptions, "$this$build");
        listSpecOptions.showActionableItems = true;
        listSpecOptions.enableFastScroll = true;
        listSpecOptions.useHybridDataSource = true;
        // The sortable attributes are the person card attributes plus the Actionable attribute.
        // The same decorator instance goes into both cards and headers below, so card order and
        // header text are driven by one object.
        PrimarySortingDecorator primarySortingDecorator = new PrimarySortingDecorator(CollectionsKt.plus((Collection) PersonCardFormatter.personAttributes, new Attribute(Actionable.ATTRIBUTE, null, 2, null)), new AttributeFilterApplier(this.listFilterDependencies));
        listSpecOptions.fabHandler = new ContactsFabHandler(this.listFilterDependencies);
        listSpecOptions.activityResultHandler = new ItemUriRemoveResultHandler(this.listFilterDependencies);
        ListSpec.ListSpecOptions.ReadOnlyList<SpecAdjuster> cards = listSpecOptions.cards;
        // Card adjusters are added in order: the sorting decorator first, then the context update
        // transform built on ListFilterLambda.
        cards.addInternal(primarySortingDecorator);
        cards.addInternal(new ContextUpdateTransform(ListFilterLambda.instance));
        ((ListSpec.ListSpecOptions.ReadOnlyList) listSpecOptions.sections).addInternal(this.listFilterDependencies.locationQuadeNexTweaker.get());
        listSpecOptions.headers.addInternal(primarySortingDecorator);
        // Section letters come from the last-or-company-name attribute, compared with the collator
        // from the dependencies, so grouping follows that collator's locale rules rather than raw
        // character order.
        listSpecOptions.sectioningStrategy = new AlphabeticalSectionFactory(new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null), this.listFilterDependencies.collator);
        listSpecOptions.listPerformance = this.listFilterDependencies.tabStateProvider.createListsView(EntityListType.CONTACTS_SMART_LIST);
        return Unit.INSTANCE;
    }
}
