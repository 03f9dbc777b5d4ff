/*
 * Wraps a CardItemMapper and passes each card item it builds through an ordered list of
 * CardItemUpdater modifiers. apply is handed to the wrapped mapper unchanged. toItem asks the
 * wrapped mapper for an item, then feeds it through every modifier in list order.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.CardData;

import app.almetec.QuadeNex;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChainedCardDataConverter implements CardItemMapper {
    public final CardItemMapper cardDataConverter;
    /**
     * Holds CardItemUpdater instances, read in iteration order by toItem; the list is kept as
     * given, not copied.
     */
    public final ArrayList modifiers;

    public ChainedCardDataConverter(CardItemMapper cardDataConverter, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(cardDataConverter, "cardDataConverter");
        this.cardDataConverter = cardDataConverter;
        this.modifiers = arrayList;
    }

    @Override
    public final QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        return this.cardDataConverter.apply(quadeNex);
    }

    @Override
    public final ListItem.CardItem toItem(QuadeNex quadeNex, CardData cardData) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        ListItem.CardItem cardItem = this.cardDataConverter.toItem(quadeNex, cardData);
        // A null item from the wrapped mapper is returned as null and no modifier is called.
        if (cardItem != null) {
            Iterator it = this.modifiers.iterator();
            while (it.hasNext()) {
                // Each modifier receives the previous modifier's output, so reordering the list
                // can change the final item.
                cardItem = ((CardItemUpdater) it.next()).updateItem(quadeNex, cardData, cardItem);
            }
        } else {
            cardItem = null;
        }
        return cardItem;
    }
}
