/*
 * When its part is enabled, adds one numerical range model to the collector; otherwise it adds
 * nothing. Changes from the model go to a RangeChangedHandler built with this part.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import app.filter3.FilterValues as SelectedValues
import com.selratia.base.ui.filtering2.single_filter_ui.view.range.NumericalRangeModel
import filter.ui.NumericalRangeUiPart

class RangeFilterPart(val filterState: NumericalRangeUiPart): FilterModelBuilder {

    override fun buildModels(modelCollector: BaseSingleFilterUiController) {
        if (filterState.enabled) {
            val rangeValues = filterState.valueSubject.getValue() as SelectedValues.RangeValues<*>
            // Copies the bounds into RangeValues with Number bounds, so the model gets a numeric
            // range whatever the subject's type argument is; a null bound stays null.
            var selectedValues = SelectedValues.RangeValues(rangeValues.from as Number?, rangeValues.to as Number?)
            val onRangeChanged = RangeChangedHandler(this)
            modelCollector.add(
                    NumericalRangeModel(
                            6L,
                            filterState.config,
                            selectedValues,
                            filterState.textValue,
                            onRangeChanged as (SelectedValues.RangeValues<out Number>) -> Unit,
                            {
                                // Reads the subject again each time the lambda runs, so the model
                                // sees the current range rather than the copy taken when the
                                // models were built.
                                val value = filterState.valueSubject.getValue() as SelectedValues.RangeValues<*>
                                SelectedValues.RangeValues(value.from as Number?, value.to as Number?)
                            })
            )
        }
    }
}
