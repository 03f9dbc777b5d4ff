/*
 * Converts loaded card data into card items for one filter state. Source order is kept, and any
 * card that the spec's ChainedCardDataConverter maps to null is dropped.
 */
package com.selratia.base.ui.list;

import app.attributes3.LoadedCardsData;
import com.selratia.base.telderen.CardData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.almetec.QuadeNex;

import java.util.ArrayList;
import java.util.List;

public final class LoadedCardsMapper extends Lambda<List<ListItem.CardItem>> implements Function1<LoadedCardsData, List<ListItem.CardItem>> {

    public final ListSpec listSpec;
    public final QuadeNex quadeNex;

    public LoadedCardsMapper(final ListSpec listSpec, final QuadeNex quadeNex) {
        super(1);
        this.listSpec = listSpec;
        this.quadeNex = quadeNex;
    }

    @Override
    public List<ListItem.CardItem> invoke(final LoadedCardsData it) {
        // values is read as CardData; an element of another type fails with ClassCastException
        // inside the loop.
        final Iterable<CardData> cards = (Iterable) it.values;
        final ArrayList<ListItem.CardItem> result = new ArrayList<>();
        for (CardData cardData : cards) {
            final ChainedCardDataConverter converter = listSpec.cardDataConverter;
            Intrinsics.checkNotNull(quadeNex);
            final ListItem.CardItem item = converter.toItem(quadeNex, cardData);
            // A null means the converter rejected the card: from five cards with two rejected, the
            // result holds three items.
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
