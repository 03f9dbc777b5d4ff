package search;

/**
 * What the search module provides as its builder of full-text search phrases. Nothing reads it
 * (the search handler builds its full-text terms itself), so it has no members.
 */
public final class AppointmentInvitationsQuery {
}
