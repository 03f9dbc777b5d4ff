/*
 * Tests loaded rows against a CollaborationData. Modes 0 and 1 both match a Participation whose
 * participant is the current user. Any other mode matches a ParticipationRequest whose requester
 * is present in usersById.
 */
package app.participation;

import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.google.common.base.Predicate;

public final class ParticipantPredicate implements Predicate {

    public final int mode;

    public final CollaborationData data;

    public ParticipantPredicate(CollaborationData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    private boolean isCurrentUser(long id) {
        // Unboxes the current user's id and compares it as a primitive long.
        return id == data.currentUser.id.longValue();
    }

    @Override
    public final boolean apply(Object input) {
        switch (mode) {
            case 0:
                return isCurrentUser(((Participation) input).participantId);
            case 1:
                return isCurrentUser(((Participation) input).participantId);
            default:
                return data.usersById.containsKey(((ParticipationRequest) input).requesterId);
        }
    }
}
