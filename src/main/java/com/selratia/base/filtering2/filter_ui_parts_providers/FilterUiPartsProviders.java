/*
 * Factory that picks a parts provider for a filter definition and its custom field type.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.customfields.CustomFieldType;
import app.filter3.FilterDefinition;

public interface FilterUiPartsProviders {
    FilterUiPartsProvider create(FilterDefinition filterDefinition, CustomFieldType customFieldType);
}
