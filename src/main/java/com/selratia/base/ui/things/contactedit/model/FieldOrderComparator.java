/*
 * Orders custom field definitions by position, using mode 0 for contact definitions and any other
 * mode for generic definitions.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FieldOrderComparator implements Comparator {
    /**
     * The value 0 selects the contact ordering that sends definitions with a meaning last; any
     * other value compares positions only.
     */
    public final int comparatorId;

    public FieldOrderComparator(int i) {
        this.comparatorId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorId) {
            case 0: {
                // Definitions with a meaning are sorted last
                ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) obj;
                Integer valueOf = contactCustomFieldDefinition.meaning == null ? Integer.valueOf(contactCustomFieldDefinition.position) : Integer.valueOf(Integer.MAX_VALUE);
                ContactCustomFieldDefinition contactCustomFieldDefinition2 = (ContactCustomFieldDefinition) obj2;
                // Example: positions 3 and 1 with meanings null and non-null map to 3 and
                // MAX_VALUE, so the first sorts earlier; two definitions that both have a meaning
                // compare equal.
                return ComparisonsKt.compareValues(valueOf, contactCustomFieldDefinition2.meaning == null ? Integer.valueOf(contactCustomFieldDefinition2.position) : Integer.valueOf(Integer.MAX_VALUE));
            }
            default:
                return ComparisonsKt.compareValues(((CustomFieldDefinition) obj).position, ((CustomFieldDefinition) obj2).position);
        }
    }
}
