/*
 * Takes the DateTime of a DateTimeParameter as the sort key and passes a null date through
 * unchanged. Under compareValues a null date ranks below every real date.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.DateTimeParameter;
import app.filters.FilterAttribute;

import kotlin.jvm.functions.Function1;

public final class OptionalValueSelector implements Function1 {
    public static final OptionalValueSelector INSTANCE = new OptionalValueSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        return ((DateTimeParameter) visitable).getDateTime();
    }
}
