/*
 * Defines the fixed section layout of the deal edit form and, as its validation source, turns form
 * values into an observable list of field groups. On each emission of the cached pipelines,
 * validate runs SectionFieldsMapper, which matches form entries to layout fields through
 * fieldValueOf. When the Pipeline value maps to a required-fields filter, validate places a
 * read-only info group naming a stage before those sections.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.R
import com.selratia.base.ui.things.velrafen.DealFieldsFilter
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldLabel
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.ValidationSource
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt.viewIdentifierOf
import com.selratia.base.util.CachedValues
import velrafen.VelraFenField
import velrafen.DealFieldsFilterMapper.toFieldsFilter
import rx.Observable

class VelraFenSections(private val fieldLoader: DealStageResolver) : ValidationSource<VelraFenField> {

    override fun validate(values: Map<VelraFenField, FieldValue?>,
                          fieldSet: Set<FormFieldData>,
                          dataByField: Map<VelraFenField, CustomFieldExtras>): Observable<*> {

        // The mapper is rerun on every pipeline emission, so custom field order follows pipeline
        // changes.
        val sectionFields = CachedValues.pipelines.observe()
                                        .map(SectionFieldsMapper(fieldSet, this, values, dataByField))

        // Only a LongValue counts here; a missing, null or differently typed Pipeline value gives
        // no filter and so no info group.
        val pipelineFilter = values[VelraFenField.Pipeline]?.let { it as? FieldValue.LongValue }?.let { toFieldsFilter(it) }
        val info = if(pipelineFilter != null) when (pipelineFilter) {
            // With all fields shown there is no info to add.
            DealFieldsFilter.ALL_FIELDS -> null
            DealFieldsFilter.REQUIRED_FIELDS -> {
                // Read-only info is shown only when Reason has already resolved to RelatedObjectExtras;
                // until then no info group is added.
                val reason = (dataByField[VelraFenField.Reason] as? CustomFieldExtras.RelatedObjectExtras)?.name
                if (reason != null) {
                    val value = ViewIdentifier.FieldKey(VelraFenField.ContactField.Fax)
                    val header = FieldLabel.StringResourceLabel(R.string.edit_stage_readonly_info)
                    FieldGroup.ReadonlyInfoFieldGroup(value, header, reason)
                } else null
            }
            DealFieldsFilter.REQUIRED_FIELDS_FOR_NEXT_STAGE -> {
                // Needs Reason to hold a LongValue stage id; the info group names the stage that
                // comes after it, and nothing is added when there is none.
                val stage = fieldLoader.nextStage((values[VelraFenField.Reason] as FieldValue.LongValue).value)
                if (stage != null) {
                    // Both info groups use the same key and header, so at most one can appear.
                    val value = ViewIdentifier.FieldKey(VelraFenField.ContactField.Fax)
                    val header = FieldLabel.StringResourceLabel(R.string.edit_stage_readonly_info)
                    FieldGroup.ReadonlyInfoFieldGroup(value, header, stage.name)
                } else null
            }
        } else null

        // The info is worked out once per validate call, not per emission, and is placed ahead of
        // every emitted section list.
        val readonlyInfo = listOfNotNull(info)
        return sectionFields.map { sections -> readonlyInfo + sections }
    }

    /**
     * Gives the key SectionFieldsMapper compares layout fields with: the field itself for
     * FieldKey, the id for address and date changes, and an exception for unsupported changes.
     */
    internal fun fieldValueOf(field: FormFieldData): Any? = when (val identifier = viewIdentifierOf(field)) {
        is ViewIdentifier.FieldKey -> identifier.key
        is ViewIdentifier.AddressChange -> identifier.id
        is ViewIdentifier.DateChange -> identifier.id
        is ViewIdentifier.UnsupportedChange -> throw UnsupportedOperationException()
    }

    companion object {

        /**
         * List order sets group order and each field list sets the order within its group; the
         * first section has no label, and the ContactField values serve only as section keys.
         */
        internal val sections = listOf(
                VelraFenSection.Regular(VelraFenField.ContactField.Email,
                                        null,
                                        listOf(VelraFenField.Amount,
                                               VelraFenField.Notes,
                                               VelraFenField.Source,
                                               VelraFenField.Tags)),

                VelraFenSection.Regular(VelraFenField.ContactField.Website,
                                        FieldLabel.StringResourceLabel(R.string.fragment_edit_deal_section_basic),
                                        listOf(VelraFenField.Reason,
                                               VelraFenField.Owner,
                                               VelraFenField.Attachments,
                                               VelraFenField.Probability,
                                               VelraFenField.Stage,
                                               VelraFenField.Company,
                                               VelraFenField.Date2,
                                               VelraFenField.Name)),

                VelraFenSection.CustomFields(VelraFenField.ContactField.Phone,
                                             FieldLabel.StringResourceLabel(R.string.fragment_contact_edit_section_custom_fields)))
    }

    internal sealed class VelraFenSection  {
        /**
         * Has no field list because its content is every custom field found in the form.
         */
        data class CustomFields(val identifier: VelraFenField.ContactField.Phone, val label: FieldLabel.StringResourceLabel?) : VelraFenSection()
        data class Regular(val identifier: VelraFenField.ContactField, val label: FieldLabel.StringResourceLabel?, val fields: List<VelraFenField>) : VelraFenSection()
    }
}
