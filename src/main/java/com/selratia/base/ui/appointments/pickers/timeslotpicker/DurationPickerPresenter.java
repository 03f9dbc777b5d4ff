/*
 * Holds the offered meeting durations and the selected one, and shows the selection in a text view
 * using the SHORT format. It also pushes each change into the time slot picker fragment. The
 * activity fills durations through setDurations and assigns targetFragment through setListener.
 * DurationClickListener opens the chooser, and onDialogResult applies the answer through
 * selectDuration.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import agenda.CursorRowMapper;

import checks.Preconditions;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

import app.contacts.dialog.DialogResultListener;


public final class DurationPickerPresenter implements DialogResultListener {
    /**
     * Stays null until the activity's setListener runs, so selections made before then only update
     * the text.
     */
    public TimeSlotPickerFragment targetFragment;
    public Duration selectedDuration;
    /**
     * Starts empty, so a tap that comes before any durations arrive is ignored by
     * DurationClickListener.
     */
    public AbstractCollection durations = ImmutableList.of();
    /**
     * Null when the activity was started without a start date.
     */
    public final Duration initialDuration;
    public final TextView durationText;
    public final FragmentManager fragmentManager;
    public final DurationFormatter formatter;

    public DurationPickerPresenter(TextView durationText, FragmentManager fragmentManager, Duration duration) {
        this.durationText = durationText;
        this.fragmentManager = fragmentManager;
        this.initialDuration = duration;
        this.formatter = new DurationFormatter(durationText.getResources(), DurationFormatter.FormatStyle.SHORT);
    }

    @Override
    public final void onDialogResult(int i11, Intent intent) {
        // This integer list is the one DurationClickListener put into the dialog's request bundle.
        ArrayList integerArrayList = intent.getBundleExtra("request_extras").getIntegerArrayList("durations");
        // Throws NullPointerException here if the list is missing.
        integerArrayList.getClass();
        // "which" is the chosen row and defaults to 0. The integer at that row is mapped back to a
        // Duration.
        Duration f = (Duration) Lists.transform(integerArrayList, new CursorRowMapper(0)).get(intent.getIntExtra("which", 0));
        // If the durations were replaced while the dialog was open, a choice that is no longer
        // offered is dropped instead of failing selectDuration's check.
        if (((List) this.durations).contains(f)) {
            selectDuration(f);
        }
    }

    public final void selectDuration(Duration duration) {
        // Callers must pass one of the current durations.
        Preconditions.checkArgument(((List) this.durations).contains(duration));
        Duration duration2 = this.selectedDuration;
        // Re-selecting the current duration neither updates the text nor reloads slots.
        if (duration.equals(duration2)) {
            return;
        }
        this.selectedDuration = duration;
        this.durationText.setText(this.formatter.format(duration));
        TimeSlotPickerFragment timeSlotPickerFragment = this.targetFragment;
        if (timeSlotPickerFragment != null) {
            Duration newDuration = this.selectedDuration;
            Duration previousDuration = timeSlotPickerFragment.slotDuration;
            // The change flag is set only when the fragment already had a different duration, not
            // on its first assignment.
            if (previousDuration != null && !previousDuration.equals(newDuration)) {
                timeSlotPickerFragment.durationChanged = true;
            }
            timeSlotPickerFragment.slotDuration = newDuration;
            // Slots selected earlier were for the old length, so they are cleared before slots are
            // reloaded.
            timeSlotPickerFragment.selectedSlots = ImmutableList.of();
            timeSlotPickerFragment.maybeLoadSlots();
        }
    }
}
