/*
 * Single-pane activity for choosing the primary calendar: it sets the screen title and returns a
 * new PrimaryCalendarFragment from createFragment as its content.
 */
package com.selratia.base.ui.appointments.pickers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import app.appointments.ui.PrimaryCalendarFragment;

public class PrimaryCalendarPickActivity extends BaseSinglePaneActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pick_primary_calendar);
    }

    @Override
    public final Fragment createFragment() {
        return new PrimaryCalendarFragment();
    }
}
