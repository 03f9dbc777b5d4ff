/*
 * Gives an icon only to multi-select list filters, and null for every other listed UI type.
 */
package app.filter3;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class FilterIconResolver implements FilterIconProvider {
    @Override
    public Integer iconFor(FilterUiType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case MULTI_SELECT_LIST_UI:
                return Integer.valueOf(R.id.filter_by_name);
            case WITH_WITHOUT_VALUE_UI:
            case SINGLE_SELECT_LIST_UI:
            case NUMERICAL_RANGE_UI:
            case FIXED_DATE_RANGE_UI:
            case AUTOCOMPLETE_TEXT_UI:
            case AUTOCOMPLETE_EXACT_CONTAINS_TEXT_UI:
            case TEXT_UI:
                return null;
            // Reached only by a FilterUiType constant not listed above, which throws instead of
            // returning no icon.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
