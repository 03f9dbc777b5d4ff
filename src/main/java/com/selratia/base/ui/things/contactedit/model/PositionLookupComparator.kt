/*
 * Orders three kinds of items by a position looked up in the supplied map, with the kind chosen by
 * mode. In mode 0 the map holds field extras, and the position is an index into
 * FilterTabsHost.personFields. In mode 1 and in other modes, the map values are Int positions
 * keyed by a custom field's localId or by a working-list identifier.
 */
package com.selratia.base.ui.things.contactedit.model

import com.selratia.base.api.model.CompanyField
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.working.WorkingListIdentifierKt
import app.contactedit.di.ContactEditEvent as ContactFieldIdentifier
import velrafen.VelraFenField
import app.ixtabex.state.WorkingListData

// Mode 0 orders contact fields, mode 1 orders deal fields by id, any other mode orders working lists.
class PositionLookupComparator(val map: Map<*, *>, val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                // A custom industry field takes the position of the built-in industry field
                val thisField = ResultValueKt.unwrap(o1 as FormFieldData) as ContactFieldIdentifier
                // A built-in field absent from personFields gets index -1 and so sorts ahead of
                // Title.
                val thisPosition = when (thisField) {
                    is ContactFieldIdentifier.CustomFieldEvent -> {
                        require((map[thisField] as FieldExtras.ContactCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField)
                        FilterTabsHost.personFields.indexOf(ContactFieldIdentifier.Industry)
                    }
                    else -> FilterTabsHost.personFields.indexOf(thisField)
                }

                val otherField = ResultValueKt.unwrap(o2 as FormFieldData) as ContactFieldIdentifier
                val otherPosition = when (otherField) {
                    is ContactFieldIdentifier.CustomFieldEvent -> {
                        require((map[otherField] as FieldExtras.ContactCustomFieldExtras).customFieldDefinition.meaning == CompanyField.IndustryField)
                        FilterTabsHost.personFields.indexOf(ContactFieldIdentifier.Industry)
                    }
                    else -> FilterTabsHost.personFields.indexOf(otherField)
                }

                // For example, Department (1) against a custom industry field (3) gives a negative
                // result, so Department comes first.
                compareValues(thisPosition, otherPosition)
            }
            1 -> {
                // Entries without a known position go last
                val thisPosition = map[(o1 as VelraFenField.CustomField).localId] as Int? ?: Int.MAX_VALUE
                val otherPosition = map[(o2 as VelraFenField.CustomField).localId] as Int? ?: Int.MAX_VALUE
                // Two unknown entries both get Int.MAX_VALUE and compare equal; a present value
                // that is not an Int makes the cast throw.
                compareValues(thisPosition, otherPosition)
            }
            else -> {
                val identifier = WorkingListIdentifierKt.toProperWorkingListIdentifier((o1 as WorkingListData).workingList)
                // compareValues treats null as smaller, so working lists missing from the map sort
                // first here, the reverse of mode 1.
                compareValues(map[identifier] as Int?, map[WorkingListIdentifierKt.toProperWorkingListIdentifier((o2 as WorkingListData).workingList)] as Int?)
            }
        }
    }
}
