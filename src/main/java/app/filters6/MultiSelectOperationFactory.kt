/*
 * Maps a multi-select choice to a Filter on the attribute's JSON form, following the same branches
 * as IdSetOperationFactory. AnyAllValues of Long ids become All when the match mode is ALL and Any
 * otherwise. A WithWithoutValue becomes an IsNull check, and other subtypes throw
 * IllegalArgumentException.
 */
package app.filters6

import app.filter3.FilterValues
import app.filter3.MatchMode
import app.filter3.DateFilterMode
import com.selratia.base.telderen.All
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.SmartAttributesKt
import com.selratia.base.telderen.values.Ids

/***
 * Handles both ANY / ALL
 */
class MultiSelectOperationFactory(val attribute: Attribute) : FilterFactory {
    override fun toOperation(selectedValues: FilterValues): Operation {
        return when (selectedValues) {
            is FilterValues.AnyAllValues<*> -> {
                // A value that is not a Long makes the cast throw ClassCastException, so
                // selections must already hold numeric ids.
                val idSet = Ids(selectedValues.values.map { it as Long })
                val parameter = when (selectedValues.anyAll) {
                    MatchMode.ALL -> All(idSet)
                    else -> Any(idSet)
                }
                // The attribute goes through toAttributeJson rather than being used as given,
                // unlike the date, relative-day, text and string-list factories.
                Filter(SmartAttributesKt.toAttributeJson(attribute), parameter)
            }
            is FilterValues.WithWithoutValue -> {
                // WITHOUT gives IsNull(true) and WITH gives IsNull(false); any other mode throws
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
