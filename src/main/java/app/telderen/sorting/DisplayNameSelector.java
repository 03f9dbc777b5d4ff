/*
 * Takes the display name of a HybridEntityValue as the sort key and rejects a null name with an
 * exception.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.HybridEntityValue;

import kotlin.jvm.functions.Function1;

public final class DisplayNameSelector implements Function1 {
    public static final DisplayNameSelector INSTANCE = new DisplayNameSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        // Other Visitable types fail at this cast.
        String displayName = ((HybridEntityValue) visitable).displayName;
        Intrinsics.checkNotNullExpressionValue(displayName, "mDisplayName");
        return displayName;
    }
}
