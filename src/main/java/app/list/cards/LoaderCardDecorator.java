/*
 * Adds the Actionable attribute to a spec's projection, then turns that attribute's counts on each
 * card into a formatted total shown as the card's info text. apply requests the attribute that
 * updateItem later reads from each CardData. updateItem does not build a card; it copies the given
 * item with the info text and counts set.
 */
package app.list.cards;

import kotlin.collections.ArraysKt;
import android.content.Context;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.UnreadCountsAttributeData;
import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;
import tp.FuxListener;

import com.selratia.base.loaders.ActionableItemsCounts;
import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.ui.list.CardItemUpdater;
import com.selratia.base.ui.list.ListItem;

import filters.CardDataKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Decorator for the cards loader, that implements information about overdue tasks and unread emails directly on the card.
 */
public final class LoaderCardDecorator implements CardItemUpdater, SpecAdjuster {

    /**
     * Used only to format the count text.
     */
    public final Context context;

    public LoaderCardDecorator(Context context) {
        this.context = context;
    }

    @Override
    public QuadeNex apply(QuadeNex quadeNex) {
        Attribute[] attributes = {new Attribute(Actionable.ATTRIBUTE, null, 2, null)};
        List<Attribute> actionableFilter = ArraysKt.asList(attributes);
        // Appending projection minus the actionable list adds the attribute at the end only if it
        // is not already projected, so it never appears twice.
        List<Attribute> projection = quadeNex.projection;

        // Extends the projection with the actionable attribute
        return QuadeNex.copy(quadeNex,
                CollectionsKt.plus(projection, CollectionsKt.minus(actionableFilter, projection)), null, null, null, false, 125);
    }

    @Override
    public ListItem.CardItem updateItem(QuadeNex quadeNex, CardData cardData, ListItem.CardItem data) {

        FilterAttribute.Visitable value = CardDataKt.getAttributeValue(cardData, Actionable.ATTRIBUTE);
        ActionableItemsCounts itemCounts = null;
        // Null or NoEnrollmentAttributeData leaves the counts null; any other value type throws
        // IllegalArgumentException.
        if (value != null) {
            UnreadCountsAttributeData entryObject;
            if (value instanceof UnreadCountsAttributeData) {
                entryObject = (UnreadCountsAttributeData) value;
            } else {
                if (!(value instanceof NoEnrollmentAttributeData)) {
                    throw new IllegalArgumentException();
                }

                entryObject = null;
            }

            if (entryObject != null) {
                itemCounts = new ActionableItemsCounts(entryObject.overdueTasks, entryObject.unreadEmails, entryObject.unreadMessages, entryObject.missedCalls);
            }
        }

        String infoText = null;
        // Without counts, infoText stays null.
        if (itemCounts != null) {
            int notificationsTotal = itemCounts.getTotal();
            infoText = FuxListener.formatCount(context, notificationsTotal);
        }

        // infoText and itemCounts are both passed to the copy, even when they are null.
        return ListItem.CardItem.copy$default(data, null, null, null, null, null, null, null, null, null, null, infoText, itemCounts, null, 425983);
    }
}
