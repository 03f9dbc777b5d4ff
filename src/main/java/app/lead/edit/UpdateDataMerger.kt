/*
 * Merges one field change into the form data by first delegating to VelraFenChangeApplier, then
 * overlaying extra entries. Only a Status change adds an entry: when the form already holds an
 * unqualified reason and the new status is not unqualified, the reason is set to null. All other
 * changes return the delegate's result unchanged.
 */
package app.lead.edit

import com.selratia.base.api.model.LeadStatus
import com.selratia.base.ui.things.velrafen.model.VelraFenChangeApplier
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldMerger
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.util.CachedValues
import galsara.GalsaRaEvent
import java.util.LinkedHashMap
import java.util.NoSuchElementException

class UpdateDataMerger(
    val defaultUserUpdateProcessor: VelraFenChangeApplier<GalsaRaEvent>
) : FieldMerger<GalsaRaEvent> {

    override fun merge(currentData: Map<GalsaRaEvent, FieldValue?>, pair: Pair<ViewIdentifier<GalsaRaEvent>, FieldValue?>): Map<GalsaRaEvent, FieldValue?> {
        // m is the base merge result; entries placed in map1 are applied over it at the end.
        val m = defaultUserUpdateProcessor.merge(currentData, pair)
        val change = pair.first as ViewIdentifier<*>?
        val value = pair.second
        val map1 = LinkedHashMap<GalsaRaEvent, FieldValue?>()
        if (change is ViewIdentifier.FieldKey) {
            if (change.key == GalsaRaEvent.Status) {
                // A Status change must carry a LongValue; null or another type throws here.
                val longValue = value as FieldValue.LongValue
                // Clearing is only considered when a non-null reason is already present.
                if (currentData[GalsaRaEvent.UnqualifiedReason] != null) {
                    var stage: LeadStatus? = null
                    // Linear search over the cached statuses, stopping at the first with a
                    // matching serverId.
                    for (element in CachedValues.positionedItems.get()) {
                        if (element.serverId == longValue.value) {
                            stage = element
                            break
                        }
                    }
                    // A status id absent from the cache throws NoSuchElementException instead of
                    // being skipped.
                    val unqualified = (stage ?: throw NoSuchElementException("Collection contains no element matching the predicate.")).isUnqualified
                    // Moving to a stage that is not unqualified clears the unqualified reason
                    if (!unqualified) {
                        map1.put(GalsaRaEvent.UnqualifiedReason, null)
                    }
                }
            }
        } else if (change !is ViewIdentifier.AddressChange && change !is ViewIdentifier.UnsupportedChange) {
            val isDateChange = change is ViewIdentifier.DateChange
        }
        // Map plus lets map1 win, so if m holds UnqualifiedReason = X and map1 holds null, the
        // result holds null.
        return m + map1
    }
}
