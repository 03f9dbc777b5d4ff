/*
 * Takes the name field of a NameAndCompanyFlag as the sort key, and rejects a null name with an
 * exception instead of passing a null key on.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.NameAndCompanyFlag;

import kotlin.jvm.functions.Function1;

public final class NameSelector implements Function1 {
    public static final NameSelector INSTANCE = new NameSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        // Other Visitable types fail at this cast.
        String name = ((NameAndCompanyFlag) visitable).name;
        Intrinsics.checkNotNullExpressionValue(name, "mName");
        return name;
    }
}
