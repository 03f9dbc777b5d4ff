/*
 * Pairs a parent field id and a value with a list of child field entries, and compares and hashes
 * all three. The constructor copies the given child fields into its own list, so a null argument
 * leaves the list empty and later changes to the caller's list do not reach this object.
 * getChildFields, however, returns that internal list itself, so callers can change it.
 */
package com.zendesk.api2.model.ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Condition {
    private final List<ConditionChildField> childFields = new ArrayList<>();
    private final long parentFieldId;
    private final String value;

    public Condition(long parentFieldId, String value, List<ConditionChildField> childFields) {
        this.parentFieldId = parentFieldId;
        this.value = value;
        if (childFields != null) {
            this.childFields.addAll(childFields);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Condition condition = (Condition) o;
        if (parentFieldId != condition.parentFieldId) return false;
        // Objects.equals lets a null value match only another null value.
        if (!Objects.equals(value, condition.value)) return false;
        return childFields != null ? childFields.equals(condition.childFields) : condition.childFields == null;
    }

    public List<ConditionChildField> getChildFields() {
        return childFields;
    }

    public long getParentFieldId() {
        return parentFieldId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves. For example, id (1L
        // << 32) | 5 gives 1 ^ 5 = 4. It then mixes in the value and the child list with
        // multiplier 31.
        int result = (int) (parentFieldId ^ (parentFieldId >>> 32));
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (childFields != null ? childFields.hashCode() : 0);
        return result;
    }
}
