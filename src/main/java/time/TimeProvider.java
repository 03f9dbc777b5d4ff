package time;

import app.mitavan.CustomerGoalModel;

import org.joda.time.LocalDate;

/**
 * The customer-goal check against today's date: a goal is shown only while today lies inside its
 * period, so a goal fetched or cached for an earlier or later period counts as invalid.
 */
public final class TimeProvider {

    public static boolean isValid(CustomerGoalModel goal) {
        if (goal == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        return !today.isBefore(goal.getStartDate()) && !today.isAfter(goal.getEndDate());
    }
}
