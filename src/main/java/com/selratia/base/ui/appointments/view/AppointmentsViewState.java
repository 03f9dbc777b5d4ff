/*
 * Declares the two edit mode values: starting and finishing edit mode.
 */
package com.selratia.base.ui.appointments.view;

public final class AppointmentsViewState {

    public enum EditMode {
        START_EDIT_MODE,
        FINISH_EDIT_MODE
    }
}
