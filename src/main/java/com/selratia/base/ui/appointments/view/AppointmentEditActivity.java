package com.selratia.base.ui.appointments.view;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.navigation.BaseEditActivity;

/**
 * Hosts the appointment form: for an INSERT intent on the appointments (the quick-create sheet's
 * appointment item) and an EDIT intent on an appointment.
 */
public class AppointmentEditActivity extends BaseEditActivity {
    @Override
    public final Fragment createFragment() {
        return new AppointmentEditFragment();
    }
}
