package app.almetec;

/**
 * The model whose custom field definitions are loaded; each has its own custom fields table.
 */
public enum CustomFieldModel {
    DEAL,
    LEAD,
    CONTACT,
    SALES_ACCOUNT
}
