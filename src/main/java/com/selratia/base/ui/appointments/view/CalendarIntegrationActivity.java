/*
 * Hosts the calendar integration screen: it titles itself from an optional intent extra, reports
 * home-up support, returns a cancelled result on back, and supplies a new
 * CalendarIntegrationFragment from createFragment.
 */
package com.selratia.base.ui.appointments.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.appointments.ui.AppointmentActivityBase;
import app.appointments.ui.CalendarIntegrationFragment;

public class CalendarIntegrationActivity extends AppointmentActivityBase {
    @Override
    public final void onBackPressed() {
        // Set before super, which may finish the activity; the cancelled result carries the
        // launching intent back to the caller.
        setResult(Activity.RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the title is left as it was.
        if (getIntent().hasExtra("extra_integration_account_name")) {
            setTitle(getIntent().getStringExtra("extra_integration_account_name"));
        }
    }

    @Override
    public final boolean showsHomeUp() {
        return true;
    }

    @Override
    public final Fragment createFragment() {
        return new CalendarIntegrationFragment();
    }
}
