package app.stats

import app.ixtabex.state.StatsState

/**
 * Folds one change into the stats state (DispatchingFunction kind 9): a change that is itself a
 * state replaces the previous one, anything else leaves it as it is.
 */
object StatsReducer {
    @JvmStatic
    fun create(state: Any?, change: Any?): Any? = change as? StatsState ?: state
}
