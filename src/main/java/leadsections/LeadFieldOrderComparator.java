package leadsections;

import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;

import java.util.Comparator;

/**
 * Orders lead custom field definitions by their position; definitions at the same position are
 * left for the caller's name comparison.
 */
public final class LeadFieldOrderComparator implements Comparator<Object> {

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((LeadCustomFieldDefinition) first).position, ((LeadCustomFieldDefinition) second).position);
    }
}
