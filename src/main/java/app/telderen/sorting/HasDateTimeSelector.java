/*
 * Maps a ListAttributeData to TRUE when it has a date and to FALSE when it does not, so that
 * entries without a date can be grouped apart.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.ListAttributeData;

import kotlin.jvm.functions.Function1;

public final class HasDateTimeSelector implements Function1 {
    public static final HasDateTimeSelector INSTANCE = new HasDateTimeSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        boolean z = true;
        if (((ListAttributeData) visitable).getDateTime() == null) {
            z = false;
        }
        // Boolean orders false before true, so an ascending sort puts entries without a date
        // first.
        return Boolean.valueOf(z);
    }
}
