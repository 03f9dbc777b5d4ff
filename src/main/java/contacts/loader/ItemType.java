package contacts.loader;

/**
 * The kinds of actionable items counted per resource in actionable_items_counts.
 */
public enum ItemType {
    UNREAD_EMAIL,
    OVERDUE_TASK,
    UNREAD_MESSAGE,
    MISSED_CALLS
}
