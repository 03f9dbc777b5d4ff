/*
 * Adds the value a card holds for the list's primary sort attribute to that card's item; as a spec
 * adjuster, it only normalizes the spec. updateItem reads the first sorting entry and skips it
 * when the attribute is already in attributes or missing from the card's data. Otherwise it passes
 * the item and a PrimarySortingData to the combiner, keeping the original item when the combiner
 * returns null.
 */
package app.list.cards;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.almetec.QuadeNexNormalizer;
import app.almetec.SpecAdjuster;
import app.filters.FilterAttribute;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.ui.list.CardItemUpdater;
import com.selratia.base.ui.list.ListItem;

import java.util.List;
import java.util.Set;

public final class PrimarySortingDecorator implements CardItemUpdater, SpecAdjuster {

    public final List attributes;
    /**
     * Stored as a Lambda, so the Function2 passed in must be one, or construction throws
     * ClassCastException.
     */
    public final Lambda combiner;

    public PrimarySortingDecorator(List list, Function2 onCombine) {
        this.attributes = list;
        this.combiner = (Lambda) onCombine;
    }

    @Override
    public final QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        // Unlike DefaultSortingSpec, this adds no default sorting.
        return QuadeNexNormalizer.INSTANCE.apply(quadeNex);
    }

    @Override
    public final ListItem.CardItem updateItem(QuadeNex quadeNex, CardData cardData, ListItem.CardItem data) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        Intrinsics.checkNotNullParameter(data, "data");
        Set<Attribute> defaultAttributes = DataSetSpecs.defaultAttributes;
        // Only the first sorting entry counts. An empty sorting list makes first throw
        // NoSuchElementException.
        Attribute attribute = SmartAttributesKt.attributeFromJson(CollectionsKt.first(quadeNex.sorting).getAttributeJson(), quadeNex.filterableModel);
        // Attributes already shown on the card are not decorated again
        if (this.attributes.contains(attribute)) {
            attribute = null;
        }
        if (attribute != null) {
            FilterAttribute.Visitable visitable = cardData.getData().get(attribute);
            // A card with no value for the attribute leaves the item unchanged.
            PrimarySortingData primarySortingData = visitable != null ? new PrimarySortingData(attribute, visitable) : null;
            if (primarySortingData != null) {
                ListItem.CardItem invoke = (ListItem.CardItem) ((Function2) combiner).invoke(data, primarySortingData);
                return invoke == null ? data : invoke;
            }
        }
        return data;
    }

    /**
     * Pairs the sort attribute with the card's value for it. updateItem only builds it with both
     * parts non-null, which hashCode relies on.
     */
    public static final class PrimarySortingData {

        public final Attribute attribute;

        public final FilterAttribute.Visitable attributeData;

        public PrimarySortingData(Attribute attribute, FilterAttribute.Visitable attributeData) {
            this.attribute = attribute;
            this.attributeData = attributeData;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimarySortingData)) {
                return false;
            }
            PrimarySortingData primarySortingData = (PrimarySortingData) obj;
            if (!Intrinsics.areEqual(this.attribute, primarySortingData.attribute)) {
                return false;
            }
            return Intrinsics.areEqual(this.attributeData, primarySortingData.attributeData);
        }

        @Override
        public final int hashCode() {
            // For example, an attribute hash of 2 and a data hash of 5 give 2 * 31 + 5 = 67.
            return this.attributeData.hashCode() + (this.attribute.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "PrimarySortingData(attribute=" + this.attribute + ", attributeData=" + this.attributeData + ")";
        }
    }
}
