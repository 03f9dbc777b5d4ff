package contacts.loader;

/**
 * The kinds of actionable items counted per resource in actionable_items_counts.
 */
public enum ItemType {
    UNREAD_EMAIL("unread_emails"),
    OVERDUE_TASK("overdue_tasks"),
    UNREAD_MESSAGE("unread_messages"),
    MISSED_CALLS("missed_calls");

    private final String tableName;

    ItemType(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
