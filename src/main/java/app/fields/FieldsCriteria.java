/*
 * Pairs one field selector with the value a criteria rule expects for that field, and
 * ValidationRulesParser builds these from each JSON criteria entry for contacts and deals. Two
 * instances are equal when both parts are equal. hashCode folds the two hashes as 31*selector +
 * value, so equal instances hash alike.
 */
package app.fields;

import java.util.Objects;

public final class FieldsCriteria {
    public final FieldSelector fieldSelector;
    public final CriteriaValue value;

    public FieldsCriteria(FieldSelector fieldSelector, CriteriaValue value) {
        this.fieldSelector = fieldSelector;
        this.value = value;
    }

    //region boilerplate
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldsCriteria)) {
            return false;
        }

        FieldsCriteria fieldsCriteria = (FieldsCriteria) o;

        if (!Objects.equals(fieldSelector, fieldsCriteria.fieldSelector)) {
            return false;
        }

        if (!Objects.equals(value, fieldsCriteria.value)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = fieldSelector.hashCode();

        result = 31*result + value.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "FieldsCriteria(fieldSelector=" + fieldSelector + ", value=" + value + ")";
    }
    //endregion
}
