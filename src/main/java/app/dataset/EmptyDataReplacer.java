/*
 * Asks the shared null-check visitor whether attribute data is empty. Empty data is replaced by
 * the NoEnrollmentAttributeData singleton, and non-empty data is returned unchanged.
 * CardDataMapper applies it to every attribute that is not a custom field.
 */
package app.dataset;

import app.attributes3.AttributeFilters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function1;

public final class EmptyDataReplacer extends Lambda<FilterAttribute.Visitable> implements Function1<FilterAttribute.Visitable, FilterAttribute.Visitable> {

    public static final EmptyDataReplacer INSTANCE = new EmptyDataReplacer(1);

    @Override
    public final FilterAttribute.Visitable invoke(FilterAttribute.Visitable attributeData) {
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        CardDataMapper cardDataMapper = CardDataMapper.INSTANCE;
        FilterAttribute.Visitor<Boolean> visitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(visitor, "IS_ATTRIBUTE_DATA_EMPTY");
        // The visitor decides emptiness for each data kind through accept; a null result fails the
        // check on the next line rather than counting as false.
        Object result = attributeData.accept(visitor);
        Intrinsics.checkNotNull(result);
        boolean isEmpty = ((Boolean) result).booleanValue();
        if (isEmpty) {
            attributeData = NoEnrollmentAttributeData.INSTANCE;
        }
        return attributeData;
    }

    /**
     * Arity 1 matches the single-argument invoke.
     */
    public EmptyDataReplacer(int arity) {
        super(arity);
    }
}
