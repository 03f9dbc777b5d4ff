/*
 * Builds a tab title from an optional string resource. When the current values are any/all values
 * whose matches() is false, it adds the number of selected values to that title.
 */
package filter.ui;

import android.content.Context;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

public final class ContextTabTitleFormatter implements TabTitleFormatter {
    public final Context context;

    public ContextTabTitleFormatter(Context context) {
        this.context = context;
    }

    @Override // filter.ui.TabTitleFormatter
    public final String format(Integer titleResId, FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Context context = this.context;
        // A null resource id gives a null base title here, which the next check replaces with an
        // empty string, so format never returns null.
        String baseTitle = titleResId != null ? context.getString(titleResId.intValue()) : null;
        if (baseTitle == null) {
            baseTitle = "";
        }
        // Only AnyAllValues with matches() false get the count: three selected values with base
        // title "Owner" pass ("Owner", 3) to filter_tab_with_selected_values. Every other
        // FilterValues kind returns the base title unchanged.
        if ((selectedValues instanceof FilterValues.AnyAllValues) && !selectedValues.matches()) {
            String titleWithCount = context.getString(R.string.filter_tab_with_selected_values, baseTitle,
                    Integer.valueOf(((FilterValues.AnyAllValues) selectedValues).values.size()));
            Intrinsics.checkNotNullExpressionValue(titleWithCount, "getString(...)");
            return titleWithCount;
        }
        return baseTitle;
    }
}
