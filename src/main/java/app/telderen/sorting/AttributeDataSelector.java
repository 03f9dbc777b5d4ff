/*
 * Turns a CardData into the value stored under one fixed attribute in the card's data map, so the
 * value can serve as a sort key. Kotlin's getValue throws NoSuchElementException when that entry
 * is missing and the map has no default. Equality and hashing come from the attribute alone, so
 * selectors built for equal attributes count as equal inside CompareByWithComparator.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;

import kotlin.jvm.functions.Function1;

import kotlin.collections.MapsKt;

public final class AttributeDataSelector implements Function1 {
    public final Attribute attribute;

    public AttributeDataSelector(Attribute attribute) {
        this.attribute = attribute;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttributeDataSelector)) {
            return false;
        }
        AttributeDataSelector attributeDataSelector = (AttributeDataSelector) obj;
        if (!Intrinsics.areEqual(this.attribute, attributeDataSelector.attribute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.attribute.hashCode();
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument gets past the cast and is then rejected by the null check, while a
        // non-CardData argument fails at the cast.
        CardData cardData = (CardData) obj;
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        // The lookup of the attribute in the card's data is done by MapsKt.m; its result is passed
        // straight on as the sort key.
        return MapsKt.getValue(cardData.getData(), this.attribute);
    }

    @Override
    public final String toString() {
        return "AttributeDataSelector(attribute=" + this.attribute + ")";
    }
}
