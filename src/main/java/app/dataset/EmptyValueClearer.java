/*
 * Tests attribute data with the same null-check visitor as EmptyDataReplacer, but keeps the
 * wrapper. Empty data becomes a new NamedAttributeData with the same name and type, whose inner
 * data is the NoEnrollmentAttributeData singleton. Non-empty data is returned as is.
 * CardDataMapper uses it only for custom-field attributes.
 */
package app.dataset;

import app.attributes3.AttributeFilters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterAttribute;
import app.filters.NamedAttributeData;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function1;

public final class EmptyValueClearer extends Lambda<FilterAttribute.Visitable> implements Function1<FilterAttribute.Visitable, FilterAttribute.Visitable> {

    public static final EmptyValueClearer INSTANCE = new EmptyValueClearer(1);

    @Override
    public final FilterAttribute.Visitable invoke(FilterAttribute.Visitable v) {
        Intrinsics.checkNotNullParameter(v, "attributeData");
        CardDataMapper cardDataMapper = CardDataMapper.INSTANCE;
        FilterAttribute.Visitor<Boolean> visitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(visitor, "IS_ATTRIBUTE_DATA_EMPTY");
        Object result = v.accept(visitor);
        Intrinsics.checkNotNull(result);
        boolean isEmpty = ((Boolean) result).booleanValue();
        if (isEmpty) {
            // Precondition: any value found empty here must be a NamedAttributeData, or this cast
            // throws ClassCastException.
            NamedAttributeData namedAttributeData = (NamedAttributeData) v;
            NoEnrollmentAttributeData noEnrollmentAttributeData = NoEnrollmentAttributeData.INSTANCE;
            String name = namedAttributeData.name;
            String type = namedAttributeData.type;
            // A new object is built rather than changing the input, so the source card's own value
            // object is left as it was.
            v = new NamedAttributeData(name, type, noEnrollmentAttributeData);
        }
        return v;
    }


    public EmptyValueClearer(int arity) {
        super(arity);
    }


}
