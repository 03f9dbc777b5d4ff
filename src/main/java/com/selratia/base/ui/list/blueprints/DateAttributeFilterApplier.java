/*
 * Fills a list card with the value of the attribute the list is primarily sorted by. invoke sends
 * next task, days since last communication for accounts, and days since last communication to
 * dedicated row builders together with the presenter's context. Any other attribute has its data
 * formatted to a string. That string is written into a card copy as a TextStyle, in one argument
 * position for DATE-typed identifiers and in another for every other type.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.NextTask;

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

public final class DateAttributeFilterApplier extends Lambda<ListItem.CardItem> implements Function2<ListItem.CardItem, PrimarySortingDecorator.PrimarySortingData, ListItem.CardItem> {
    /**
     * Kept only for its context, which the row builders and the formatter use.
     */
    public final ListFilterDependencies presenter;

    public DateAttributeFilterApplier(ListFilterDependencies listFilterDependencies) {
        // Arity 2 matches Function2.
        super(2);
        this.presenter = listFilterDependencies;
    }

    @Override // Function2
    public final ListItem.CardItem invoke(ListItem.CardItem cardItem, PrimarySortingDecorator.PrimarySortingData primarySortingData) {
        ListItem.CardItem cardItem2 = cardItem;
        PrimarySortingDecorator.PrimarySortingData primarySortingData2 = primarySortingData;
        Intrinsics.checkNotNullParameter(cardItem2, "$this$$receiver");
        Intrinsics.checkNotNullParameter(primarySortingData2, "<name for destructuring parameter 0>");
        Attribute component1 = primarySortingData2.attribute;
        FilterAttribute.Visitable component2 = primarySortingData2.attributeData;
        // A guarded cast turns data of the wrong type into null, and the two branches below do the
        // same.
        if (Intrinsics.areEqual(component1.getIdentifier(), NextTask.NEXT_TASK)) {
            return ContactRowBuilder.bindTaskItem(cardItem2, this.presenter.context, component2 instanceof NextTaskAttributeData ? (NextTaskAttributeData) component2 : null);
        }
        if (Intrinsics.areEqual(component1.getIdentifier(), DaysSinceLastCommunicationAccount.ATTRIBUTE)) {
            return AddressRowBuilder.applyCommunicationItem(cardItem2, this.presenter.context, component2 instanceof LastCommunicationAttributeData ? (LastCommunicationAttributeData) component2 : null);
        } else if (Intrinsics.areEqual(component1.getIdentifier(), DaysSinceLastCommunication.ATTRIBUTE)) {
            return AddressRowBuilder.applyActivityItem(cardItem2, this.presenter.context, component2 instanceof DaysSinceLastCommunicationData ? (DaysSinceLastCommunicationData) component2 : null);
        } else {
            // A null result from the formatter means there is no displayable value.
            String str = component2.accept(new StringValueFormatter(this.presenter.context));
            if (str != null) {
                // Both branches wrap the text in a TextStyle with the flag false. Only the
                // copy$default argument position differs: DATE identifiers go to one slot and all
                // other types go to another.
                return AttributeJson.DataType.DATE == component1.getIdentifier().getDataType() ? ListItem.CardItem.copy$default(cardItem2, null, null, null, null, null, null, null, new ListItem.TextStyle(str, false, null, 6), null, null, null, null, null, 520191) : ListItem.CardItem.copy$default(cardItem2, null, null, new ListItem.TextStyle(str, false, null, 6), null, null, null, null, null, null, null, null, null, null, 524223);
            }
            // With no formatted value the card comes back unchanged.
            return cardItem2;
        }
    }
}
