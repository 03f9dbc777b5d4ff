/*
 * Groups form fields into labelled sections inside validate, which returns the groups as one
 * synchronous emission. Each field's key is read from its view identifier and tested against each
 * section's predicate in list order. Fields that no section claims go into a trailing unlabelled
 * group keyed by PrimaryNameField.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.R
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldGroup.RegularFieldGroup
import com.selratia.base.ui.things.edit.model.FieldLabel.StringResourceLabel
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.ValidationSource
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt.viewIdentifierOf
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable

/**
 * Lays the lead conversion form out in sections, in this order: the owner, the contact person
 * (its toggle, then the person's fields), the company (its toggle, then its fields), the deal and
 * the task, then any field no section names. A section with no field on the form is left out.
 */
class SeldeVanFieldLayoutProcessor : ValidationSource<SeldeVanField> {

    /**
     * A section pairs the key used for its group with a predicate on field keys; the section's own
     * marker also satisfies its predicate, so the marker joins that group. Fields inside a group
     * keep the iteration order of requiredFields.
     */
    private class Section(val identifier: SeldeVanField, val label: StringResourceLabel?, val holds: (SeldeVanField) -> Boolean)

    private val sections = listOf(
        Section(SeldeVanField.ContactNameField, StringResourceLabel(R.string.lead_conversion_owner_label)) {
            it == SeldeVanField.ContactNameField
        },
        Section(SeldeVanField.SpecialField.SpecialFieldSix, StringResourceLabel(R.string.lead_conversion_section_person)) {
            it == SeldeVanField.SpecialField.SpecialFieldSix || it is SeldeVanField.PersonField
        },
        Section(SeldeVanField.SpecialField.SpecialFieldOne, StringResourceLabel(R.string.lead_conversion_section_company)) {
            it == SeldeVanField.SpecialField.SpecialFieldOne || it is SeldeVanField.CompanyField
        },
        Section(SeldeVanField.SpecialField.SpecialFieldTwo, StringResourceLabel(R.string.title_deals)) {
            it == SeldeVanField.SpecialField.SpecialFieldTwo || it is SeldeVanField.DealField
        },
        Section(SeldeVanField.SpecialField.SpecialFieldSeven, StringResourceLabel(R.string.title_tasks)) {
            it == SeldeVanField.SpecialField.SpecialFieldSeven || it == SeldeVanField.AmountField ||
                it == SeldeVanField.CloseDateField || it == SeldeVanField.PipelineField || it == SeldeVanField.ProbabilityField
        }
    )

    override fun validate(values: Map<SeldeVanField, FieldValue>,
                          requiredFields: Set<FormFieldData>,
                          errors: Map<SeldeVanField, CustomFieldExtras>): Observable<*> {
        // A field whose identifier is not a FieldKey, or whose key is not a SeldeVanField, gets
        // null here, matches no section and so falls into the trailing group.
        val keyOf = { field: FormFieldData -> (viewIdentifierOf(field) as? ViewIdentifier.FieldKey<*>)?.key as? SeldeVanField }
        val placed = HashSet<FormFieldData>()
        val groups = ArrayList<FieldGroup>()
        for (section in sections) {
            // This filter does not skip fields placed earlier, so each field joins only one
            // section because the five predicates are disjoint.
            val fields = requiredFields.filter { field -> keyOf(field)?.let(section.holds) ?: false }
            if (fields.isNotEmpty()) {
                placed.addAll(fields)
                groups.add(RegularFieldGroup(ViewIdentifier.FieldKey(section.identifier), section.label, fields))
            }
        }
        // For example, a SpecialFieldThree field matches no predicate, so it is collected here
        // with any field whose key could not be read.
        val rest = requiredFields.filter { it !in placed }
        if (rest.isNotEmpty()) {
            groups.add(RegularFieldGroup(ViewIdentifier.FieldKey(SeldeVanField.PrimaryNameField), null, rest))
        }
        // ScalarSynchronousObservable emits the list once on subscribe and then completes.
        return ScalarSynchronousObservable.create<List<FieldGroup>>(groups)
    }
}
