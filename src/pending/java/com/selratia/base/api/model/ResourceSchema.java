package com.selratia.base.api.model;

import dbmapping.DbColumn;
import runtime.NullChecks;

/**
 * All three strings must be non-null; entityType is taken from the resourceType argument.
 */
public final class ResourceSchema extends BaseModel {

    /**
     * Has no JsonName, so this schema maps only to database columns.
     */
    @DbColumn("entity_type")
    private final String entityType;

    @DbColumn("fields_criteria")
    private String fieldsCriteria;

    @DbColumn("validation_rules")
    private String validationRules;

    public ResourceSchema(String resourceType, String fieldsCriteria, String validationRules) {
        super();
        NullChecks.checkParameter(resourceType, "resourceType");
        NullChecks.checkParameter(fieldsCriteria, "fieldsCriteria");
        NullChecks.checkParameter(validationRules, "validationRules");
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
