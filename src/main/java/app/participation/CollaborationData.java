/*
 * Holds the results of the collaboration loaders, each written into its own field by a separate
 * callback and left null until that load finishes. isReady lets the results be published as one
 * bundle only once every part has arrived.
 */
package app.participation;

import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.User;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class CollaborationData {
    public Boolean canUpdate;
    public Boolean canTransfer;
    public Long ownerId;
    public List<Participation> collaborators;
    public List<ParticipationRequest> pendingRequests;
    public List<ParticipationRequest> requests;
    public ImmutableMap<Long, User> usersById;
    public Map<Long, String> contactNames;
    public Map<Long, String> companyNames;
    public User currentUser;

    /**
     * Checks all ten fields, so a single late field, such as companyNames before its loader
     * returns, keeps the result false.
     */
    public final boolean isReady() {
        return canUpdate != null &&
               canTransfer != null &&
               ownerId != null &&
               collaborators != null &&
               pendingRequests != null &&
               requests != null &&
               usersById != null &&
               contactNames != null &&
               currentUser != null &&
               companyNames != null;
    }
}
