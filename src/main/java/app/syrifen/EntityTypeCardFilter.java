/*
 * Filters card lists by entity type. The constructor fixes one attribute set for each of deals,
 * leads and contacts. filterCards selects the set for the QuadeNex's filterable model, tests each
 * card against it, and keeps the surviving cards in input order.
 */
package app.syrifen;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;

import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.almetec.QuadeNex;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.list.cards.DealCardMapper;
import app.list.cards.LeadCardMapper;
import app.list.cards.PersonCardFormatter;

public final class EntityTypeCardFilter
implements CardFilter {
    /**
     * Map from EntityType to its required attribute Set. It is declared as Object and cast back to
     * Map when read, and holds exactly the three entries built in the constructor.
     */
    public final Object fieldsByEntityType;

    public EntityTypeCardFilter() {
        Pair[] pairs = new Pair[3];
        EntityType dealType = EntityType.DEAL;
        Set dealAttributes = DealCardMapper.requiredAttributes;
        pairs[0] = new Pair<>(dealType, dealAttributes);
        EntityType leadType = EntityType.LEAD;
        Set leadAttributes = LeadCardMapper.requiredAttributes;
        pairs[1] = new Pair<>(leadType, leadAttributes);
        EntityType contactType = EntityType.CONTACT;
        Set contactAttributes = PersonCardFormatter.nameAttributes;
        pairs[2] = new Pair<>(contactType, contactAttributes);
        this.fieldsByEntityType = MapsKt.mapOf(pairs);
    }

    @Override
    public final ArrayList filterCards(QuadeNex quadeNex, List cardData) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        Object fields = this.fieldsByEntityType;
        // MapsKt.getValue throws NoSuchElementException when the model's entity type is not one of
        // the three mapped types, so other models cannot be filtered.
        Set requiredAttributes = (Set)MapsKt.getValue((Map)fields, EntityTypeKt.fromFilterableModel(EntityType.Companion, quadeNex.filterableModel));
        Iterable iterable = (Iterable)cardData;
        ArrayList result = new ArrayList<>();
        // Drops cards in which a required attribute of the entity type holds NoEnrollmentAttributeData.
        cards: for (Object card : iterable) {
            Map<Attribute, FilterAttribute.Visitable> data = ((CardData)card).getData();
            // A card with no data is always kept, since no attribute can hold the marker.
            if (!data.isEmpty()) {
                for (Map.Entry<Attribute, FilterAttribute.Visitable> entry : data.entrySet()) {
                    Attribute attribute = entry.getKey();
                    FilterAttribute.Visitable attributeValue = entry.getValue();
                    // Example: for a deal card, a required deal attribute mapped to the marker
                    // drops the card, while the same marker on an attribute outside the deal set
                    // does not.
                    if (requiredAttributes.contains(attribute) && Intrinsics.areEqual(attributeValue, NoEnrollmentAttributeData.INSTANCE)) {
                        continue cards;
                    }
                }
            }
            result.add(card);
        }
        return result;
    }
}
