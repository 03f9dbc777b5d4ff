/*
 * Reports whether a context item or invitation on an appointment is absent from the invalid
 * related-item ids recorded in an AppointmentReassignmentError. Callers must store the error in
 * appointment (null means nothing is flagged) and set initialized before asking. Both check
 * methods throw IllegalStateException otherwise, and then look up per-entity-type id sets through
 * containsInvitee.
 */
package appointments;

import android.content.ContentUris;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.model.AppointmentReassignmentError;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentValidator {
    /**
     * Null or an owner other than the asking user makes every check report "not flagged".
     */
    public AppointmentReassignmentError appointment;
    /**
     * Must be true before isNewContextItem or isNewInvitation is called.
     */
    public boolean initialized;

    /**
     * Returns true only when an error exists, its owner is the given user, an id is supplied, and
     * the id set for that entity type holds an id that isEqualTo it. A missing or empty set
     * returns false.
     */
    public final boolean containsInvitee(long userId, EntityType entityType, HybridId entityHybridId) {
        AppointmentReassignmentError appointmentReassignmentError = this.appointment;
        if (appointmentReassignmentError == null || appointmentReassignmentError.ownerId != userId || entityHybridId == null) {
            return false;
        }
        Set relatedIds = (Set) appointmentReassignmentError.invalidRelatedItemIds.get(entityType);
        if (relatedIds == null || relatedIds.isEmpty()) {
            return false;
        }
        Iterator it = relatedIds.iterator();
        while (it.hasNext()) {
            if (((HybridId) it.next()).isEqualTo(entityHybridId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNewContextItem(ContextItem contextItem, long userId) {
        Intrinsics.checkNotNullParameter(contextItem, "contextItem");
        if (this.initialized) {
            HybridUri hybridUri = contextItem.getHybridUri();
            // Context items are always looked up as DEAL ids. An item without a hybrid URI passes
            // null, so it counts as new.
            return !containsInvitee(userId, EntityType.DEAL, hybridUri != null ? hybridUri.getId() : null);
        }
        throw new IllegalStateException("Check failed.");
    }

    public final boolean isNewInvitation(Invitation invitation, long userId) {
        EntityType entityType;
        HybridId hybridId;
        Intrinsics.checkNotNullParameter(invitation, "invitation");
        if (!this.initialized) {
            throw new IllegalStateException("Check failed.");
        }
        InvitableType invitableType = invitation.getInvitableType();
        if (invitableType == null) {
            entityType = null;
        } else {
            // Only LEAD and CONTACT map to an entity type. USER, UNMATCHED and a null type skip
            // the lookup and are always reported as new.
            switch (invitableType) {
                case LEAD:
                    entityType = EntityType.LEAD;
                    break;
                case CONTACT:
                    entityType = EntityType.CONTACT;
                    break;
                case USER:
                case UNMATCHED:
                    entityType = null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        boolean isNew = true;
        if (entityType != null) {
            Uri entityUri = invitation.getEntityUri();
            // ContentUris.parseId reads the last path segment as a number, so a URI ending in /42
            // gives local id 42.
            Long localId = entityUri != null ? Long.valueOf(ContentUris.parseId(entityUri)) : null;
            Long invitableId = invitation.getInvitableId();
            HybridId candidate = new HybridId(localId, invitableId);
            // When neither a local nor a remote id is known, null is passed, so containsInvitee
            // returns false and the invitation counts as new.
            if (candidate.getLocalId() != null || candidate.getRemoteId() != null) {
                hybridId = candidate;
            } else {
                hybridId = null;
            }
            // A match in the invalid-id set is the only way this method returns false.
            if (containsInvitee(userId, entityType, hybridId)) {
                isNew = false;
            }
        }
        return isNew;
    }
}
