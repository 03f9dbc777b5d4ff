/*
 * Converts loaded rows into display items using the lookup maps of a CollaborationData. Mode 0
 * turns a Participation into a ParticipantItem, and any other mode turns a ParticipationRequest
 * into a PendingParticipationRequest. Each lookup uses the participant's or requester's id.
 */
package app.participation;

import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.google.common.base.Function;

public final class ParticipantFunction implements Function {

    public final int mode;

    public final CollaborationData data;

    public ParticipantFunction(CollaborationData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0: {
                Participation i = (Participation) input;
                // Map.get returns null for an id that is missing from a map, so an item may carry
                // a null user, contact name or company name.
                return new ParticipantItem(i, data.usersById.get(i.participantId), data.contactNames.get(i.participantId), data.companyNames.get(i.participantId));
            }
            default: {
                ParticipationRequest i = (ParticipationRequest) input;
                return new PendingParticipationRequestsFragment.PendingParticipationRequest(i, data.usersById.get(i.requesterId), data.contactNames.get(i.requesterId), data.companyNames.get(i.requesterId));
            }
        }
    }
}
