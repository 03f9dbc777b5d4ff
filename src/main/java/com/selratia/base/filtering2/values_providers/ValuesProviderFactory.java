/*
 * The contract for creating the ValuesProvider that fits a given filter definition and custom
 * field type.
 */
package com.selratia.base.filtering2.values_providers;

import app.customfields.CustomFieldType;
import app.filter3.FilterDefinition;

public interface ValuesProviderFactory {
    ValuesProvider createValuesProvider(FilterDefinition filterDefinition, CustomFieldType customFieldType);
}
