/*
 * Value object pairing a field id with a required flag, compared and hashed on both.
 */
package com.zendesk.api2.model.ticket;

public class ConditionChildField {
    private final long id;
    private final boolean isRequired;

    public ConditionChildField(long id, boolean isRequired) {
        this.id = id;
        this.isRequired = isRequired;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ConditionChildField that = (ConditionChildField) o;
        if (id != that.id) return false;
        return isRequired == that.isRequired;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Folds the id the same way Long.hashCode does, then adds 1 when the field is required;
        // for example, id 7 marked required hashes to 31 * 7 + 1 = 218.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (isRequired ? 1 : 0);
        return result;
    }

    public boolean isRequired() {
        return isRequired;
    }
}
