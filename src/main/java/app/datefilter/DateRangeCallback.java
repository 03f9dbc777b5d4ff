package app.datefilter;

import app.ui.main.DateTimePickers;

import com.selratia.base.ui.details.fragments.LoaderTrackingFragment;
import com.selratia.base.util.ObservableValue;

import java.util.Calendar;

/**
 * Shared listener for observable values; kind picks the handler and how target and the new value
 * are cast.
 */
public final class DateRangeCallback implements ObservableValue.Listener {
    public final int kind;
    public final Object target;

    public DateRangeCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onValueChanged(Object obj) {
        // Kind 0 is a start-date change and kind 1 an end-date change, both on a
        // DateRangeController; any other kind treats the value as a Boolean loading flag for a
        // LoaderTrackingFragment.
        switch (this.kind) {
            case 0:
                Calendar calendar = (Calendar) obj;
                DateRangeController dateRangeController = (DateRangeController) this.target;
                // A null date does nothing beyond the implicit null check on the controller.
                if (calendar == null) {
                    dateRangeController.getClass();
                } else {
                    DateTimePickers dateTimePickers = dateRangeController.endDate;
                    if (dateTimePickers != null && dateTimePickers.getDate() != null) {
                        Calendar date = dateRangeController.endDate.getDate();
                        // Copies only year, month and day into cleared calendars so the comparison
                        // ignores the time of day.
                        Calendar instance = Calendar.getInstance();
                        instance.clear();
                        instance.set(1, calendar.get(1));
                        instance.set(2, calendar.get(2));
                        instance.set(5, calendar.get(5));
                        Calendar instance2 = Calendar.getInstance();
                        instance2.clear();
                        instance2.set(1, date.get(1));
                        instance2.set(2, date.get(2));
                        instance2.set(5, date.get(5));
                        // start moved past the end: pull the end along
                        if (instance.compareTo(instance2) > 0) {
                            dateRangeController.endDate.setDate(calendar);
                        }
                    }
                    // Runs whether or not the end date was moved, so the selected range always
                    // gets the new start.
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
                        instance3.set(1, date2.get(1));
                        instance3.set(2, date2.get(2));
                        instance3.set(5, date2.get(5));
                        Calendar instance4 = Calendar.getInstance();
                        instance4.clear();
                        instance4.set(1, calendar2.get(1));
                        instance4.set(2, calendar2.get(2));
                        instance4.set(5, calendar2.get(5));
                        // end moved before the start: pull the start along
                        if (instance3.compareTo(instance4) > 0) {
                            dateRangeController2.startDate.setDate(calendar2);
                        }
                    }
                    // Runs whether or not the start date was moved, so the selected range always
                    // gets the new end.
                    dateRangeController2.adjustRange(1, calendar2);
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                LoaderTrackingFragment loaderTrackingFragment = (LoaderTrackingFragment) this.target;
                // A null flag is dropped; a non-null one is passed on only when a child listener
                // is attached.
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
