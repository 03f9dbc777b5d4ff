/*
 * Fills a list card with the value of the attribute the list is primarily sorted by. invoke takes
 * the attribute and its data out of the sorting pair. Three attributes (next task, days since last
 * communication for accounts, and days since last communication) go to dedicated row builders
 * together with the presenter's context. Any other attribute has its data turned into text by
 * StringValueFormatter, and that text is written into a copy of the card. The presenter is used
 * only for its context.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.telderen.LastVisitSummary;

import app.attributes3.StringValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;
import app.filters.LastCommunicationAttributeData;
import app.filters.NextTaskAttributeData;
import kotlin.jvm.functions.Function2;
import app.list.cards.PrimarySortingDecorator;
import app.list.filters.ListFilterDependencies;
import sd.AddressRowBuilder;
import sd.ContactRowBuilder;
import com.selratia.base.ui.list.ListItem;

public final class AttributeFilterApplier extends Lambda<ListItem.CardItem> implements Function2<ListItem.CardItem, PrimarySortingDecorator.PrimarySortingData, ListItem.CardItem> {
    /**
     * Kept only for its context, which every row builder and the string formatter receive.
     */
    public final ListFilterDependencies presenter;

    public AttributeFilterApplier(ListFilterDependencies listFilterDependencies) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2);
        this.presenter = listFilterDependencies;
    }

    @Override // Function2
    public final ListItem.CardItem invoke(ListItem.CardItem cardItem, PrimarySortingDecorator.PrimarySortingData primarySortingData) {
        ListItem.CardItem cardItem2 = cardItem;
        PrimarySortingDecorator.PrimarySortingData primarySortingData2 = primarySortingData;
        Intrinsics.checkNotNullParameter(cardItem2, "$this$$receiver");
        Intrinsics.checkNotNullParameter(primarySortingData2, "<name for destructuring parameter 0>");
        // The attribute chooses the rendering branch, and the attribute data is the value that
        // gets rendered.
        Attribute component1 = primarySortingData2.attribute;
        FilterAttribute.Visitable component2 = primarySortingData2.attributeData;
        if (Intrinsics.areEqual(component1.getIdentifier(), NextTask.NEXT_TASK)) {
            // Data of any other type is passed on as null rather than failing the cast, so the
            // builder sees a missing task instead of an exception; the next two branches guard
            // their casts the same way.
            return ContactRowBuilder.bindTaskItem(cardItem2, this.presenter.context, component2 instanceof NextTaskAttributeData ? (NextTaskAttributeData) component2 : null);
        }
        if (Intrinsics.areEqual(component1.getIdentifier(), DaysSinceLastCommunicationAccount.ATTRIBUTE)) {
            return AddressRowBuilder.applyCommunicationItem(cardItem2, this.presenter.context, component2 instanceof LastCommunicationAttributeData ? (LastCommunicationAttributeData) component2 : null);
        } else if (Intrinsics.areEqual(component1.getIdentifier(), DaysSinceLastCommunication.ATTRIBUTE)) {
            return AddressRowBuilder.applyActivityItem(cardItem2, this.presenter.context, component2 instanceof DaysSinceLastCommunicationData ? (DaysSinceLastCommunicationData) component2 : null);
        } else {
            // The formatter visits the data and may return null when there is nothing to show.
            String formattedValue = component2.accept(new StringValueFormatter(this.presenter.context));
            if (formattedValue != null) {
                // The checks run in this order: last-or-company-name, then any DATE-typed
                // identifier, then last visit summary, then everything else. Each case puts the
                // text in a different argument position of copy$default. Last visit summary and
                // the fallback share one position and differ only in the TextStyle flag, true for
                // the summary and false otherwise.
                return Intrinsics.areEqual(component1.getIdentifier(), LastOrCompanyName.LAST_OR_COMPANY_NAME) ? ListItem.CardItem.copy$default(cardItem2, null, null, null, null, null, null, null, null, null, null, null, null, formattedValue, 393215) : component1.getIdentifier().getDataType() == AttributeJson.DataType.DATE ? ListItem.CardItem.copy$default(cardItem2, null, null, null, null, null, null, formattedValue, null, null, null, null, null, null, 522239) : Intrinsics.areEqual(component1.getIdentifier(), LastVisitSummary.ATTRIBUTE) ? ListItem.CardItem.copy$default(cardItem2, null, null, new ListItem.TextStyle(formattedValue, true, null, 4), null, null, null, null, null, null, null, null, null, null, 524223) : ListItem.CardItem.copy$default(cardItem2, null, null, new ListItem.TextStyle(formattedValue, false, null, 4), null, null, null, null, null, null, null, null, null, null, 524223);
            }
            // A null formatted value leaves the card exactly as it was passed in.
            return cardItem2;
        }
    }
}
