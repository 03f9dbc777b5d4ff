/*
 * Builds the UI parts for a date-range filter and returns them at once as a single-emission
 * Observable. A with/without toggle is added only when hasFilterWithoutMode is set, a fixed range
 * part always follows, and a single-select list of predefined dynamic ranges comes last. The two
 * constructor flags shape only which parts and ranges appear, while the filter supplies the mode,
 * the fixed range and the selected predefined range.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import com.selratia.base.telderen.values.DynamicDateRange
import app.filters.dates.DateRangeLabels
import app.filter3.DisplayName
import app.filter3.FilterItem.BooleanItem
import app.filter3.FilterUi
import app.filter3.FilterUi.FixedDateRangeUi
import app.filter3.FilterUi.SingleSelectListUi
import app.filter3.FilterUi.WithWithoutValueUi
import app.filter3.FilterValues
import app.filter3.FilterValues.RangeValues
import app.filter3.FilterValues.SingleValue
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.SectionWithItems
import app.filter3.DateFilterMode.WITH
import app.filter3.DateFilterMode.WITHOUT

class DateRangeFilterPartsProvider(
    private val context: Context,
    private val hasFilterWithMode: Boolean = true,
    private val hasFilterWithoutMode: Boolean = false
) : FilterUiPartsProvider {
    override fun createParts(filter: FilterValues?): Observable<List<FilterUi>> {
        // An explicit WithWithoutValue wins; any other non-null filter yields WITH when matches()
        // is false and null otherwise; a null filter yields null.
        val withWithout = when (filter) {
            is WithWithoutValue -> filter.value
            is FilterValues -> if (!filter.matches()) WITH else null
            else -> null
        }
        val range = (filter as? RangeValues<*>)
        // A SingleValue holds a DynamicDateRange and becomes the selected list item, labelled
        // through DateRangeLabels; any other filter leaves selectedRange null.
        val selectedRange = (filter as? SingleValue<*>)?.let {
            val value = it.value as DynamicDateRange
            BooleanItem(value, context.getString(DateRangeLabels.getLabelRes(value))
            )
        }
        val uis = ArrayList<FilterUi>()

        if (hasFilterWithoutMode) {
            uis.add(WithWithoutValueUi(withWithout))
        }
        // The fixed range part receives the RangeValues, or null for other filter types, plus
        // whether the mode is WITHOUT.
        uis.add(FixedDateRangeUi(range, withWithout == WITHOUT))
        // With hasFilterWithMode false, the five NEXT_RANGES entries are dropped, leaving 10 of the 15
        // ranges while keeping ALL_RANGES order.
        val possibleRanges = ALL_RANGES.filter {
            hasFilterWithMode || it !in NEXT_RANGES
        }.map {
            BooleanItem(it, context.getString(DateRangeLabels.getLabelRes(it)))
        }
        // The section lambda puts every offered item into one predefined-range section; the list
        // also gets the WITHOUT flag, the same as the fixed range part.
        uis.add(SingleSelectListUi(selectedRange, possibleRanges, {
            listOf(SectionWithItems(2131953921L, DisplayName.ResIdName(R.string.predefined_date_range), it))
        }, withWithout == WITHOUT, 3))

        return Observable.just(uis)
    }

    companion object {
        /**
         * Grouped in threes per period (this, last, next; for days today, tomorrow, yesterday),
         * and this order is the order the items are offered in.
         */
        private val ALL_RANGES = listOf(
            DynamicDateRange.TODAY,
            DynamicDateRange.TOMORROW,
            DynamicDateRange.YESTERDAY,

            DynamicDateRange.THIS_WEEK,
            DynamicDateRange.LAST_WEEK,
            DynamicDateRange.NEXT_WEEK,

            DynamicDateRange.THIS_MONTH,
            DynamicDateRange.LAST_MONTH,
            DynamicDateRange.NEXT_MONTH,

            DynamicDateRange.THIS_QUARTER,
            DynamicDateRange.LAST_QUARTER,
            DynamicDateRange.NEXT_QUARTER,

            DynamicDateRange.THIS_YEAR,
            DynamicDateRange.LAST_YEAR,
            DynamicDateRange.NEXT_YEAR
        )

        private val NEXT_RANGES = listOf(
            DynamicDateRange.TOMORROW,
            DynamicDateRange.NEXT_WEEK,
            DynamicDateRange.NEXT_MONTH,
            DynamicDateRange.NEXT_QUARTER,
            DynamicDateRange.NEXT_YEAR
        )
    }
}
