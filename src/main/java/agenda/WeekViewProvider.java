/*
 * Lets callers reach the WeekView that an implementing class holds.
 */
package agenda;

import com.selratia.base.widget.WeekView;

public interface WeekViewProvider {
    WeekView getWeekView();
}
