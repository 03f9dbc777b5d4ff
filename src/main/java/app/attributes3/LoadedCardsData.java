/*
 * Holds an ordered list of card ids, the cards loaded so far for some of them, and an optional
 * server total. The constructor matches each position in the id list to its loaded card by id.
 * getCard then returns either that card or a placeholder built from the bare id. When no total is
 * given, the count falls back to the number of ids.
 */
package app.attributes3;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.google.common.collect.ImmutableMap;

import app.agenda.Builders;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoadedCardsData {
    /**
     * Has a key for every position from 0 to ids.size() - 1. The value is null where that id has
     * no loaded card. Example: ids [A, B, C] with values [C] gives {0=null, 1=null, 2=C}.
     */
    public final Map<Integer, CardData> cardsByIndex;
    public final List<HybridId> ids;
    public final Integer _totalCount;
    public final List<CardData> values;

    public LoadedCardsData() {
        // The value 7 sets both default bits, so this gives empty ids and values with no total.
        // getTotalCount is then 0.
        this(null, null, 7);
    }

    /**
     * Keeps the cards' order, so the position of each id matches the position of its card.
     */
    private static List<HybridId> idsOf(List cardDatas) {
        Intrinsics.checkNotNullParameter(cardDatas, "cardDatas");
        Iterable iterable = cardDatas;
        ArrayList<HybridId> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CardData data : (Iterable<CardData>) iterable) {
            list.add(data.getId());
        }
        return list;
    }

    public LoadedCardsData(List<HybridId> ids, List<CardData> values, Integer totalCount) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(values, "values");
        this.ids = ids;
        this.values = values;
        this._totalCount = totalCount;
        Iterable iterable = values;
        // Sizes the lookup map for the number of values, with a floor of 16 buckets.
        int j = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        if (j < 16) {
            j = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(j);
        // If two values share an id, the later one replaces the earlier in the lookup.
        for (Object obj : iterable) {
            linkedHashMap.put(((CardData) obj).getId(), obj);
        }
        // Maps each position in ids to its loaded card, if any.
        Iterable<HybridId> iterable2 = this.ids;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        int index = 0;
        for (HybridId id : iterable2) {
            int next = index + 1;
            // Guards against the position counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new Pair(Integer.valueOf(index), linkedHashMap.get(id)));
            index = next;
        }
        this.cardsByIndex = MapsKt.toMap(arrayList);
    }

    // Bit 1 of defaults selects an empty ids list, bit 2 an empty values list.
    public LoadedCardsData(List ids, List values, int defaults) {
        this((defaults & 1) != 0 ? EmptyList.INSTANCE : ids, (defaults & 2) != 0 ? EmptyList.INSTANCE : values, (Integer) null);
    }

    /**
     * Every id has its card here, while the total may be larger. Example: 20 cards with totalCount
     * 50 give getTotalCount 50 and 20 ids.
     */
    public LoadedCardsData(int totalCount, List cardDatas) {
        this(idsOf(cardDatas), cardDatas, Integer.valueOf(totalCount));
    }

    /**
     * A position with no loaded card yields a new CardData that has only the id and empty maps.
     * ids.get throws for a position outside the id list.
     */
    public final CardData getCard(int position) {
        Integer valueOf = Integer.valueOf(position);
        Map<Integer, CardData> map = this.cardsByIndex;
        CardData cardData = map.get(valueOf);
        if (cardData == null) {
            HybridId id = ids.get(position);
            ImmutableMap emptyFields = ImmutableMap.of();
            Intrinsics.checkNotNullExpressionValue(emptyFields, "of(...)");
            cardData = new CardData(id, emptyFields, null, kotlin.collections.MapsKt.emptyMap());
        }
        return cardData;
    }

    public final List<HybridId> getIds() {
        return this.ids;
    }

    public final int getTotalCount() {
        Integer num = this._totalCount;
        if (num != null) {
            return num.intValue();
        }
        // Example: three ids and a null total give 3.
        return this.ids.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedCardsData)) {
            return false;
        }
        LoadedCardsData loadedCardsData = (LoadedCardsData) obj;
        // cardsByIndex is left out because it is derived entirely from ids and values.
        return Intrinsics.areEqual(this.ids, loadedCardsData.ids) && Intrinsics.areEqual(this.values, loadedCardsData.values) && Intrinsics.areEqual(this._totalCount, loadedCardsData._totalCount);
    }

    @Override
    public final int hashCode() {
        int hashListHashcode = Builders.hashObject(this.values, this.ids.hashCode() * 31, 31);
        Integer num = this._totalCount;
        return hashListHashcode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "LoadedCardsData(ids=" + this.ids + ", values=" + this.values + ", _totalCount=" + this._totalCount + ")";
    }
}
