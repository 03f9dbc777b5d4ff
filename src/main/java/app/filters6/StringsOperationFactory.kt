/*
 * Turns selected text values into a Filter on the attribute: the list becomes an Any or All match
 * over a StringsCollection, and a with/without choice becomes an IsNull test. Any other
 * FilterValues kind throws IllegalStateException.
 */
package app.filters6

import app.filter3.DateFilterMode
import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.telderen.All
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.StringsCollection

class StringsOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation =
            when (selectedValues) {
                is FilterValues.AnyAllValues<*> -> {
                    // Each value must be a String or the cast throws; duplicates and an empty list
                    // are kept as given.
                    val stringsCollection = StringsCollection(selectedValues.values.map { it as String })
                    when (selectedValues.anyAll) {
                        MatchMode.ANY -> Any(stringsCollection)
                        MatchMode.ALL -> All(stringsCollection)
                        // A missing match mode is treated the same as ANY.
                        null -> Any(stringsCollection)
                    }
                }
                is FilterValues.WithWithoutValue -> {
                    // WITH maps to IsNull(false), meaning a value is present, and WITHOUT maps to
                    // IsNull(true); other modes throw.
                    val isNull = when (selectedValues.value) {
                        DateFilterMode.WITH -> false
                        DateFilterMode.WITHOUT -> true
                        else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                    }
                    IsNull(isNull)
                }
                else -> throw IllegalStateException("Invalid selectedValues: $selectedValues")
            }.let {
                Filter(attribute, it)
            }
}
