package appointments;

import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import checks.Preconditions;
import com.google.common.collect.Iterables;
import app.consent.MapsConsent;
import app.agenda2.InvitationFilters;
import com.google.common.base.Predicates;
import optional.Optional;
import agenda.ItemPredicate;
import rx.subscriptions.CompositeSubscription;

/**
 * Renders a loaded appointment into AppointmentView and keeps the action bar's invitee and edit
 * actions in step with it. The loader delivers results through onAppointmentLoaded, which stores
 * the appointment and rebuilds every section. The action view calls refresh, which reads that
 * stored appointment. ActionCallback instances read this presenter's public fields to answer user
 * events, so those fields are shared state for the whole screen.
 */
public final class AppointmentViewPresenter implements AppointmentLoadListener, Refreshable {

    public final AppointmentView view;
    public final AppointmentActionsView actionsView;
    public final AppointmentLoader loader;
    public final ContextItemActions actions;
    /**
     * Compared with the owner id and used to pick out the viewer's own invitation.
     */
    public final Long userId;
    public final UriPairListener uriPairListener;
    public final CompositeSubscription subscriptions;
    /**
     * Null until the first load. Replaced only when a loaded value differs from the one shown.
     */
    public ComplexAppointment appointment;
    public final app.consent.MapsConsentStateModel stores;
    public final RetryListener retryListener;

    public AppointmentViewPresenter(AppointmentLoader appointmentLoader, AppointmentView appointmentView, Long userId, RetryListener retryListener, AppointmentActionsView actionsView, UriPairListener uriPairListener, ContextItemActions actions, app.consent.MapsConsentStateModel stores) {
        this.loader = appointmentLoader;
        this.view = appointmentView;
        subscriptions = new CompositeSubscription();
        this.userId = userId;
        this.retryListener = retryListener;
        this.actionsView = actionsView;
        // Registering here lets the action view call refresh before any appointment has loaded,
        // which is why refresh checks for null.
        actionsView.register(this);
        this.uriPairListener = uriPairListener;
        this.actions = actions;
        this.stores = stores;
    }

    @Override
    public void onAppointmentLoaded(Optional<ComplexAppointment> appointment) {
        if (appointment.isPresent()) {
            // An unchanged reload returns before any view call, so the screen keeps its current
            // state. Changes in maps consent alone are therefore not picked up until the
            // appointment itself changes.
            if (Preconditions.isUnchanged(appointment.get(), this.appointment)) {
                return;
            }
            this.appointment = appointment.get();
            view.setTitle(this.appointment.getTitle());
            // Only the owner sees the reminder. A null owner id fails equals and hides it.
            if (userId.equals(this.appointment.getOwnerId())) {
                view.showReminder();
                view.setReminder(this.appointment.getReminderOffset());
            } else {
                view.hideReminder();
            }
            // Drops the viewer's own invitation. For example, three invitees including the viewer
            // leave two rows, and an invitee list holding only the viewer shows the "no attendees"
            // state.
            final ImmutableList otherInvitations = FluentIterable.from(this.appointment.getInviteeList()).filter(Predicates.not(new InvitationFilters.UserInvitationPredicate(userId))).toList();
            view.setInvitees(otherInvitations);
            if (!otherInvitations.isEmpty()) {
                view.hideAttendeesNoItems();
            } else {
                view.showAttendeesNoItems();
            }
            // A map is shown only with geolocation and enabled maps consent. Otherwise a text
            // location is used if present, else both the location section and map are hidden.
            final boolean hasGeolocation = this.appointment.getAppointmentGeolocationData() != null;
            // Consent is read on every changed load rather than cached.
            boolean locationPermission = stores.consentStore.getConsent() == MapsConsent.ENABLED;
            if (hasGeolocation && locationPermission) {
                view.hideLocation();
                view.showMapContainer();
                view.showMap(this.appointment.getAppointmentGeolocationData(), this.appointment.getLocalId());
            } else if (this.appointment.mLocation != null) {
                view.showLocation();
                view.hideMap();
                view.setLocationText(this.appointment.getLocation().getFormattedText());
            } else {
                view.hideLocation();
                view.hideMap();
            }
            // Time, context items and description are always rewritten, so stale values from an
            // earlier appointment do not survive.
            view.setTimeSpan(this.appointment.getStartAt(), this.appointment.getEndAt(), this.appointment.isAllDay());
            view.setContextItems(this.appointment.getContextItems());
            if (!this.appointment.getContextItems().isEmpty()) {
                view.hideNoContextItems();
            } else {
                view.showNoContextItems();
            }
            if (this.appointment.getDescription() != null) {
                view.showDescription();
            } else {
                view.hideDescription();
            }
            // Called even when the description is null and the section was just hidden.
            view.setDescription(this.appointment.getDescription());
            if (this.appointment.isEditable()) {
                view.showEditButton();
            } else {
                view.hideEditButton();
            }
            // Asks the action view to recompute the reassign action against the newly stored
            // appointment.
            actionsView.updateReassignAction();
            view.showOwner(this.appointment.getOwnerName(), this.appointment.getOwnerAvatarUrl());
            final Optional<Invitation> userInvite = InvitationFilters.filterByUser(this.appointment.getInviteeList(), userId);
            // RSVP controls need both an editable appointment and an invitation for the viewer;
            // the radio is set from the invitation's current status id.
            if (this.appointment.isEditable() && userInvite.isPresent()) {
                view.showRsvp();
                view.checkRsvp(userInvite.get().getStatus().getId());
            } else {
                view.hideRsvp();
            }
        } else {
            // An empty result closes the screen.
            view.finish();
        }
    }

    @Override
    public void refresh() {
        // Does nothing before the first successful load.
        if (appointment != null) {
            // The edit and remove actions use the same rule: the owner, with permission over all
            // invites, and at least one invitee matching ItemPredicate(5).
            if (!appointment.getInviteeList().isEmpty()
                    && Iterables.any(FluentIterable.from(appointment.getInviteeList()).toSet(), new ItemPredicate(5))
                    && appointment.hasAllInvitesUpdatePermission()
                    && appointment.getOwnerId().equals(userId)) {
                actionsView.showInviteeEditAction();
            } else {
                actionsView.hideInviteeEditAction();
            }
            if (!appointment.getInviteeList().isEmpty()
                    && Iterables.any(FluentIterable.from(appointment.getInviteeList()).toSet(), new ItemPredicate(5))
                    && appointment.hasAllInvitesUpdatePermission()
                    && appointment.getOwnerId().equals(userId)) {
                actionsView.showInviteeRemoveAction();
            } else {
                actionsView.hideInviteeRemoveAction();
            }
            // Edit actions follow only the editable flag, independent of the invitee rules above.
            if (appointment.isEditable()) {
                actionsView.showEditActions();
            } else {
                actionsView.hideEditActions();
            }
        }
    }
}
