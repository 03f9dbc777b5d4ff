/*
 * Turns a single Rx callback into one of four reactions on AppointmentViewPresenter, chosen by the
 * identifier given at construction. Each branch reads the presenter's fields (retry listener,
 * loaded appointment, user id, URI listener, item actions) at call time, so it acts on whatever
 * appointment the presenter holds when the event arrives. The object passed to call must have the
 * type that branch casts to.
 */
package appointments;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import rx.functions.Action1;
import app.agenda2.InvitationFilters;
import optional.Optional;
import app.types.RsvpStatus;

/**
 * Identifier 0 retries, 1 expects an Integer RSVP id, 2 expects an Invitation, and any other value
 * expects a ContextItem.
 */
public final class ActionCallback implements Action1 {
    public final int identifier;
    public final AppointmentViewPresenter presenter;

    public ActionCallback(AppointmentViewPresenter appointmentPresenter2, int identifier) {
        this.identifier = identifier;
        this.presenter = appointmentPresenter2;
    }

    @Override
    public final void call(Object obj) {
        switch (this.identifier) {
            case 0:
                this.presenter.retryListener.onRetry();
                return;
            case 1: {
                Integer num = (Integer) obj;
                AppointmentViewPresenter appointmentPresenter2 = this.presenter;
                Optional<Invitation> filterByUser = InvitationFilters.filterByUser(appointmentPresenter2.appointment.getInviteeList(), appointmentPresenter2.userId);
                RsvpStatus fromId = RsvpStatus.fromId(num);
                // Nothing is sent when the user has no invitation or when the picked status equals
                // the current one, so choosing the already-selected answer is a no-op.
                if (filterByUser.isPresent() && filterByUser.get().getStatus() != fromId) {
                    Uri appointmentUri = ProviderContract.Appointments.getUri(appointmentPresenter2.appointment.getLocalId());
                    Uri invitationUri = ProviderContract.Invitations.getUri(filterByUser.get().getLocalId());
                    // Hands over the appointment and invitation content URIs plus the new status
                    // type, so the listener can write the RSVP to both rows.
                    appointmentPresenter2.uriPairListener.onUrisPicked(appointmentUri, invitationUri, fromId.getType());
                }
                return;
            }
            case 2: {
                Invitation invitation = (Invitation) obj;
                AppointmentViewPresenter appointmentPresenter22 = this.presenter;
                // An UNMATCHED invitation is added as an invitee by URI, email and name. Other
                // types are removed by entity URI, and those without a URI are ignored.
                if (invitation.getInvitableType() == InvitableType.UNMATCHED) {
                    appointmentPresenter22.actions.addInvitee(invitation.getEntityUri(), invitation.getEmailAddress(), invitation.getDisplayName());
                } else if (invitation.getEntityUri() != null) {
                    appointmentPresenter22.actions.removeInvitee(invitation.getEntityUri());
                }
                return;
            }
            default: {
                ContextItem contextItem = (ContextItem) obj;
                AppointmentViewPresenter appointmentPresenter23 = this.presenter;
                // Items without a hybrid URI cannot be addressed, so they are skipped.
                if (contextItem.getHybridUri() != null) {
                    appointmentPresenter23.actions.removeContextItem(contextItem.getHybridUri());
                }
            }
        }
    }
}
