package app.map2

/**
 * The map screen's view state as DispatchingFunction kind 1 folds it.
 */
open class MapViewState

/**
 * Folds one change into the map view state: a change that is itself a state replaces the previous
 * one, anything else leaves it as it is.
 */
object MapViewStateReducer {
    @JvmStatic
    fun create(state: Any?, change: Any?): Any? = change as? MapViewState ?: state
}
