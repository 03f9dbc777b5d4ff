package contacts.loader;

/**
 * The kinds of actionable items counted per resource in actionable_items_counts.
 */
public enum ItemType {
    UNREAD_EMAIL("no_of_unread_emails"),
    OVERDUE_TASK("no_of_overdue_tasks"),
    UNREAD_MESSAGE("no_of_unread_text_messages"),
    MISSED_CALLS("no_of_missed_calls");

    private final String tableName;

    ItemType(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
