/*
 * Wraps each string as a BooleanItem that uses the string for both arguments, keeping list order.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import app.filter3.FilterItem

object StringListToPairsMapper : (List<String>) -> List<FilterItem.BooleanItem<String>> by  {
    it.map {
            FilterItem.BooleanItem(it, it)
        } }
