/*
 * Adapts the presenter to Guava Function and RxJava Action1, with an int kind choosing the
 * behaviour. As a Function, kind 6 turns an Invitation into invitation view data and any other
 * kind turns a ContextItem into context item view data. In both cases the flag is true only when
 * the validator is initialized and does not report the item as new for the current owner. As an
 * Action1, each listed kind handles one action on the edit screen: opening a picker or the map,
 * removing an item, toggling all-day, setting an RSVP, accepting an external change or copying an
 * invitee's location. The input is cast according to the kind.
 */
package appointments;

import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.presenter.AppointmentLocation;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import agenda.ItemPredicate;
import com.google.common.collect.Iterables;
import app.agenda2.InvitationFilters;
import optional.Optional;
import rx.functions.Action1;
import fn.Preconditions;
import app.types.RsvpStatus;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentTask implements Action1, Function {

    public final AppointmentPresenter presenter;

    // Selects which action apply/call perform for the presenter.
    public final int kind;

    public AppointmentTask(AppointmentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * Used through Lists.transform, so it runs each time a transformed element is read and sees
     * the presenter's current owner and validator.
     */
    @Override
    public Object apply(Object input) {
        AppointmentPresenter presenter = this.presenter;
        switch (kind) {
            // Kinds other than 6, such as the 7 the presenter passes for context items, land here.
            default:
                ContextItem item = (ContextItem) input;
                AppointmentValidator validator = presenter.validator;
                return new AppointmentEditView.ContextItemViewData(item, validator.initialized && !
                        validator.isNewContextItem(item, presenter.appointment.getOwnerId()));
            case 6:
                Invitation invitation = (Invitation) input;
                AppointmentValidator invitationValidator = presenter.validator;
                return new AppointmentEditView.InvitationViewData(invitation, invitationValidator.initialized && !
                        invitationValidator.isNewInvitation(invitation, presenter.appointment.getOwnerId()));
        }
    }

    @Override
    public void call(Object input) {
        AppointmentPresenter presenter = this.presenter;
        switch (kind) {
            // Kinds not listed below, including the 5 the presenter binds as its task runner, open
            // the context item picker.
            default:
                List<ContextItem> contextItems = presenter.appointment.getContextItems();
                Long ownerId = presenter.appointment.getOwnerId();
                presenter.navigator.openContextItemPicker(contextItems, ownerId);
                return;
            case 13:
                String location = presenter.appointment.getLocation() != null ? presenter.appointment.getLocation().getFormattedText() :
                        null;
                presenter.navigator.openMap(location);
                return;
            case 10:
                presenter.navigator.openTimeSlotPicker(presenter.appointment.getStartAt());
                return;
            case 14:
                // Modes 2 and 4 tell onTimePicked whether the picked date belongs to the start or
                // the end.
                presenter.navigator.openDateTimePicker(presenter.appointment.getStartAt(), 2);
                return;
            case 15:
                presenter.navigator.openDateTimePicker(presenter.appointment.getEndAt(), 4);
                return;
            case 0:
                // Only invitees that pass ItemPredicate(4) are handed to the picker, together with
                // the owner id.
                ArrayList invitees = Lists.newArrayList(Iterables.filter(presenter.appointment.getInviteeList(),
                        new ItemPredicate(4)));
                presenter.navigator.openInviteePicker(invitees, presenter.appointment.getOwnerId());
                return;
            case 1:
                presenter.navigator.openOwnerPicker();
                return;
            case 3:
                presenter.appointment.getContextItems().remove(((AppointmentEditView.ContextItemViewData) input).contextItem);
                presenter.updateContextItemsView();
                return;
            case 2:
                // Removal uses List.remove, so it relies on Invitation equality; the follow-up
                // updates match addInvitees, but attendee state is refreshed without forcing the
                // warning.
                presenter.appointment.getInviteeList().remove(((AppointmentEditView.InvitationViewData) input).invitation);
                presenter.updateInviteesView();
                presenter.updateLocationFromInvitees(presenter.appointment.getInviteeList());
                presenter.updateSendUpdatesView();
                presenter.updateStateView();
                presenter.updateAttendeesState(false);
                presenter.updateAttendeeWarnings();
                return;
            case 4:
                // The input is unboxed, so a null Boolean throws NullPointerException.
                presenter.appointment.setAllDay(((Boolean) input).booleanValue());
                presenter.updateDateTimeViews();
                presenter.updateStateView();
                return;
            case 9:
                presenter.notificationView.onAppointmentChanged(presenter.appointment);
                return;
            case 11:
                // The input is an RSVP status id; nothing happens when the current user is not
                // among the invitees.
                Optional optional = InvitationFilters.filterByUser(presenter.appointment.getInviteeList(), presenter.currentUserId);
                if (optional.isPresent())
                    ((Invitation) optional.get()).setStatus(RsvpStatus.fromId(((Integer) input).intValue()));
                return;
            case 8:
                // true accepts the version parked by onAppointmentLoaded as both baseline and a
                // fresh working copy, discarding local edits; the pending version is cleared in
                // either case.
                if (((Boolean) input).booleanValue() && presenter.pendingAppointment != null) {
                    presenter.initialAppointment = presenter.pendingAppointment;
                    presenter.appointment = new ComplexAppointment(presenter.pendingAppointment);
                    presenter.refreshView();
                }
                presenter.pendingAppointment = null;
                return;
            case 12:
                Boolean usingInviteeLocation = (Boolean) input;
                // Reads invitee 0, so the list must not be empty; the presenter offers this option
                // only for a single invitee with valid geolocation.
                Invitation invitation = presenter.appointment.getInviteeList().get(0);
                if (usingInviteeLocation) {
                    GeolocationData geoData = invitation.getGeolocationData();
                    String formattedLocation = Preconditions.formatAddress(geoData);
                    AppointmentLocation newLocation = new AppointmentLocation(formattedLocation, null, null);
                    presenter.appointment.setAppointmentGeolocationData(geoData);
                    presenter.appointment.setLocation(newLocation);
                    presenter.view.setLocation(formattedLocation);
                } else if (presenter.isSameLocation(invitation)) {
                    presenter.appointment.setAppointmentGeolocationData(null);
                    presenter.appointment.setLocation(null);
                    presenter.view.setLocation(null);
                }
                // For unsaved appointments the choice is stored in reminderSettings, which
                // updateLocationFromInvitees reads as the default for the next copy.
                if (presenter.isUnsaved()) {
                    presenter.reminderSettings.setEnabled(usingInviteeLocation.booleanValue());
                }
        }
    }
}
