package app.telderen.sorting;

import app.filters.FilterAttribute;
import app.filters.NumberParameter;

import kotlin.jvm.functions.Function1;

/**
 * Returns the number of a NumberParameter, which may be null.
 */
public final class ExtractedValueSelector implements Function1 {
    public static final ExtractedValueSelector INSTANCE = new ExtractedValueSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        fv.k_2.f(visitable, "attributeData");
        // The result is not checked here; nulls are detected by WithSpecialCasesLast.hasNullValue.
        return ((NumberParameter) visitable).getNumber();
    }
}
