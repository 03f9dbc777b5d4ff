/*
 * Formats the filter_removed_value string resource with the given value as its format argument,
 * using the owning provider's context, and throws through checkNotNullExpressionValue if getString
 * yields null.
 */
package app.filter.value;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;

final class FilterRemovedText extends Lambda implements Function1 {
    private final FilterValueTextProvider owner;

    FilterRemovedText(FilterValueTextProvider filterValueTextProvider) {
        super(1);
        this.owner = filterValueTextProvider;
    }

    @Override
    public final Object invoke(Object value) {
        String removedText = this.owner.context.getString(R.string.filter_removed_value, value);
        Intrinsics.checkNotNullExpressionValue(removedText, "getString(...)");
        return removedText;
    }
}
