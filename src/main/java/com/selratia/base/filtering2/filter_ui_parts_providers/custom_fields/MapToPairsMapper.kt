/*
 * Turns an id-to-label map into one BooleanItem per entry, following the map's iteration order.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import app.filter3.FilterItem

object MapToPairsMapper : (Map<Long, String>) -> List<FilterItem.BooleanItem<Long>> by  { it.entries.map { pair ->
            FilterItem.BooleanItem(pair.key, pair.value)
        }}
