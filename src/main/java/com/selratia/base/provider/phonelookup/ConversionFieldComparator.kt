/*
 * Compares values by a delegate comparator after converting both sides according to id. Id 0
 * compares them as they are and breaks ties by the priority of each kind. Id 1 unwraps deal fields
 * to their custom-field identifiers, and any other id maps form field data to its field value. An
 * argument of another type fails its cast.
 */
package com.selratia.base.provider.phonelookup

import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.lead.conversion.SeldeVanField as SeldeVanFieldIdentifier
import com.selratia.base.ui.things.lead.conversion.SeldeVanFields
import velrafen.VelraFenField as DealFieldIdentifier
import java.util.Comparator

class ConversionFieldComparator(@JvmField val _delegate: Comparator<Any?>, @JvmField val id: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        when (id) {
            0 -> {
                val delegateComparison: Int = _delegate.compare(lhs, rhs)
                if (delegateComparison == 0)
                    // Among delegate ties the lower priority sorts first; priorities 1 and 3 give
                    // a negative result.
                    return compareValues(ContextHolder.priority((lhs as ContextHolder.AttributeFilterConfig).kind), ContextHolder.priority((rhs as ContextHolder.AttributeFilterConfig).kind))
                return delegateComparison
            }
            1 -> {
                return _delegate.compare(((lhs as SeldeVanFieldIdentifier) as SeldeVanFieldIdentifier.DealField).identifier as DealFieldIdentifier.CustomField, ((rhs as SeldeVanFieldIdentifier) as SeldeVanFieldIdentifier.DealField).identifier as DealFieldIdentifier.CustomField)
            }
            else -> {
                return _delegate.compare(SeldeVanFields.fieldValueOf(lhs as FormFieldData) as SeldeVanFieldIdentifier, SeldeVanFields.fieldValueOf(rhs as FormFieldData) as SeldeVanFieldIdentifier)
            }
        }
    }
}
