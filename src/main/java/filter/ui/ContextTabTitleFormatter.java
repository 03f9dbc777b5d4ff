package filter.ui;

import android.content.Context;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterValues;

/**
 * Builds a tab title from a string resource, adding a count of selected values for unmatched
 * any/all filters.
 */
public final class ContextTabTitleFormatter implements TabTitleFormatter {
    public final Context context;

    public ContextTabTitleFormatter(Context context) {
        this.context = context;
    }

    @Override // filter.ui.TabTitleFormatter
    public final String format(Integer num, FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        Context context = this.context;
        // A null resource id gives an empty base title rather than a failure.
        String string = num != null ? context.getString(num.intValue()) : null;
        if (string == null) {
            string = "";
        }
        // Only AnyAllValues that do not match get the count. For example, 3 values gives the
        // resource formatted with the title and 3.
        if ((selectedValues instanceof FilterValues.AnyAllValues) && !selectedValues.matches()) {
            String string2 = context.getString(R.string.filter_tab_with_selected_values, string,
                    Integer.valueOf(((FilterValues.AnyAllValues) selectedValues).values.size()));
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            return string2;
        }
        return string;
    }
}
