package agenda;

import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;

/**
 * Contract for injecting dependencies into a TimeSlotPickActivity instance.
 */
public interface TimeSlotPickInjector {
    void inject(TimeSlotPickActivity activity);
}
