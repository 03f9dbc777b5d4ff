/*
 * Adds the model for one filter part to the controller, choosing the model by kind. A text value
 * part becomes an editable text model holding the current value, and any other part becomes a
 * with/without model. Both models report changes through a LambdaDispatcher built with this
 * object.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view

import app.agenda2.LambdaDispatcher
import searchmodels.EditableTextModel
import app.filter3.FilterValues as SelectedValues
import com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value.WithWithoutValueModel
import filter.ui.FilterUiPart
import filter.ui.SimpleValuesPresenter
import filter.ui.WithWithoutUiPart

class SingleFilterPartModels(val filterPart: FilterUiPart, val kind: Int): FilterModelBuilder {
    override fun buildModels(controller: BaseSingleFilterUiController) {
        // kind 0 is a text value part, every other kind a with/without value part
        when(kind) {
            0 -> {
                val valuePresenter = filterPart as SimpleValuesPresenter
                if (valuePresenter.enabled) {
                    // Any non-String or null value shows as an empty string. A current value that
                    // is not a SingleValue fails the cast instead.
                    val stringValue: String =
                            (valuePresenter.currentState().value as SelectedValues.SingleValue<*>).value as? String ?: ""

                    controller.add(
                            EditableTextModel(
                                    stringValue,
                                    LambdaDispatcher(26, this)
                            )
                    )
                }
            }
            else -> {
                // Unlike the text branch, this model is added without checking an enabled flag.
                // The part must be a WithWithoutUiPart, or the cast throws.
                val partState = (filterPart as WithWithoutUiPart).withWithout

                val onWithWithoutChanged = LambdaDispatcher(27, this)

                controller.add(
                        WithWithoutValueModel(partState, onWithWithoutChanged)
                )
            }
        }
    }
}
