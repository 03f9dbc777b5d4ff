package app.filters;

/**
 * The models a smart list can filter, with the tables and type names their filter queries join on.
 */
public enum FilterableModel {
    LEAD("leads", "Lead", "lead", "lead_custom_fields", "lead_custom_field_values", "lead_smart_attributes_defaults", "owner_id"),
    CONTACT("contacts", "Contact", "contact", "custom_fields", "custom_fields_values", "contact_smart_attribute_defaults", "user_id"),
    DEAL("deals", "Deal", "deal", "deal_custom_fields", "deal_custom_fields_values", "deal_smart_attribute_defaults", "user_id"),
    TASK("tasks", "Task", "task", null, null, null, "owner_id"),
    USER("users", "User", "user", null, null, null, "id"),
    DUMMY_MODEL("dummy_model", "DummyModel", "dummy_model", null, null, null, null);

    private final String table;
    private final String resourceType;
    private final String apiName;
    private final String customFieldTable;
    private final String valuesTable;
    private final String defaultsTable;
    private final String ownerColumn;

    FilterableModel(String table, String resourceType, String apiName, String customFieldTable, String valuesTable,
            String defaultsTable, String ownerColumn) {
        this.table = table;
        this.resourceType = resourceType;
        this.apiName = apiName;
        this.customFieldTable = customFieldTable;
        this.valuesTable = valuesTable;
        this.defaultsTable = defaultsTable;
        this.ownerColumn = ownerColumn;
    }

    /** Finds the model by its table, API name or polymorphic type name. */
    public static FilterableModel of(String value) {
        for (FilterableModel model : values()) {
            if (model.table.equals(value) || model.apiName.equalsIgnoreCase(value) || model.resourceType.equals(value)) {
                return model;
            }
        }
        throw new IllegalArgumentException("Unknown filterable model: " + value);
    }

    public static FilterableModel fromValue(String value) {
        return of(value);
    }

    public static FilterableModel fromPolymorphicTypeName(String value) {
        return of(value);
    }

    public String getTableName() {
        return table;
    }

    public String tableName() {
        return table;
    }

    public String getTable() {
        return table;
    }

    public String getBaseTable() {
        return table;
    }

    public String getMainTable() {
        return table;
    }

    public String subjectTable() {
        return table;
    }

    public String mainTable() {
        return table;
    }

    public String getResourceTable() {
        return table;
    }

    public String entityType() {
        return table;
    }

    public String getPath() {
        return table;
    }

    public String uriSegment() {
        return table;
    }

    public String getContentPath() {
        return table;
    }

    public String getUriPath() {
        return table;
    }

    public String getContentType() {
        return resourceType;
    }

    public String getIdColumn() {
        return "id";
    }

    public String getResourceType() {
        return resourceType;
    }

    public String resourceType() {
        return resourceType;
    }

    public String getPolymorphicType() {
        return resourceType;
    }

    public String typeName() {
        return resourceType;
    }

    public String getTypeName() {
        return resourceType;
    }

    public String toPolymorphicName() {
        return resourceType;
    }

    public String getApiName() {
        return apiName;
    }

    public String getTypeKey() {
        return apiName;
    }

    public String getName() {
        return apiName;
    }

    public String customFieldTable() {
        return customFieldTable;
    }

    public String customFieldsTable() {
        return customFieldTable;
    }

    /** The table holding this model's custom field values (subject_id, custom_field_id, value). */
    public String valuesTable() {
        return valuesTable;
    }

    public String typedValuesTable() {
        return valuesTable;
    }

    /** The column of this model's table that holds the owning user's id. */
    public String ownerIdColumn() {
        return ownerColumn;
    }

    public String ownerColumn() {
        return ownerColumn;
    }

    public String getStatesTable() {
        return apiName + "_smart_attributes_recalculating_states";
    }

    public String getDefaultsTable() {
        return defaultsTable;
    }

    /** The per-record smart attributes table (resource_id, touch columns) that filters join. */
    public String getJoinTable() {
        return defaultsTable == null ? null : apiName + "_smart_attributes";
    }

    /** The defaults whose touch columns stand in where a record has no smart attributes row. */
    public String getTouchTable() {
        return defaultsTable;
    }

    /** A fresh condition on this model's id column, for the caller to complete. */
    public sql.WhereClauses.Condition idCondition() {
        return sql.WhereClauses.column(table, "id");
    }

    /** The user id a record is filtered by (its owner), which user and team joins match against. */
    public sql.WhereClauses.Condition getId() {
        return userIdColumn();
    }

    /** A fresh condition on the column of this model's table that holds the owning user's id. */
    public sql.WhereClauses.Condition userIdColumn() {
        return sql.WhereClauses.column(table, ownerColumn);
    }
}
