package app.filter.value

import app.filter3.FilterValues

/**
 * Keeps the loaded values that are selected, in load order; selected values that were not loaded
 * are left to the removed-value label.
 */
class TextValuesFilter(private val selectedValues: FilterValues.AnyAllValues<*>) : (List<String>) -> List<String> {
    override fun invoke(values: List<String>): List<String> = values.filter { it in selectedValues.values }
}
