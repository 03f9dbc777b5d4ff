/*
 * Column projections for lead, contact and deal custom fields. Each one aliases the field's name,
 * the value row id and the field id to name, id and custom_field_id, giving the same seven result
 * columns in the same order.
 */
package customfields.columns;

public final class CustomFieldProjections {
    public static final String[] leadCustomFieldColumns = new String[]{"lead_custom_fields.name AS name", "type", "settings", "value", "lead_custom_field_values.id AS id", "lead_custom_fields.id AS custom_field_id", "meaning"};
    public static final String[] contactCustomFieldColumns = new String[]{"custom_fields.name AS name", "type", "settings", "value", "custom_fields_values.id AS id", "custom_fields.id AS custom_field_id", "meaning"};
    public static final String[] dealCustomFieldColumns = new String[]{"deal_custom_fields.name AS name", "type", "settings", "value", "deal_custom_fields_values.id AS id", "deal_custom_fields.id AS custom_field_id", "meaning"};
}
