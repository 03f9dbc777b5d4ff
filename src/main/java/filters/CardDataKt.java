/*
 * Looks up one attribute's value on card data by building an Attribute key from the identifier and
 * reading it through getData().
 */
package filters;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.CardData;
import app.filters.FilterAttribute;
import kotlin.jvm.internal.Intrinsics;

public final class CardDataKt {
    public static final FilterAttribute.Visitable getAttributeValue(CardData cardData, AttributeIdentifier attributeIdentifier) {
        Intrinsics.checkNotNullParameter(cardData, "<this>");
        Intrinsics.checkNotNullParameter(attributeIdentifier, "identifier");
        // The lookup finds a value only if an Attribute built this way matches the key stored in
        // the data.
        return cardData.getData().get(new Attribute(attributeIdentifier, null, 2, null));
    }
}
