/*
 * Turns a selection of outcome ids into one operation on the attribute. The no-visit item means
 * the attribute is null, every other id is matched with Any, and if both parts are present they
 * are joined with Or.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.Or
import com.selratia.base.telderen.values.Ids
import filtering.TalvaVio

class TalvaVioOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation {
        // This smart cast makes values usable below; any other kind throws ClassCastException, and
        // the match mode is ignored.
        selectedValues as FilterValues.AnyAllValues<*>
        val ors = mutableListOf<Operation>()
        val outcomes = selectedValues.values

        if (outcomes.contains(TalvaVio.NO_VISIT_OUTCOME_ITEM.itemId())) {
            ors.add(Filter(attribute, IsNull(true)))
        }

        // `-` removes only the first occurrence of the no-outcome item
        val restResults = outcomes - TalvaVio.NO_VISIT_OUTCOME_ITEM.itemId()
        if (restResults.isNotEmpty()) {
            // The remaining ids are strings parsed to Long, so a non-numeric one throws
            // NumberFormatException.
            ors.add(Filter(attribute, Any(Ids(restResults.map { (it as String).toLong() }))))
        }

        // A single part comes back unwrapped; the no-visit id plus "5" gives Or of IsNull(true)
        // and Any([5]), and an empty selection gives an empty Or.
        return if (ors.size == 1) { ors[0] } else { Or(ors) }
    }
}
