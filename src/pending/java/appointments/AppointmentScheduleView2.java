package appointments;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * Scheduling view showing availability over a date range plus related and context items.
 */
public interface AppointmentScheduleView2 {
    void showLocalTime(LocalDateTime localDateTime, int i10);

    /**
     * updateAvailability refreshes data already shown; showAvailability presents it.
     */
    void updateAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2);

    void showAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2);

    void showContextItems(List<ContextItem> list, Long l);

    void showRelatedItems(ArrayList arrayList, Long l);

    void showSubject(String str);

    void showTimeSlot(DateTime dateTime, int i10);

    void showEmptySchedule();

    void showStartDate(DateTime dateTime);
}
