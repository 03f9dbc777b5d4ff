/*
 * Maps a text selection to one Filter on the attribute. A String SingleValue becomes a Contains
 * match, a WithWithoutValue becomes an IsNull check, and any other subtype throws
 * IllegalStateException.
 */
package app.filters6

import app.filter3.DateFilterMode
import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Contains
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation

class TextOperationFactory(val attribute: Attribute) : FilterFactory {
    override fun toOperation(selectedValues: FilterValues): Operation {
        return when (selectedValues) {
            is FilterValues.SingleValue<*> -> {
                // A value that is not a String throws ClassCastException.
                Filter(attribute, Contains(selectedValues.value as String))
            }
            is FilterValues.WithWithoutValue -> {
                // WITH gives IsNull(false) and WITHOUT gives IsNull(true); any other mode throws
                // IllegalStateException.
                val isNull = when (selectedValues.value) {
                    DateFilterMode.WITH -> false
                    DateFilterMode.WITHOUT -> true
                    else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                }
                Filter(attribute, IsNull(isNull))
            }
            else -> throw IllegalStateException("Invalid selectedValues: ${selectedValues}")
        }
    }
}
