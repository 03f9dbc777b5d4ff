package search;

import app.seeker.UniqueSearchToken;

/**
 * One row of the search results cursor; rows with the same unique token are shown once.
 */
public interface AppointmentStateListener {
    UniqueSearchToken getUniqueToken();

    Object[] toCursorRow();
}
