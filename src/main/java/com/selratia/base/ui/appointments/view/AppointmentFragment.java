package com.selratia.base.ui.appointments.view;

import app.appointments.ui.AppointmentFragmentBase;

/**
 * The appointment fragment injected through AppointmentFragmentBase; its users call no member of
 * its own.
 */
public class AppointmentFragment extends AppointmentFragmentBase {
}
