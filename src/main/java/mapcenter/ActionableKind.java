/*
 * Lists four kinds of actionable items; the enum has no other members.
 */
package mapcenter;

public enum ActionableKind {
    OVERDUE_TASKS,
    UNREAD_EMAILS,
    MISSED_CALLS,
    UNREAD_TEXTS
}
