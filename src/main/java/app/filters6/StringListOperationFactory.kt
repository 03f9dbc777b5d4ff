/*
 * Turns a string-list selection into a filter on the attribute and picks the shape by FilterValues
 * subtype. A Boolean SingleValue becomes an inverted null check. AnyAllValues become one Contains
 * filter per string, joined by And for ALL or by Or otherwise. ExactContainsValues become either
 * one Any filter over the whole StringsCollection or an Or of Contains filters, and a
 * WithWithoutValue becomes IsNull. Several branches return an And or Or of Filters rather than a
 * single Filter.
 */
package app.filters6

import app.filter3.ExactContains
import app.filter3.FilterValues
import app.filter3.MatchMode
import app.filter3.DateFilterMode
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Contains
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.Or
import com.selratia.base.telderen.values.StringsCollection

class StringListOperationFactory(val attribute: Attribute) : FilterFactory {
    override fun toOperation(selectedValues: FilterValues): Operation {
        return when (selectedValues) {
            is FilterValues.SingleValue<*> -> {
                // true gives IsNull(false) and false gives IsNull(true); a value that is not a
                // Boolean throws ClassCastException.
                Filter(attribute, IsNull(!(selectedValues.value as Boolean)))
            }
            is FilterValues.AnyAllValues<*> -> {
                // Each term is a full Filter, so ["a","b"] with ALL gives And of Contains("a") and
                // Contains("b"); an empty list gives an And or Or with no terms.
                val terms = selectedValues.values.map { Filter(attribute, Contains(it as String)) }
                when (selectedValues.anyAll) {
                    MatchMode.ALL -> And(terms)
                    else -> Or(terms)
                }
            }
            is FilterValues.ExactContainsValues<*> -> {
                // The cast to List<String> is unchecked, so element types are not verified at this
                // point.
                val values = selectedValues.values as List<String>

                when (selectedValues.exactContains) {
                    // EXACT puts the whole value list into one Any filter, while CONTAINS builds
                    // one Contains filter per value and joins them with Or.
                    ExactContains.EXACT -> {
                        Filter(
                            attribute, Any(
                                StringsCollection(values)
                            )
                        )
                    }
                    ExactContains.CONTAINS -> {
                        val terms = values.map { Filter(attribute, Contains(it)) }
                        Or(terms)
                    }
                    else -> {
                        // Any exactContains mode other than EXACT or CONTAINS throws
                        // IllegalStateException.
                        throw java.lang.IllegalStateException("Invalid selectedValues: ${selectedValues}")
                    }
                }
            }
            is FilterValues.WithWithoutValue -> {
                val isNull = when (selectedValues.value) {
                    DateFilterMode.WITH -> false
                    DateFilterMode.WITHOUT -> true
                    else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                }
                // WITHOUT gives IsNull(true) and WITH gives IsNull(false); any other mode throws
                // IllegalStateException.
                Filter(attribute, IsNull(isNull))
            }
            else -> {
                // Subtypes without a branch, such as RangeValues, end here with
                // IllegalStateException.
                throw java.lang.IllegalStateException("Invalid selectedValues: ${selectedValues}")
            }
        }
    }
}
