/*
 * Converts an id-set selection into a Filter on the attribute's JSON form, produced by
 * SmartAttributesKt.toAttributeJson. AnyAllValues become an All or Any match over an Ids set built
 * from Long values. A WithWithoutValue becomes an IsNull check, and every other subtype throws
 * IllegalArgumentException.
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
import com.selratia.base.telderen.SmartAttributesKt
import com.selratia.base.telderen.values.Ids

class IdSetOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation {
        return when (selectedValues) {
            is FilterValues.AnyAllValues<*> -> {
                // Every selected value must be a Long, or the cast throws ClassCastException; an
                // empty selection still builds Ids from an empty list.
                val idSet = Ids(selectedValues.values.map { it as Long })
                // Only ALL selects All; any other match mode falls back to Any.
                val parameter = when (selectedValues.anyAll) {
                    MatchMode.ALL -> All(idSet)
                    else -> Any(idSet)
                }
                Filter(SmartAttributesKt.toAttributeJson(attribute), parameter)
            }
            is FilterValues.WithWithoutValue -> {
                // WITHOUT gives IsNull(true) and WITH gives IsNull(false); other modes throw
                // IllegalStateException.
                val isNull = when (selectedValues.value) {
                    DateFilterMode.WITH -> false
                    DateFilterMode.WITHOUT -> true
                    else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                }
                Filter(SmartAttributesKt.toAttributeJson(attribute), IsNull(isNull))
            }
            else -> throw IllegalArgumentException("Wrong selected values type ${selectedValues}")
        }
    }
}
