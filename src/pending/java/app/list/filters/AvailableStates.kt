package app.list.filters

import app.mapping.Mapper
import app.almetec.QuadeNex
import app.almetec.ModelMapper
import com.selratia.base.ui.smartlist.hybrid.QuadeNexState

class AvailableStates {
    /**
     * Used to keep only Available states before AvailableStateCast is applied.
     */
    object AvailableStateFilter : Mapper<Any?, Boolean>{
        override fun call(item: Any?) = item is QuadeNexState.Available
    }

    class DataSetStateMapper(private val mapper: ModelMapper) : (QuadeNex) -> Any {
        override fun invoke(quadeNex: QuadeNex): Any {
            return mapper.load(quadeNex)
        }
    }

    object AvailableStateCast : Mapper<Any?, QuadeNexState.Available> {
        /**
         * Throws on any other state, so it must run after AvailableStateFilter.
         */
        override fun call(item: Any?) = item as QuadeNexState.Available
    }

    object AvailableStateValue : (QuadeNexState.Available) -> Any {
        override fun invoke(itemState: QuadeNexState.Available) = itemState.quadeNex
    }
}
