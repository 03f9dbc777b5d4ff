/*
 * Routes value changes from an observable to one of three handlers, chosen by kind: 0 for a new
 * start date, 1 for a new end date, any other value for a loading flag. Both date branches keep
 * the pair of pickers ordered by calendar day, dragging the other picker along when needed. They
 * then pass the new date to DateRangeController.adjustRange with the same index. The last branch
 * forwards a non-null Boolean to the fragment's child listener, and a null value does nothing in
 * every branch.
 */
package app.datefilter;

import app.ui.main.DateTimePickers;

import com.selratia.base.ui.details.fragments.LoaderTrackingFragment;
import com.selratia.base.util.ObservableValue;

import java.util.Calendar;

public final class DateRangeCallback implements ObservableValue.Listener {
    /**
     * Selects the branch in onValueChanged and fixes how target is cast: a DateRangeController for
     * 0 and 1, a LoaderTrackingFragment for anything else; a mismatch fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DateRangeCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onValueChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Calendar calendar = (Calendar) obj;
                DateRangeController dateRangeController = (DateRangeController) this.target;
                // A cleared start date leaves both the end picker and the selected range
                // untouched.
                if (calendar == null) {
                    dateRangeController.getClass();
                } else {
                    DateTimePickers dateTimePickers = dateRangeController.endDate;
                    if (dateTimePickers != null && dateTimePickers.getDate() != null) {
                        Calendar date = dateRangeController.endDate.getDate();
                        // Rebuilds both dates as cleared calendars holding only year, month and
                        // day, so the time of day plays no part: a start of 5 March 18:00 against
                        // an end of 5 March 09:00 compares equal and nothing moves.
                        Calendar instance = Calendar.getInstance();
                        instance.clear();
                        instance.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                        instance.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                        instance.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                        Calendar instance2 = Calendar.getInstance();
                        instance2.clear();
                        instance2.set(Calendar.YEAR, date.get(Calendar.YEAR));
                        instance2.set(Calendar.MONTH, date.get(Calendar.MONTH));
                        instance2.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
                        // start moved past the end: pull the end along
                        if (instance.compareTo(instance2) > 0) {
                            dateRangeController.endDate.setDate(calendar);
                        }
                    }
                    // Runs even when there is no end picker or end date, so the controller hears
                    // of every non-null start.
                    dateRangeController.adjustRange(0, calendar);
                }
                return;
            case 1:
                Calendar calendar2 = (Calendar) obj;
                DateRangeController dateRangeController2 = (DateRangeController) this.target;
                if (calendar2 == null) {
                    dateRangeController2.getClass();
                } else {
                    DateTimePickers dateTimePickers2 = dateRangeController2.startDate;
                    if (dateTimePickers2 != null && dateTimePickers2.getDate() != null) {
                        Calendar date2 = dateRangeController2.startDate.getDate();
                        Calendar instance3 = Calendar.getInstance();
                        instance3.clear();
                        instance3.set(Calendar.YEAR, date2.get(Calendar.YEAR));
                        instance3.set(Calendar.MONTH, date2.get(Calendar.MONTH));
                        instance3.set(Calendar.DAY_OF_MONTH, date2.get(Calendar.DAY_OF_MONTH));
                        Calendar instance4 = Calendar.getInstance();
                        instance4.clear();
                        instance4.set(Calendar.YEAR, calendar2.get(Calendar.YEAR));
                        instance4.set(Calendar.MONTH, calendar2.get(Calendar.MONTH));
                        instance4.set(Calendar.DAY_OF_MONTH, calendar2.get(Calendar.DAY_OF_MONTH));
                        // end moved before the start: pull the start along
                        if (instance3.compareTo(instance4) > 0) {
                            dateRangeController2.startDate.setDate(calendar2);
                        }
                    }
                    // Index 1 makes adjustRange replace the upper endpoint of the selected range.
                    dateRangeController2.adjustRange(1, calendar2);
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                LoaderTrackingFragment loaderTrackingFragment = (LoaderTrackingFragment) this.target;
                // A null flag is ignored; with no child listener attached, the change is dropped.
                if (bool != null) {
                    LoaderTrackingFragment.ChildFragmentListener childFragmentListener = loaderTrackingFragment.childListener;
                    if (childFragmentListener != null) {
                        childFragmentListener.onChildLoadingChanged(loaderTrackingFragment, bool);
                        return;
                    }
                    return;
                }
                loaderTrackingFragment.getClass();
                return;
        }
    }
}
