/*
 * Turns a single selected text value into a Contains operation on the given attribute, wrapped in
 * a Filter; any other FilterValues kind throws IllegalStateException, and a non-String value fails
 * its cast.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Contains
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.Operation

class ContainsOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation =
            when (selectedValues) {
                is FilterValues.SingleValue<*> -> Contains(selectedValues.value as String)
                else -> throw IllegalStateException("Invalid selectedValues: $selectedValues")
            }.let {
                Filter(attribute, it)
            }
}
