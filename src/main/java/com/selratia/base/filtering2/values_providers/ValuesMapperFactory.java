/*
 * Defines how a ValuesMapper is chosen from a filter definition together with a custom field type.
 */
package com.selratia.base.filtering2.values_providers;

import app.customfields.CustomFieldType;
import app.filter3.FilterDefinition;

public interface ValuesMapperFactory {
    ValuesMapper create(FilterDefinition filterDefinition, CustomFieldType customFieldType);
}
