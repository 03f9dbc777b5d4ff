/*
 * Takes the number held by a NumberParameter as the sort key, with no null check.
 * WithSpecialCasesLast treats a null number as missing data, and compareValues ranks a null key
 * lowest.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.NumberParameter;

import kotlin.jvm.functions.Function1;

public final class ExtractedValueSelector implements Function1 {
    public static final ExtractedValueSelector INSTANCE = new ExtractedValueSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        return ((NumberParameter) visitable).getNumber();
    }
}
