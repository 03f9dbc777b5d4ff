/*
 * Entry points for the pickers, map and availability screens the edit flow opens. Each method
 * receives the current values to start from, and results come back through paths outside this
 * interface.
 */
package appointments;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public interface AppointmentPickerNavigator {
    void showTimePicker(LocalDateTime localDateTime, int i10);

    /**
     * Takes two availability lists and a start and end time. The update variant refreshes
     * availability that is already shown, and the show variant opens it.
     */
    void updateAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2);

    void showAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2);

    /**
     * Receives the currently attached items so the picker can start from them.
     */
    void openContextItemPicker(List<ContextItem> list, Long l);

    void openInviteePicker(ArrayList arrayList, Long l);

    void openMap(String str);

    void openDateTimePicker(DateTime dateTime, int i10);

    void openOwnerPicker();

    void openTimeSlotPicker(DateTime dateTime);
}
