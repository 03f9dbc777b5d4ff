package app.attributes3;

import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.google.common.collect.k3_2;

import app.database2.DispatchAdapter;

import ru.Pair2;

import su.CollectionUtils3;
import su.ListFactory;
import su.MapCapacity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every id in order but only some of the loaded cards; positions with no card get a
 * placeholder.
 */
public final class LoadedCardsData {
    public final Map<Integer, CardData> cardsByIndex;
    public final List<HybridId> ids;
    public final Integer _totalCount;
    public final List<CardData> values;

    public LoadedCardsData() {
        // Defaults 7 sets bits 1 and 2, so both lists start empty.
        this(null, null, 7);
    }

    private static List<HybridId> idsOf(List cardDatas) {
        fv.k_2.f(cardDatas, "cardDatas");
        Iterable iterable = cardDatas;
        ArrayList<HybridId> list = new ArrayList<>(CollectionUtils3.p(iterable, 10));
        for (CardData data : (Iterable<CardData>) iterable) {
            list.add(data.getId());
        }
        return list;
    }

    public LoadedCardsData(List<HybridId> ids, List<CardData> values, Integer totalCount) {
        fv.k_2.f(ids, "ids");
        fv.k_2.f(values, "values");
        this.ids = ids;
        this.values = values;
        this._totalCount = totalCount;
        Iterable iterable = values;
        // The map is sized to fit the values, with at least 16 slots.
        int j = MapCapacity.j(CollectionUtils3.p(iterable, 10));
        if (j < 16) {
            j = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(j);
        for (Object obj : iterable) {
            // If two cards share an id, the later card replaces the earlier one.
            linkedHashMap.put(((CardData) obj).getId(), obj);
        }
        // Maps each position in ids to its loaded card, if any.
        Iterable<HybridId> iterable2 = this.ids;
        Collection arrayList = new ArrayList(CollectionUtils3.p(iterable2, 10));
        int index = 0;
        for (HybridId id : iterable2) {
            int next = index + 1;
            if (index < 0) {
                ListFactory.o();
                throw null;
            }
            // Positions whose id has no loaded card map to null, and getCard replaces that null.
            Pair2 pair = new Pair2(Integer.valueOf(index), linkedHashMap.get(id));
            arrayList.add(pair);
            index = next;
        }
        this.cardsByIndex = su.z_2.t(arrayList);
    }

    // Bit 1 of defaults selects an empty ids list, bit 2 an empty values list.
    public LoadedCardsData(List ids, List values, int defaults) {
        this((defaults & 1) != 0 ? su.s_2.m : ids, (defaults & 2) != 0 ? su.s_2.m : values, (Integer) null);
    }

    /**
     * Both ids and values come from the same cards, and the count is given explicitly.
     */
    public LoadedCardsData(int totalCount, List cardDatas) {
        this((List<HybridId>) idsOf(cardDatas), cardDatas, Integer.valueOf(totalCount));
    }

    public final CardData getCard(int position) {
        Integer valueOf = Integer.valueOf(position);
        Map<Integer, CardData> map = this.cardsByIndex;
        CardData cardData = map.get(valueOf);
        if (cardData == null) {
            HybridId id = ids.get(position);
            k3_2 emptyFields = k3_2.s;
            fv.k_2.e(emptyFields, "of(...)");
            cardData = new CardData(id, emptyFields, null, null, 12, null);
        }
        return cardData;
    }

    public final int getTotalCount() {
        Integer num = this._totalCount;
        if (num != null) {
            return num.intValue();
        }
        // Without an explicit total, the number of known ids is the count.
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
        return fv.k_2.a(this.ids, loadedCardsData.ids) && fv.k_2.a(this.values, loadedCardsData.values) && fv.k_2.a(this._totalCount, loadedCardsData._totalCount);
    }

    @Override
    public final int hashCode() {
        int hashListHashcode = DispatchAdapter.hashListHashcode(this.ids.hashCode() * 31, 31, this.values);
        Integer num = this._totalCount;
        return hashListHashcode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "LoadedCardsData(ids=" + this.ids + ", values=" + this.values + ", _totalCount=" + this._totalCount + ")";
    }
}
