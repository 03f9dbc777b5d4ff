/*
 * Stores the field criteria and validation rules for one entity type as strings. The fields carry
 * column names only, with no JSON names. The constructor rejects null for all three arguments and
 * stores its resourceType argument as entityType. fieldsCriteria and validationRules are not final
 * but have no setters here.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceSchema extends BaseModel {

    @Column("entity_type")
    private final String entityType;

    @Column("fields_criteria")
    private String fieldsCriteria;

    @Column("validation_rules")
    private String validationRules;

    public ResourceSchema(String resourceType, String fieldsCriteria, String validationRules) {
        super();
        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        Intrinsics.checkNotNullParameter(fieldsCriteria, "fieldsCriteria");
        Intrinsics.checkNotNullParameter(validationRules, "validationRules");
        this.entityType = resourceType;
        this.fieldsCriteria = fieldsCriteria;
        this.validationRules = validationRules;
    }

    public final String getFieldsCriteria() {
        return fieldsCriteria;
    }

    public final String getEntityType() {
        return entityType;
    }

    public final String getValidationRules() {
        return validationRules;
    }
}
