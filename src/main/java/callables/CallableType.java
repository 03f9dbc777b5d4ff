/*
 * The callable entity kinds, each with a display name, a table and an SQL expression for its name
 * column; fromString maps a display name back to its kind.
 */
package callables;

import com.selratia.base.api.model.EntityType;

public enum CallableType {
    CONTACT("Contact", "contacts", "contacts.name"),
    /**
     * Joins first and last name with a space. Since SQL || yields NULL when either part is NULL,
     * COALESCE then falls back to the last name, then the company name.
     */
    LEAD("Lead", "leads", "COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name)");

    private final String name;
    private final String tableName;
    private final String nameColumn;

    CallableType(String name, String tableName, String nameColumn) {
        this.name = name;
        this.tableName = tableName;
        this.nameColumn = nameColumn;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final String getNameColumn() {
        return this.nameColumn;
    }

    /** The entity type of the same name: leads and contacts. */
    public final EntityType getEntityType() {
        return EntityType.valueOf(name());
    }

    /**
     * Matches the display name exactly and with case: "Lead" gives LEAD, while "lead" throws.
     */
    public static CallableType fromString(String name) {
        for (CallableType next : CallableType.values()) {
            if (next.name.equals(name)) {
                return next;
            }
        }
        throw new IllegalArgumentException("Cannot convert '" + name + "' to CallableType");
    }
}
