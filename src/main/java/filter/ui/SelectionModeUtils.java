/*
 * Maps a with/without selection to a boolean: true for WITH, false for WITHOUT.
 */
package filter.ui;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.NoWhenBranchMatchedException;

public final class SelectionModeUtils {

    public static final boolean isWithMode(FilterValues.WithWithoutValue withWithoutValue) {
        boolean withMode;
        DateFilterMode dateFilterMode = withWithoutValue.value;
        // No mode set counts as WITH.
        if (dateFilterMode == null) {
            withMode = true;
        } else {
            switch (dateFilterMode) {
                case WITH:
                    withMode = true;
                    break;
                case WITHOUT:
                    withMode = false;
                    break;
                // Any other enum constant throws NoWhenBranchMatchedException, so a new mode fails
                // here until it gets a branch.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return withMode;
    }
}
