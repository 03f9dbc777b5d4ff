/*
 * Maps a selected list of ids, or a with/without choice, to a Filter on the attribute: the ids
 * become an Any or All match, and with/without becomes an IsNull test. Any other kind throws
 * IllegalStateException.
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
import com.selratia.base.telderen.values.Ids

class IdsOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation =
            when (selectedValues) {
                is FilterValues.AnyAllValues<*> -> {
                    // Every selected value must be a Long or the cast throws; an empty list is
                    // passed on unchanged.
                    val ids = Ids(selectedValues.values.map { it as Long })
                    when (selectedValues.anyAll) {
                        MatchMode.ANY -> Any(ids)
                        MatchMode.ALL -> All(ids)
                        // No match mode falls back to Any, the same as ANY.
                        null -> Any(ids)
                    }
                }
                is FilterValues.WithWithoutValue -> {
                    // WITH gives IsNull(false), keeping records where the attribute is set, and
                    // WITHOUT gives IsNull(true); other modes throw.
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
