/*
 * Orders LeadCustomFieldDefinition objects for sorting: a definition with no meaning ranks by its
 * position, and one with any meaning ranks as Integer.MAX_VALUE, so it sorts after the rest.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByPositionComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        LeadCustomFieldDefinition leadCustomFieldDefinition = (LeadCustomFieldDefinition) first;
        // For example, positions 3 and 1, both with a null meaning, sort as 1 then 3.
        Integer valueOf = leadCustomFieldDefinition.meaning == null ? Integer.valueOf(leadCustomFieldDefinition.position) : Integer.MAX_VALUE;
        LeadCustomFieldDefinition leadCustomFieldDefinition2 = (LeadCustomFieldDefinition) second;
        return ComparisonsKt.compareValues(valueOf, leadCustomFieldDefinition2.meaning == null ? Integer.valueOf(leadCustomFieldDefinition2.position) : Integer.MAX_VALUE);
    }
}
