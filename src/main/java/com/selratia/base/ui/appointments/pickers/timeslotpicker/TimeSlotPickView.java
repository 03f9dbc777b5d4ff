/*
 * The screen contract: read the selected duration, supply the offered durations, and register a
 * PickerListener, which declares no methods.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import java.util.List;

import org.joda.time.Duration;

public interface TimeSlotPickView {
    Duration getSelectedDuration();

    void setDurations(List<Duration> list);

    void setListener(PickerListener pickerListener);

    public interface PickerListener {
    }
}
