/*
 * Builds the full attribute list for one emission: the custom-field attributes come first, then
 * the fixed list given at construction, then the single trailing attribute.
 */
package app.filters4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.attributes2.AttributeSupport;
import app.attributes2.AttributeSupport.SingleAttributeSupport;

import java.util.Collection;
import java.util.List;

public final class AttributeListMapper extends Lambda implements Function1 {
    public final List<AttributeSupport> attributes;
    public final SingleAttributeSupport attribute;

    public AttributeListMapper(List attributes, SingleAttributeSupport attribute) {
        super(1);
        this.attributes = attributes;
        this.attribute = attribute;
    }

    @Override
    public final Object invoke(Object obj) {
        List customFields = (List) obj;
        Intrinsics.checkNotNull(customFields);
        // Each plus returns a new list, so the stored list is only read; with no custom fields the
        // result is the fixed list plus one attribute.
        return CollectionsKt.plus(CollectionsKt.plus((Collection) customFields, (Iterable) attributes), attribute);
    }
}
