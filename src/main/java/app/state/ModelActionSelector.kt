/*
 * Selects outcome picker actions inside Rx chains. Each instance acts as a predicate or a cast for
 * one of two action types, chosen by its id, and the companion holds the four instances.
 */
package app.state

import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel
import rx.functions.Func1

// Even ids test for an action type, odd ids cast to it.
class ModelActionSelector(val id: Int) : Func1<Any?, Any?> {
    /**
     * Any id above 2 falls through to the FilterValueChanged cast, which throws ClassCastException
     * for a value of another type.
     */
    override fun call(value: Any?): Any? =
        when (id) {
            0 -> value is TalvaVioPickerModel.Action.OutcomePicked
            1 -> value as TalvaVioPickerModel.Action.OutcomePicked
            2 -> value is TalvaVioPickerModel.Action.FilterValueChanged
            else -> value as TalvaVioPickerModel.Action.FilterValueChanged
        }

    companion object {
        @JvmField val IS_FILTER_CHANGED = ModelActionSelector(2)
        @JvmField val AS_FILTER_CHANGED = ModelActionSelector(3)
        @JvmField val IS_OUTCOME_PICKED = ModelActionSelector(0)
        @JvmField val AS_OUTCOME_PICKED = ModelActionSelector(1)
    }
}
