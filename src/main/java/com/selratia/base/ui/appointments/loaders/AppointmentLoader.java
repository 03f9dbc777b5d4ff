/*
 * Declares an empty final class with no members or behavior.
 */
package com.selratia.base.ui.appointments.loaders;

public final class AppointmentLoader {
}
