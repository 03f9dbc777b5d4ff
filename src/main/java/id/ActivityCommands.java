/*
 * Commands a component issues to its host activity: start an activity, set a result, or report
 * missing lead statuses.
 */
package id;

import android.content.Intent;

public interface ActivityCommands {
    void startActivity(Intent intent);

    void setResult(Integer intExtra, Intent intent);

    void showMissingLeadStatusesError();

    public static final class ActivityCommandsKt {
        // Bit 0 of the mask means no result code was passed.
        public static void setResultWithDefaults(ActivityCommands activityCommands, Integer num, int i) {
            if ((i & 1) != 0) {
                num = null;
            }
            // The intent is always null here, so only the code reaches setResult.
            activityCommands.setResult(num, null);
        }
    }
}
