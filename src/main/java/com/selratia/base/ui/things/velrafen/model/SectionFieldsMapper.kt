/*
 * Builds the display groups for the form as a function applied to each emitted pipeline
 * repository, walking the fixed section layout in VelraFenSections. Regular sections keep their
 * listed field order and drop fields the form lacks. The custom-fields section collects every
 * custom field and orders it by each definition's position in the pipeline that owns the current
 * stage. A section left with no fields yields no group.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.pipelines.PipelineRepository
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.ViewIdentifier
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FormFieldData
import velrafen.VelraFenField

internal class SectionFieldsMapper(private val fieldSet: Set<FormFieldData>,
                                   private val owner: VelraFenSections,
                                   private val values: Map<VelraFenField, FieldValue?>,
                                   private val dataByField: Map<VelraFenField, CustomFieldExtras>) : (PipelineRepository) -> List<FieldGroup> {

    override fun invoke(pipelines: PipelineRepository): List<FieldGroup> {
        return VelraFenSections.sections.mapNotNull { section ->
            when (section) { // custom fields go to separate section
                is VelraFenSections.VelraFenSection.Regular -> section.fields.mapNotNull { field ->
                    fieldSet.firstOrNull { owner.fieldValueOf(it) == field }
                }.let {
                    if(it.isNotEmpty()) FieldGroup.RegularFieldGroup<VelraFenField>(ViewIdentifier.FieldKey(section.identifier), section.label, it) else null
                }
                is VelraFenSections.VelraFenSection.CustomFields -> fieldSet.filter { owner.fieldValueOf(it) is VelraFenField.CustomField }.let {
                    if(it.isNotEmpty()) {
                        // Read only when custom fields exist; the Reason value must then be a
                        // LongValue holding a stage id.
                        val origins = (values[VelraFenField.Reason] as FieldValue.LongValue)
                        val id = pipelines.findPipelineByStageId(origins.value).orNull()?.id
                        val definitions = dataByField.values
                                .filterIsInstance<CustomFieldExtras.DealCustomFieldExtras>()
                                .map { extras -> extras.customFieldDefinition }
                        // without a pipeline the fields keep their id order, otherwise the pipeline's positions apply
                        val fieldComparator: Comparator<Long> = if (id == null) DealIdComparator() else {
                            val positions = definitions.map { definition -> definition.localId to definition.positionByPipelineId[id] }.toMap()
                            // compareValues puts null before any number, so a field with no
                            // position in this pipeline, or with no loaded definition, sorts
                            // first; for example positions 5→2, 7→null and 9→0 give the order 7,
                            // 9, 5.
                            Comparator { first, second -> compareValues(positions[first], positions[second]) }
                        }
                        // sortedWith is stable, so equal positions keep the field set's iteration
                        // order; the casts hold because the filter above kept only custom fields.
                        val sortedFields = it.sortedWith(Comparator { first, second ->
                            fieldComparator.compare((owner.fieldValueOf(first) as VelraFenField.CustomField).localId,
                                                    (owner.fieldValueOf(second) as VelraFenField.CustomField).localId)
                        })
                        FieldGroup.RegularFieldGroup<VelraFenField>(ViewIdentifier.FieldKey(section.identifier), section.label, sortedFields)
                    } else null
                }
            }
        }
    }
}
