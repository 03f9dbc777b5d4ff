/*
 * Holds the parsed validation rules for one entity type: the field criteria and the selectors of
 * fields that must be filled. ValidationRulesParser builds it and passes empty lists, not null,
 * when parsing fails. Equality compares both lists with List.equals, so the same rules in a
 * different order are not equal. hashCode combines the three parts in that order with multiplier
 * 31.
 */
package app.fields;

import com.selratia.base.api.model.EntityType;

import java.util.List;

public final class ValidationRulesConfiguration {
    public final EntityType entityType;
    public final List<FieldsCriteria> fieldsCriteria;
    public final List<? extends FieldSelector> requiredFields;

    public ValidationRulesConfiguration(EntityType entityType, List<FieldsCriteria> fieldsCriteria, List<? extends FieldSelector> requiredFields) {
        this.entityType = entityType;
        this.fieldsCriteria = fieldsCriteria;
        this.requiredFields = requiredFields;
    }

    //region boilerplate
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ValidationRulesConfiguration)) {
            return false;
        }

        ValidationRulesConfiguration validationRulesConfiguration = (ValidationRulesConfiguration) o;

        // The parser switches on EntityType as an enum, so comparing by identity gives the same
        // result as equals.
        if (entityType != validationRulesConfiguration.entityType) {
            return false;
        }

        if (!fieldsCriteria.equals(validationRulesConfiguration.fieldsCriteria)) {
            return false;
        }

        if (!requiredFields.equals(validationRulesConfiguration.requiredFields)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = entityType.hashCode();

        result = 31*result + fieldsCriteria.hashCode();

        result = 31*result + requiredFields.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "ValidationRulesConfiguration(entityType=" + entityType + ", fieldsCriteria=" + fieldsCriteria + ", requiredFields=" + requiredFields + ")";
    }
    //endregion
}
