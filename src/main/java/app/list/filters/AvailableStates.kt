/*
 * Supplies small function objects for a list pipeline: a filter and a cast for
 * DataSetHolder.AvailableQuadeNex items, a reader of their spec, and a loader that maps a QuadeNex
 * through ModelMapper.
 */
package app.list.filters

import rx.functions.Func1 as Mapper
import app.almetec.QuadeNex
import app.almetec.ModelMapper
import app.dataset.DataSetHolder

class AvailableStates {
    object AvailableStateFilter : Mapper<Any?, Boolean>{
        override fun call(item: Any?) = item is DataSetHolder.AvailableQuadeNex
    }

    class DataSetStateMapper(private val mapper: ModelMapper) : (QuadeNex) -> Any {
        override fun invoke(quadeNex: QuadeNex): Any {
            return mapper.load(quadeNex)
        }
    }

    object AvailableStateCast : Mapper<Any?, DataSetHolder.AvailableQuadeNex> {
        /**
         * Throws ClassCastException on any other type, so apply AvailableStateFilter first.
         */
        override fun call(item: Any?) = item as DataSetHolder.AvailableQuadeNex
    }

    object AvailableStateValue : (DataSetHolder.AvailableQuadeNex) -> Any {
        override fun invoke(itemState: DataSetHolder.AvailableQuadeNex) = itemState.spec
    }
}
