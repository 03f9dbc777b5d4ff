package lambdas;

import com.google.common.base.Predicate;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.DurationPickerPresenter;

import org.joda.time.Duration;

/**
 * Predicate chosen by id; id 20, the one in use, matches the duration picker's initial duration.
 */
public final class DispatchingPredicate implements Predicate {
    public final int id;
    public final Object target;

    public DispatchingPredicate(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public boolean apply(Object obj) {
        // Only id 20 is used: it matches the duration picker's initial duration.
        return ((Duration) obj).equals(((DurationPickerPresenter) this.target).initialDuration);
    }
}
