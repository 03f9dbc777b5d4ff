/*
 * Declares no members; it serves only as a type to name.
 */
package appointmentsui;

public interface AppointmentsActivityInjector {
}
