/*
 * Four counts: overdue tasks, missed calls, unread emails and unread texts, compared by value.
 */
package app.hybrid2

data class ActionableItems(
    val overdueTasks: Int,
    val missedCalls: Int,
    val unreadEmails: Int,
    val unreadTexts: Int
)
