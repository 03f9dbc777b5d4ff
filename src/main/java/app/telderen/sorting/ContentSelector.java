/*
 * Uses the string held by a StringValue as the sort key, and throws if that string is null, so a
 * null never reaches the comparison.
 */
package app.telderen.sorting;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.StringValue;

import kotlin.jvm.functions.Function1;

public final class ContentSelector implements Function1 {
    public static final ContentSelector INSTANCE = new ContentSelector();

    @Override
    public final Object invoke(Object obj) {
        FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
        Intrinsics.checkNotNullParameter(visitable, "attributeData");
        // Any other Visitable type fails at this cast with ClassCastException.
        String content = ((StringValue) visitable).value;
        Intrinsics.checkNotNullExpressionValue(content, "mContent");
        return content;
    }
}
