/*
 * Maps one set of filter values to another set of filter values.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterValues;

public interface FilterValueTransformer {
    FilterValues transform(FilterValues filterValues);
}
