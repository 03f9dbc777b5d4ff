/*
 * Holds the date range for a single-filter screen and emits its UI models. The constructor seeds
 * rangeSubject from the presenter's current range and falls back when that range is open. When the
 * filter is enabled, buildModels adds a switch that reflects the dirty flag. Only when the filter
 * is dirty does it push the presenter's range into rangeSubject and add editable range fields, and
 * it always finishes with a SwitchableLayoutModel(1).
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import com.selratia.base.telderen.values.DynamicDateRange
import com.selratia.base.telderen.values.DynamicDateRangeValue
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeFieldsModel
import com.selratia.base.ui.filtering2.single_filter_ui.view.date_range.FixedDateRangeSwitchModel
import app.filter3.FilterValues as SelectedValues
import app.agenda2.LambdaDispatcher
import app.layouts.SwitchableLayoutModel
import org.joda.time.DateTime
import filter.ui.ValueSelectionPresenter
import rx.subjects.BehaviorSubject

class DateRangeFilterUiModel(@JvmField val filter: ValueSelectionPresenter) : FilterModelBuilder {
    /**
     * A BehaviorSubject replays its latest range to each new subscriber, and it never starts empty
     * because the constructor always supplies a range.
     */
    @JvmField val rangeSubject: BehaviorSubject<SelectedValues.RangeValues<DateTime>>

    init {
        // valuesSubject must currently hold RangeValues, or the cast throws.
        val currentRange = filter.valuesSubject.value as SelectedValues.RangeValues<*>
        var rangeValues: SelectedValues.RangeValues<DateTime>? =
            SelectedValues.RangeValues<DateTime>(currentRange.from as DateTime?, currentRange.to as DateTime?)
        // An open range counts the same as no range.
        if (rangeValues == SelectedValues.openRange) {
            rangeValues = null
        }
        // Falls back to the current week when no range is selected.
        if (rangeValues == null) {
            val dateRange = DynamicDateRangeValue(DynamicDateRange.THIS_WEEK).dynamicDateRange.range
            rangeValues = SelectedValues.RangeValues<DateTime>(dateRange.lowerEndpoint(), dateRange.upperEndpoint())
        }
        rangeSubject = BehaviorSubject.create(rangeValues)
    }

    override fun buildModels(controller: BaseSingleFilterUiController) {
        if (filter.enabled) {
            val currentRange = filter.valuesSubject.value as SelectedValues.RangeValues<*>
            // Unlike the constructor, this step pushes the presenter's range unchanged, with no
            // this-week fallback.
            val rangeValues = SelectedValues.RangeValues<DateTime>(currentRange.from as DateTime?, currentRange.to as DateTime?)
            controller.add(FixedDateRangeSwitchModel(filter.dirty, LambdaDispatcher(24, this) as (Boolean) -> Unit))
            if (filter.dirty) {
                rangeSubject.onNext(rangeValues)
                controller.add(FixedDateRangeFieldsModel(rangeValues, DateRangeChangeHandler(this) as (SelectedValues.RangeValues<DateTime>) -> Unit))
            }
            controller.add(SwitchableLayoutModel(1))
        }
    }
}
