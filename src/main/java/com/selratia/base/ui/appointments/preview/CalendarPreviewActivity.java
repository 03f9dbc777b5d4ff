/*
 * Hosts a new AgendaWeekFragment in a single-pane activity, and sets the calendar preview title
 * once the base class's onCreate has run.
 */
package com.selratia.base.ui.appointments.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.calendar.agenda.AgendaWeekFragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public class CalendarPreviewActivity extends BaseSinglePaneActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_calendar_preview);
    }

    @Override
    public final Fragment createFragment() {
        // Builds a new instance on every call, so this activity keeps no fragment state of its
        // own.
        return new AgendaWeekFragment();
    }
}
