/*
 * Reads the first cursor row's settings JSON into an id-to-label map; a null cursor, an empty
 * cursor, a null column or JSON null each give an empty map.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import android.database.Cursor
import checks.Preconditions
import com.google.gson.reflect.TypeToken
import app.filters.GsonFactory

// "settings" holds a JSON list of [id, label] pairs
object OptionsCursorMapper : (Cursor?) -> Map<Long, String> by {
    if (it != null && it.moveToFirst()) {

        // A cursor not judged single-column must have a settings column, or getColumnIndexOrThrow
        // throws; otherwise column 0 is read.
        val columnIndex = if(!Preconditions.isSingleColumn(null, it)) {
            it.getColumnIndexOrThrow("settings")
        } else {
            0
        }

        val json = if (!it.isNull(columnIndex)) {
            it.getString(columnIndex)
        } else {
            null
        }
        if (json != null) {
            val stringStringLongListTypeToken = object : TypeToken<List<List<String>>>() {}
            val settings = GsonFactory.gson.fromJson(json, stringStringLongListTypeToken.type) as List<List<String>>?
            if (settings != null) {
                // Each inner list needs at least two entries and a numeric first entry, else
                // indexing or toLong throws; for a repeated id, toMap keeps the last label.
                settings.map { Pair(it[0].toLong(), it[1]) }.toMap()
            } else {
                emptyMap()
            }
        } else {
            emptyMap()
        }
    } else {
        emptyMap()
    }
}
