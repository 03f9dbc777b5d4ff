package com.selratia.base.ui.things.utils

import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.ResourceSchema
import com.google.common.collect.ImmutableList
import app.fields.CriteriaValue
import app.fields.FieldSelector

class ContactFieldSelectorsCollector(private val source: ThingsDataSources, private val primaryOnly: Boolean) : Function1<ImmutableList<ResourceSchema>, Set<FieldSelector.ContactFieldSelector>> {

    /**
     * Keeps only contact rules that carry a flag criterion whose flag equals primaryOnly, then
     * collects their required fields in rule order, each once.
     */
    override fun invoke(schemas: ImmutableList<ResourceSchema>): Set<FieldSelector.ContactFieldSelector> {
        return schemas
                .map { source.settings.parseRules(it); }
                .filter { it.entityType == EntityType.CONTACT && it.fieldsCriteria.any {
                    fieldsCriteria -> fieldsCriteria.fieldSelector == FieldSelector.ContactFieldSelector.IsOrganisation.INSTANCE && (fieldsCriteria.value as? CriteriaValue.FlagSelector)?.flag == primaryOnly }
                }
                .flatMap { it.requiredFields }
                .map { it as FieldSelector.ContactFieldSelector }
                .toSet()
    }
}
