package app.participation;

/**
 * What the users picker does when the fetch of the users with inverse permissions fails: show the
 * error message with a retry, or fall back to all users. It travels in the picker's intent as the
 * "inverse_permissions_error_strategy" extra.
 */
public enum AppointmentInvitationsQuery {
    ERROR_MESSAGE,
    DEFAULT_ALL_USERS
}
