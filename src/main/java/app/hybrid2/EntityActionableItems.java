/*
 * Holds four counts of pending work that Gson fills from a JSON object keyed OVERDUE_TASK,
 * UNREAD_EMAIL, MISSED_CALLS and UNREAD_MESSAGE. Callers read one count at a time, either through
 * a getter or by passing an ActionableItemSelector to itemCount, which runs the selector on this
 * object. Equality and hashing cover all four counts.
 */
package app.hybrid2;

public final class EntityActionableItems {
    @com.google.gson.annotations.SerializedName("OVERDUE_TASK")
    private int overdueTasks;
    @com.google.gson.annotations.SerializedName("UNREAD_EMAIL")
    private int unreadEmails;
    @com.google.gson.annotations.SerializedName("MISSED_CALLS")
    private int missedCalls;
    @com.google.gson.annotations.SerializedName("UNREAD_MESSAGE")
    private int unreadTexts;

    public final int getOverdueTasks() {
        return overdueTasks;
    }

    public final int getUnreadEmails() {
        return unreadEmails;
    }

    public final int getMissedCalls() {
        return missedCalls;
    }

    public final int getUnreadTexts() {
        return unreadTexts;
    }

    /**
     * The one count that the selector picks from these counts (overdue tasks, missed calls, unread
     * emails or unread texts).
     */
    public final int itemCount(ActionableItemSelector selector) {
        // Needs a count-reading selector; FLATTEN_ITEMS casts its argument to List, so passing it
        // throws ClassCastException.
        return ((Number) selector.invoke(this)).intValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntityActionableItems)) {
            return false;
        }
        EntityActionableItems other = (EntityActionableItems) o;
        if (overdueTasks != other.overdueTasks) {
            return false;
        }
        if (unreadEmails != other.unreadEmails) {
            return false;
        }
        if (missedCalls != other.missedCalls) {
            return false;
        }
        return unreadTexts == other.unreadTexts;
    }

    @Override
    public final int hashCode() {
        // Folds the counts in declaration order with multiplier 31; counts 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        int result = Integer.hashCode(overdueTasks) * 31;
        int result1 = (Integer.hashCode(unreadEmails) + result) * 31;
        int result2 = (Integer.hashCode(missedCalls) + result1) * 31;
        return Integer.hashCode(unreadTexts) + result2;
    }

    @Override
    public final String toString() {
        return "EntityActionableItems(overdueTasks=" + overdueTasks + ", unreadEmails=" + unreadEmails
                + ", missedCalls=" + missedCalls + ", unreadTexts=" + unreadTexts + ')';
    }
}
