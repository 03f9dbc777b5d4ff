/*
 * Normalises a card's attribute data by passing each attribute value through one of two per-value
 * mappers and building a new CardData from the results. The kind of attribute identifier picks the
 * mapper. Custom-field attributes go to EmptyValueClearer, which keeps the name and type wrapper
 * around cleared data. All other attributes go to EmptyDataReplacer, which swaps the whole value.
 */
package app.dataset;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import kotlin.jvm.functions.Function1;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.CardData;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CardDataMapper implements Function1<CardData, CardData> {
    public static final CardDataMapper INSTANCE = new CardDataMapper();

    public static final EmptyDataReplacer defaultMapper = EmptyDataReplacer.INSTANCE;

    public static final EmptyValueClearer clearingMapper = EmptyValueClearer.INSTANCE;

    @Override
    public final CardData invoke(CardData cardData) {
        Function1 mapper;
        CardData data = cardData;
        Intrinsics.checkNotNullParameter(data, "cardData");
        Map<Attribute, FilterAttribute.Visitable> attributes = data.getData();
        // The map is sized with mapCapacity so it holds every entry without rehashing, and
        // LinkedHashMap keeps input order, so attributes A, B, C come out as mapped A, B, C in
        // that order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(attributes.size()));
        for (Map.Entry<Attribute, FilterAttribute.Visitable> entry : attributes.entrySet()) {
            Attribute key = entry.getKey();
            FilterAttribute.Visitable value = entry.getValue();
            // Only the identifier's runtime class decides the mapper; the value itself is not
            // inspected at this point.
            if (entry.getKey().getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) {
                mapper = clearingMapper;
            } else {
                mapper = defaultMapper;
            }
            linkedHashMap.put(key, mapper.invoke(value));
        }
        // Id and permissions carry over unchanged, but the fourth argument is always an empty map,
        // so what the source card held there is not carried into the result.
        return new CardData(data.getId(), linkedHashMap, data.getPermissionsPack(),
                kotlin.collections.MapsKt.emptyMap());
    }
}
