/*
 * Two-argument function that takes loaded cards data and an index range, and returns the local ids
 * of the cards in that range that are local and have no permissions pack. It filters the indices,
 * maps them to cards, filters the cards and maps them to ids, each stage writing into a new list.
 */
package app.attributes3;

import com.selratia.base.telderen.CardData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LocalCardIds extends Lambda implements Function2 {

    public static final LocalCardIds INSTANCE = new LocalCardIds(2);

    public LocalCardIds(int arity) {
        super(arity);
    }

    @Override
    public List<Long> invoke(final Object data, final Object indices) {
        final LoadedCardsData loadedCardsData = (LoadedCardsData) data;
        final IntProgression range = (IntRange) indices;
        Intrinsics.checkNotNull(range);
        final Iterable<Integer> allIndices = range;
        final Collection inRange = new ArrayList();

        // Indices at or beyond the size of the ids list are dropped, so a range of 0..9 over 4 ids
        // reads only cards 0 to 3.
        for (final Object index : allIndices) {
            if (((Number) index).intValue() < loadedCardsData.getIds().size()) {
                inRange.add(index);
            }
        }

        final Iterable<Number> validIndices = (List) inRange;
        final Collection cards = new ArrayList(CollectionsKt.collectionSizeOrDefault(validIndices, 10));

        for (final Number n : validIndices) {
            cards.add(loadedCardsData.getCard(n.intValue()));
        }

        final Iterable allCards = (List) cards;
        final Collection localCards = new ArrayList();

        for (final Object card : allCards) {
            final CardData it = (CardData) card;

            // Only cards whose id is local and that carry no permissions pack are kept.
            if ((it.getId().isLocal()) && ((it.getPermissionsPack() == null))) {
                localCards.add(card);
            }

        }

        final Iterable localCardList = (List) localCards;
        final Collection<Long> localIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localCardList, 10));


        for (final CardData card : (Iterable<CardData>) localCardList) {
            final Long localId = card.getId().getLocalId();
            // A kept card whose local id is null throws here instead of adding null.
            Intrinsics.checkNotNull(localId);
            localIds.add(localId);
        }

        return (List<Long>) localIds;
    }
}
