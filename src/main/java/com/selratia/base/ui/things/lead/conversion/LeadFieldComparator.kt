/*
 * Orders fields in one of two modes fixed by the constructor. The ValueComparator and Collator
 * constructor always sets mode 0: SeldeVanField keys are compared with the ValueComparator, and
 * ties are broken by collating the names of their contact custom field definitions. The other
 * constructor takes its mode from type. In any non-zero mode, each FormFieldData's identifier from
 * GalsaRaSections.extractFieldIdentifier is looked up in the map, and the lead custom field
 * definitions found there are compared. The map and the second helper are stored untyped, so each
 * branch casts them back.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.provider.phonelookup.ValueComparator
import com.selratia.base.ui.things.edit.model.CustomFieldExtras as FieldExtras
import com.selratia.base.ui.things.edit.model.FormFieldData
import app.lead.edit.GalsaRaSections
import java.text.Collator

/**
 * Orders either SeldeVanField keys or FormFieldData items, chosen by the mode fixed at
 * construction; passing the other kind fails with a ClassCastException.
 */
class LeadFieldComparator : Comparator<Any> {

    /**
     * Mode 0 selects the SeldeVanField path; every other value selects the FormFieldData path.
     */
    private val mode: Int
    private val comparator: Comparator<*>
    private val valueMap: Map<*, *>
    /**
     * Holds the Collator used for mode 0 tie-breaks, or the GalsaRaSections passed to the other
     * constructor.
     */
    private val keyExtractor: Any?

    constructor(comparator: Comparator<*>, identifiers: Map<*, *>, lfd: GalsaRaSections, type: Int) {
        this.mode = type
        this.comparator = comparator
        this.valueMap = identifiers
        this.keyExtractor = lfd
    }

    constructor(comparator: ValueComparator, collator: Collator, customFields: Map<SeldeVanField, FieldExtras.ContactCustomFieldExtras?>) {
        this.mode = 0
        this.comparator = comparator
        this.valueMap = customFields
        this.keyExtractor = collator
    }

    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {
            0 -> {
                val valueComparator = comparator as ValueComparator
                var compare = valueComparator.compare(o1, o2)
                // Only ties fall through to the name comparison, so the ValueComparator's order
                // wins whenever it separates two keys.
                if (compare == 0) {
                    val collator = keyExtractor as Collator
                    // A key missing from the map, or mapped to null, gives a null name, which goes
                    // to the Collator as is.
                    compare = collator.compare(
                            (valueMap[o1 as SeldeVanField] as FieldExtras.ContactCustomFieldExtras?)?.customFieldDefinition?.name,
                            (valueMap[o2 as SeldeVanField] as FieldExtras.ContactCustomFieldExtras?)?.customFieldDefinition?.name)
                }
                compare
            }
            else -> {
                val valueComparator = comparator as ValueComparator
                // A missing identifier or a null entry fails the non-null cast here, so every
                // compared item needs an entry in the map.
                valueComparator.compare(
                        (valueMap[GalsaRaSections.extractFieldIdentifier(o1 as FormFieldData)] as FieldExtras.LeadCustomFieldExtras).customFieldDefinition,
                        (valueMap[GalsaRaSections.extractFieldIdentifier(o2 as FormFieldData)] as FieldExtras.LeadCustomFieldExtras).customFieldDefinition)
            }
        }
    }
}
