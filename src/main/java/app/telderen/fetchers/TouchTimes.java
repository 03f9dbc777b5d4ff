/*
 * Picks which of six optional channel timestamps lies closest to a last-touch time, and keeps that
 * channel's medium and direction. The constructor does all the work, and the getters only return
 * its result.
 */
package app.telderen.fetchers;

import app.filters.CommunicationMedium;
import app.filters.MessageDirection;

/** Medium and direction of the channel whose time is nearest to the last touch. */
public final class TouchTimes {
    public final long lastTouchAt;
    public final CommunicationMedium medium;
    public final MessageDirection direction;

    public TouchTimes(long lastTouchAt, Long lastIncomingCallAt, Long lastIncomingEmailAt, Long lastIncomingTextAt,
                      Long lastOutgoingCallAt, Long lastOutgoingEmailAt, Long lastOutgoingTextAt) {
        this.lastTouchAt = lastTouchAt;
        final Long[] times = {lastIncomingCallAt, lastIncomingEmailAt, lastIncomingTextAt,
                lastOutgoingCallAt, lastOutgoingEmailAt, lastOutgoingTextAt};
        final CommunicationMedium[] media = CommunicationMedium.values();
        int nearest = -1;
        for (int i = 0; i < times.length; i++) {
            // Null times are skipped, and the strict < keeps the lower index on a tie, so an
            // incoming channel wins over an outgoing one at equal distance.
            if (times[i] != null && (nearest < 0 || Math.abs(times[i] - lastTouchAt) < Math.abs(times[nearest] - lastTouchAt))) {
                nearest = i;
            }
        }
        if (nearest < 0) {
            // Thrown only when all six times are null.
            throw new IllegalStateException("No communication time for last touch " + lastTouchAt);
        }
        // Indexes 0–2 are incoming and 3–5 outgoing, so this holds only if CommunicationMedium
        // declares exactly three values in call, email, text order; e.g. index 4 gives media[1]
        // and OUTGOING.
        this.medium = media[nearest % media.length];
        this.direction = nearest < media.length ? MessageDirection.INCOMING : MessageDirection.OUTGOING;
    }

    public final CommunicationMedium getMedium() {
        return medium;
    }

    public final MessageDirection getDirection() {
        return direction;
    }
}
