/*
 * Guava TypeToken capturing List of lists of strings as a runtime generic type.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import java.util.List;

import com.google.common.reflect.TypeToken;

public final class StringListListTypeToken extends TypeToken<List<? extends List<? extends String>>> {
}
