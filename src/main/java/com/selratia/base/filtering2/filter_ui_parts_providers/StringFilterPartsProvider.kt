/*
 * Builds a with/without toggle and a plain text field for a string filter, emitting them once; a
 * SingleValue supplies the text, and any text implies WITH unless the filter gives the mode
 * explicitly.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import rx.Observable
import app.filter3.FilterUi
import app.filter3.FilterUi.TextUi
import app.filter3.FilterUi.WithWithoutValueUi
import app.filter3.FilterValues
import app.filter3.FilterValues.SingleValue
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.DateFilterMode.WITH

class StringFilterPartsProvider : FilterUiPartsProvider {
    override fun createParts(filter: FilterValues?): Observable<List<FilterUi>> {
        val value = (filter as? SingleValue<*>)?.let { it.value as String }
        val withWithout = (filter as? WithWithoutValue)?.value ?: if (value != null) WITH else null
        return Observable.just(listOf(
                WithWithoutValueUi(withWithout),
                TextUi(value)
        ))
    }
}
