/*
 * The three reassign actions for an appointment, with no other members.
 */
package appointments;

public enum AppointmentAction {
    REASSIGN,
    REASSIGN_WITH_DEAL,
    REASSIGN_TO_ME
}
