/*
 * Immutable per-row tally of overdue tasks, unread emails, unread text messages and missed calls,
 * filled from cursor columns through the microorm @Column mappings. It provides a summed total and
 * value equality.
 */
package com.selratia.base.loaders;

import org.chalup.microorm.annotations.Column;

public final class ActionableItemsCounts {

    /**
     * These column names match the count columns in ActionableItemsLoader.PROJECTION, so a cursor
     * from that projection can fill this class.
     */
    @Column("no_of_overdue_tasks")
    private final int overdueTasks;
    @Column("no_of_unread_emails")
    private final int unreadEmails;
    @Column("no_of_unread_text_messages")
    private final int unreadTextMessages;
    @Column("no_of_missed_calls")
    private final int missedCalls;

    public ActionableItemsCounts(int overdueTasks, int unreadEmails, int unreadTextMessages, int missedCalls) {
        this.overdueTasks = overdueTasks;
        this.unreadEmails = unreadEmails;
        this.unreadTextMessages = unreadTextMessages;
        this.missedCalls = missedCalls;
    }

    public int getMissedCalls() {
        return missedCalls;
    }

    public int getOverdueTasks() {
        return overdueTasks;
    }

    /**
     * Sums all four counts; for example, 2 overdue tasks, 3 emails, 0 texts and 1 missed call give
     * 6.
     */
    public int getTotal() {
        return overdueTasks + unreadEmails + unreadTextMessages + missedCalls;
    }

    public int getUnreadEmails() {
        return unreadEmails;
    }

    public int getUnreadTextMessages() {
        return unreadTextMessages;
    }

    /**
     * Equal only when all four counts match, which keeps it consistent with hashCode.
     */
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionableItemsCounts)) return false;

        if (overdueTasks != ((ActionableItemsCounts) o).overdueTasks) return false;
        if (unreadEmails != ((ActionableItemsCounts) o).unreadEmails) return false;
        if (unreadTextMessages != ((ActionableItemsCounts) o).unreadTextMessages) return false;
        return missedCalls == ((ActionableItemsCounts) o).missedCalls;
    }

    public final int hashCode() {
        int result = Integer.hashCode(overdueTasks);
        result = 31 * result + Integer.hashCode(unreadEmails);
        result = 31 * result + Integer.hashCode(unreadTextMessages);
        result = 31 * result + Integer.hashCode(missedCalls);
        return result;
    }

    public final String toString() {
        return "ActionableItemsCounts(overdueTasks=" + overdueTasks + ", unreadEmails=" + unreadEmails + ", unreadTextMessages=" + unreadTextMessages + ", missedCalls=" + missedCalls + ')';
    }
}
