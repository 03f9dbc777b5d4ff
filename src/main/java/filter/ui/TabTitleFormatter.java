/*
 * Contract for formatting a tab title from an optional string resource id and the filter's current
 * values.
 */
package filter.ui;

import app.filter3.FilterValues;

public interface TabTitleFormatter {
    String format(Integer num, FilterValues filterValues);
}
