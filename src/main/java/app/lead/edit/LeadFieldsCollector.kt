/*
 * Turns a list of resource schemas into a set of lead field selectors. Each schema is parsed into
 * rules by the owner's accountRepository, only LEAD rules are kept, and their requiredFields are
 * flattened and cast to LeadFieldSelector.
 */
package app.lead.edit

import app.fields.FieldSelector
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.ResourceSchema

// Collects the distinct lead field selectors required by the lead rules.
class LeadFieldsCollector(
    val owner: LeadFieldOptionsLoader
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val iterable = p1 as com.google.common.collect.ImmutableList<ResourceSchema>
        val parser = owner.accountRepository
        val list = iterable.map { parser.parseRules(it) }
        val list1 = list.filter { it.entityType == EntityType.LEAD }
        val list2 = ArrayList<FieldSelector>()
        for (element in list1) {
            list2.addAll(element.requiredFields)
        }
        val list3 = ArrayList<FieldSelector.LeadFieldSelector>()
        for (selector in list2) {
            // A lead rule requiring a non-lead selector makes this cast throw ClassCastException.
            list3.add(selector as FieldSelector.LeadFieldSelector)
        }
        // toSet removes duplicate selectors while keeping first-seen order; an empty schema list
        // yields an empty set.
        return list3.toSet<FieldSelector.LeadFieldSelector?>().toSet<FieldSelector.LeadFieldSelector?>()
    }
}
