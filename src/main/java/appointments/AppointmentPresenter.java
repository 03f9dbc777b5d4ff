/*
 * Drives an appointment edit screen by keeping a loaded baseline, a working copy the user edits,
 * and possibly a newer externally changed version, then pushing derived state into the edit and
 * schedule views. Loading goes through the AppointmentLoader, which calls back
 * onAppointmentLoaded, and restoreState rebuilds the fields from saved state. Picker results, time
 * picks, slot picks and AppointmentTask actions change the working copy and then call the update
 * methods, which read only the presenter's fields. Each change therefore has to be followed by the
 * matching updates to keep the views in step. Most methods dereference appointment, so they need a
 * load or a restore to have run first.
 */
package appointments;

import agenda.ContentResolverHolder;
import agenda.ItemPredicate;
import app.analytics.events.AppointmentsAttendeeLimitExceededEvent;
import com.google.common.collect.Iterables;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.telephony.TelephonyTask;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.model.AppointmentReassignmentErrorProvider;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickResult;
import com.selratia.base.ui.appointments.presenter.AppointmentLocation;
import com.selratia.base.ui.appointments.presenter.AppointmentState;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.DateTimeUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import appointment.events.AppointmentDraft;
import app.agenda2.InvitationFilters;
import app.filtering.loaders.FilterPredicate;

import com.google.common.base.Predicates;
import com.google.common.base.Predicate;
import optional.Optional;
import fn.Preconditions;
import rx.subscriptions.CompositeSubscription;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public final class AppointmentPresenter implements InviteeView, AppointmentLoadListener, Refreshable {

  public final AppointmentListener notificationView;
  public final PresenterHost lifecycleView;

  public final Long currentUserId;
  public final String currentUserName;

  public final OwnerMatcher ownerMatcher;
  public final Toggleable reminderSettings;
  public final AppointmentEditView view;
  public final AppointmentScheduleView scheduleView;

  public final IdListener idListener;
  public final AppointmentPickerNavigator navigator;
  public final AppointmentLoader loader;
  public final boolean allowEditingOwner;

  /**
   * Baseline as loaded or restored; later loads are compared with it, and it decides the public
   * and send-updates behaviour.
   */
  public ComplexAppointment initialAppointment;
  /**
   * Working copy the user edits, built as a ComplexAppointment copy of the baseline; most methods
   * read it, so it must be set before they run.
   */
  public ComplexAppointment appointment;
  /**
   * Newer version from a later load that differs from the baseline, held until AppointmentTask
   * kind 8 accepts or drops it.
   */
  public ComplexAppointment pendingAppointment;
  /**
   * Remembers that the attendee-required warning was shown, so later calls keep showing the
   * warning instead of the softer info.
   */
  public boolean attendeesDataErrorShown;
  public final AppointmentValidator validator;
  public final AppointmentReassignmentErrorProvider uiExecutor;
  public final CompositeSubscription subscriptions = new CompositeSubscription();
  public final AppointmentDraft syncQueue;
  public final ContentResolverHolder eventTracker;

  /**
   * Registers itself with the schedule view and as the host's state listener, and hands the host
   * an AppointmentTask of kind 5 as task runner; appointment stays null until a load or
   * restoreState.
   */
  public AppointmentPresenter(
          AppointmentLoader loader,
          AppointmentScheduleView scheduleView,
          AppointmentEditView view,
          OwnerMatcher ownerMatcher,
          IdListener idListener,
          AppointmentPickerNavigator navigator,
          Toggleable reminderSettings,
          PresenterHost lifecycleView,
          Long currentUserId,
          boolean allowEditingOwner,
          String currentUserName,
          AppointmentDraft syncQueue,
          AppointmentListener notificationView,
          ContentResolverHolder eventTracker,
          AppointmentReassignmentErrorProvider uiExecutor,
          AppointmentValidator validator) {
    this.syncQueue = syncQueue;
    this.loader = loader;
    this.view = view;
    this.scheduleView = scheduleView;
    this.ownerMatcher = ownerMatcher;
    this.reminderSettings = reminderSettings;

    this.currentUserId = currentUserId;
    this.currentUserName = currentUserName;
    this.idListener = idListener;
    this.navigator = navigator;
    this.allowEditingOwner = allowEditingOwner;
    scheduleView.bindPresenter(this);

    this.lifecycleView = lifecycleView;
    this.notificationView = notificationView;
    this.eventTracker = eventTracker;
    this.uiExecutor = uiExecutor;
    this.validator = validator;
    lifecycleView.bindStateListener(this);
    lifecycleView.bindTaskRunner(new AppointmentTask(this, 5));
  }

  /**
   * Copies title and description from the view into the working copy; the public flag is only
   * touched when some invitee passes ItemPredicate(1) or the baseline was already public.
   */
  public final void applyEditsToAppointment() {
    appointment.setTitle(view.getTitle());
    appointment.setDescription(view.getDescription());

    if (Iterables.any(appointment.getInviteeList(), new ItemPredicate(1)) ||
        initialAppointment.isPublic()) {
      // A public baseline stays public; otherwise the send-invitations checkbox decides, e.g. a
      // private baseline with the box checked becomes public with updates on.
      appointment.setPublic(initialAppointment.isPublic() || view.isSendInvitationsChecked());
      if (appointment.isPublic()) {
        // mSendUpdates is left unchanged when the result is not public.
        appointment.mSendUpdates = view.isSendInvitationsChecked();
      }
    }
  }

  /**
   * Sets the reassigned flag on the first context item only; with no context items nothing is
   * flagged, but the add-item button is still updated.
   */
  public final void reassignOwner(boolean reassigned) {
    if (!appointment.getContextItems().isEmpty()) {
      ContextItem contextItem = appointment.getContextItems().get(0);
      contextItem.setReassigned(reassigned);
      updateContextItemsView();
    }

    if (isReassignedToSingleItem()) {
      view.hideContextAddItem();
    } else {
      view.showContextAddItem();
    }
  }

  /**
   * DISABLED shows the preview with a slot error, ENABLED shows it without one, HIDDEN hides it,
   * and any other state leaves the view as it is.
   */
  public final void updateStateView() {
    switch (EditState.stateOf(appointment)) {
      default:
        return;
      case DISABLED:
        view.showCalendarPreview();
        view.showSlotValidationError();
        return;
      case ENABLED:
        view.showCalendarPreview();
        view.hideSlotValidationError();
        return;
      case HIDDEN:
        view.hideCalendarPreview();
    }
  }

  /**
   * Reminders are only shown to the owner; for another owner the offset is cleared to null, so
   * moving ownership away and back loses it.
   */
  public final void updateReminder() {
    if (isOwnedByCurrentUser()) {
      view.setReminderVisible(true);
      view.setReminderCaption(appointment.getReminderOffset());
    } else {
      view.setReminderVisible(false);
      appointment.setReminderOffset(null);
    }
  }

  /**
   * Qualifying invitees with a public baseline get the keep-updated wording, qualifying invitees
   * with a private baseline get the inform wording, and otherwise the option is hidden.
   */
  public final void updateSendUpdatesView() {
    if (initialAppointment.isPublic() &&
            Iterables.any(appointment.getInviteeList(), new ItemPredicate(1))) {
      view.setKeepInviteesUpdatedText();
      view.showSendInvitations();
    } else if (Iterables.any(appointment.getInviteeList(), new ItemPredicate(1))) {
      view.setSendInvitationsInformText();
      view.showSendInvitations();
    } else {
      view.hideSendInvitations();
    }
  }

  /**
   * Notifies the host first, even for an empty result, which then closes the screen.
   */
  @Override
  public final void onAppointmentLoaded(Optional<ComplexAppointment> loadResult) {
    lifecycleView.onAttach2();

    if (!loadResult.isPresent()) {
      view.finishActivity();
      return;
    }

    // The first load sets the baseline and a separate working copy and draws the whole view.
    if (initialAppointment == null) {
      initialAppointment = loadResult.get();
      appointment = new ComplexAppointment(initialAppointment);
      refreshView();
    } else if (!initialAppointment.equals(loadResult.get())) {
      pendingAppointment = loadResult.get();
      view.showChangedExternallySnackbar();
    }
  }

  /**
   * Ignored while exactly one context item is reassigned; otherwise it appends only picked items
   * that pass NotRelatedPredicate against the current list.
   */
  @Override
  public final void setContextItems(List<ContextItem> contextItems) {
    if (isReassignedToSingleItem()) return;

    appointment.getContextItems().addAll(
      FluentIterable.from(contextItems)
              .filter(new InvitationFilters.NotRelatedPredicate(appointment.getContextItems()))
              .toList());
    updateContextItemsView();
  }

  /**
   * Rebuilds the invitee list from current invitees that pass ItemPredicate(2), followed by all
   * picked invitations; list keeps only the picked ones that passed NotRelatedPredicate against
   * the old list.
   */
  @Override
  public final void addInvitees(List<Invitation> invitations) {
    List<Invitation> invitations2 = new ArrayList<Invitation>();
    List<Invitation> itemList = appointment.getInviteeList();
    ImmutableList list = FluentIterable.from(invitations)
            .filter(new InvitationFilters.NotRelatedPredicate(itemList))
            .toList();

    invitations2.addAll(Lists.newArrayList(Iterables.filter(
            appointment.getInviteeList(),
            new ItemPredicate(2))));
    invitations2.addAll(invitations);

    appointment.setInviteeList(invitations2);
    updateInviteesView();
    updateLocationFromInvitees(invitations2);
    updateSendUpdatesView();

    // Of those, only items that pass FilterPredicate(4) and ItemPredicate(3) go to the schedule
    // view with the owner id.
    ImmutableList newInvitees = FluentIterable.from(list)
            .filter(new FilterPredicate(4))
            .filter(new ItemPredicate(3))
            .toList();

    Long ownerId = appointment.getOwnerId();
    scheduleView.showContextItemsForOwner(newInvitees, ownerId);
    updateStateView();
    // true forces the warning form when another user owns the appointment and it has no invitees.
    updateAttendeesState(true);
    updateAttendeeWarnings();
  }

  @Override
  public final void setReassignAvailable(boolean reassignFeatureAvailable) {
    appointment.setReassignFeatureAvailable(reassignFeatureAvailable);
    updateStateView();
  }

  @Override
  public final void removeInvitees(List<Invitation> invitations) {
    List<Invitation> itemList = appointment.getInviteeList();
    ImmutableList invitations2 = FluentIterable.from(invitations)
            .filter(new InvitationFilters.NotRelatedPredicate(itemList))
            .toList();

    appointment.getInviteeList().addAll(invitations2);
    updateInviteesView();
    updateStateView();
    updateLocationFromInvitees(appointment.getInviteeList());
    updateSendUpdatesView();
    updateAttendeesState(true);
    updateAttendeeWarnings();
  }

  /**
   * Checking assigns the current user as owner; unchecking only tells the listener and leaves the
   * owner unchanged.
   */
  @Override
  public final void onOwnerSelectionChanged(boolean checked) {
    if (checked) {
      assignOwnerToCurrentUser();
    } else {
      notificationView.onAppointmentCleared();
    }
  }

  /**
   * Called as the host's Refreshable; before any load or restore it reports the appointment as
   * missing.
   */
  @Override
  public final void refresh() {
    if (appointment == null) {
      lifecycleView.onAppointmentMissing();
    }
  }

  /**
   * list is computed before the replacement, so NotRelatedPredicate compares with the old items;
   * only those also passing FilterPredicate(4) reach the schedule view.
   */
  @Override
  public final void replaceContextItems(List<ContextItem> contextItems) {
    List<ContextItem> itemList = appointment.getContextItems();
    ImmutableList list = FluentIterable.from(contextItems)
            .filter(new InvitationFilters.NotRelatedPredicate(itemList))
            .toList();
    appointment.setContextItems(contextItems);
    updateContextItemsView();
    scheduleView.showInviteesForOwner(
            FluentIterable.from(list)
              .filter(new FilterPredicate(4))
              .toList(),
            appointment.getOwnerId());
  }

  /**
   * Unsaved means a baseline exists but has no local id; with no baseline this is false.
   */
  public final boolean isUnsaved() {
      return initialAppointment != null && initialAppointment.getLocalId() == null;
  }

  /**
   * Saved state is restored when present; null state means a fresh start.
   */
  public final void restoreState(AppointmentState appointmentState) {
    if (appointmentState != null) {
      initialAppointment = appointmentState.getInitialState();
      appointment = appointmentState.getCurrentState();
      attendeesDataErrorShown = appointmentState.isAttendeesDataErrorShown();
      refreshView();
      view.showViewContainer();
    }

    // Loading is skipped only for a restored unsaved appointment; a fresh start has no baseline
    // and counts as not unsaved, so the loader runs and onAppointmentLoaded sets up the view.
    if (!isUnsaved()) loader.loadAppointment(this);
  }

  /**
   * The owner sees the time span; for another owner the date and time are shown with the owner's
   * name instead.
   */
  public final void updateDateTimeViews() {
    if (isOwnedByCurrentUser()) {
      view.showTimeSpan();
      view.showOwnerIcon();
      view.hideOwnerTimeTitle();
      view.setTimeSpan(appointment.getStartAt(), appointment.getEndAt(), appointment.isAllDay());
      view.showOwnerCaption(appointment.getOwnerName());
    } else {
      view.hideTimeSpan();
      view.showOwnerTimeIcon();
      view.showOwnerTimeTitle();
      view.showDateAndTime(appointment.getOwnerName(), appointment.getStartAt(), appointment.getEndAt());
    }
  }

  /**
   * Redraws every part of the edit view from the working copy; it needs both the baseline and the
   * working copy set.
   */
  public final void refreshView() {
    view.uncheckSendInvitations();
    view.setTitle(appointment.getTitle());
    updateReminder();
    updateInviteesView();
    updateSendUpdatesView();
    // The add-invitee item shows when the baseline has invitees and the working copy is not both
    // public and sending updates, e.g. 3 invitees, public, updates on hides it.
    if (initialAppointment.getInviteeList().size() != 0 &&
      (!appointment.isPublic() || !appointment.mSendUpdates)) {
      view.showInviteesAddItem();
    } else {
      view.hideInviteesAddItem();
    }
    List<Invitation> inviteeList = appointment.getInviteeList();
    Optional user = InvitationFilters.filterByUser(inviteeList, currentUserId);
    // The RSVP section needs an editable appointment and an invitation for the current user, whose
    // status id is then checked.
    if (!appointment.isEditable() || !user.isPresent()) {
        view.hideRsvpSection();
    } else {
      view.showRsvpSection();
      Invitation invitation = (Invitation) user.get();
      view.checkRsvpStatus(invitation.getStatus().getId());
    }
    if (appointment.getLocation() != null) {
      view.setLocation(appointment.getLocation().getFormattedText());
    }
    updateLocationFromInvitees(appointment.getInviteeList());
    updateDateTimeViews();
    updateContextItemsView();
    view.setDescription(appointment.getDescription());
    // Owner modify is enabled only when the current user owns the appointment and
    // allowEditingOwner is false; every other case disables it.
    if (isOwnedByCurrentUser() && !allowEditingOwner) {
      view.enableOwnerModify();
    } else {
      view.disableOwnerModify();
    }
    scheduleView.showLoading();
    if (isReassignedToSingleItem()) {
      view.showReassignInfo(appointment.getOwnerName());
    } else {
      view.hideReassignInfo();
    }
    if (isReassignedToSingleItem()) {
      view.hideContextAddItem();
    } else {
      view.showContextAddItem();
    }
    view.showViewContainer();
    // Attendee state is checked only for unsaved appointments or when the owner differs from the
    // baseline, with showError false so the softer info appears first.
    if ((isUnsaved() ||
            (initialAppointment != null &&
            !appointment.getOwnerId().equals(initialAppointment.getOwnerId())))) {
      updateAttendeesState(false);
    }
    updateAttendeeWarnings();
    // The last step hands uiExecutor a TelephonyTask of kind 2 for this presenter.
    uiExecutor.execute(new TelephonyTask(2, this));
  }

  /**
   * Error visibility follows the limit on each call; the tracked event carries the invitee count
   * and the unsaved flag, e.g. 501 invitees while unsaved gives (501, true).
   */
  public final void updateAttendeeWarnings() {
    view.setAttendeeLimitErrorVisible(hasTooManyInvitees());
    if (hasTooManyInvitees()) {
      int size = appointment.getInviteeList().size();
      boolean unsaved = isUnsaved();
      // The sent flag lives on the AppointmentDraft object, not in the presenter.
      AppointmentDraft syncQueue = this.syncQueue;
      // The limit event is tracked only once.
      if (!syncQueue.sent) {
        AppointmentsAttendeeLimitExceededEvent event = new AppointmentsAttendeeLimitExceededEvent(size, unsaved);
        syncQueue.session.track(event);
        syncQueue.sent = true;
      }
    }
  }

  /**
   * Lists.transform returns a lazy view, so AppointmentTask kind 7 builds each item's view data
   * when it is read, using the owner and validator state at that moment.
   */
  public final void updateContextItemsView() {
    List list = Lists.transform(appointment.getContextItems(),
            new AppointmentTask(this, 7));
    view.setContextItems((AbstractList) list);
  }

  public final void updateInviteesView() {
    List<Invitation> invitationList = appointment.getInviteeList();
    Long currentUserId = this.currentUserId;
    FluentIterable<Invitation> invitationIterable = FluentIterable.from(invitationList);
    InvitationFilters.UserInvitationPredicate predicate = new InvitationFilters.UserInvitationPredicate(currentUserId);
    Predicate<Invitation> invitationMappedFilter = Predicates.not(predicate);
    // Invitations matching the current-user predicate are left out of the view.
    invitationIterable = invitationIterable.filter(invitationMappedFilter);
    ImmutableList<Invitation> invitationImmutableList = invitationIterable.toList();
    // Kind 6 maps each remaining invitation lazily to its view data in the same way.
    AppointmentTask task = new AppointmentTask(this, 6);
    List listDecorated = Lists.transform(invitationImmutableList, task);
    view.setInvitees((AbstractList) listDecorated);
  }

  /**
   * True only with exactly one context item that is flagged reassigned; two items give false even
   * if both are flagged.
   */
  public final boolean isReassignedToSingleItem() {
    return appointment.getContextItems().size() == 1 &&
            appointment.getContextItems().get(0).isReassigned();
  }

  public final boolean hasTooManyInvitees() {
    // Appointments not saved yet have a lower attendee limit.
    int i = isUnsaved() ? 500 : 2000;
    // e.g. 600 invitees is too many while unsaved (limit 500) but fine once saved (limit 2000);
    // exactly 500 is still allowed.
    return appointment.getInviteeList().size() > i;
  }

  /**
   * Both sides need geolocation; the invitee's address is formatted into an AppointmentLocation
   * just as the copy action builds it, and both location and geolocation must match.
   */
  public final boolean isSameLocation(Invitation invitation) {
    GeolocationData geolocationData = appointment.getAppointmentGeolocationData();
    if(!(geolocationData == null  || invitation.getGeolocationData() == null)) {
      GeolocationData geolocationData2 = invitation.getGeolocationData();
      String formattedLocation = Preconditions.formatAddress(geolocationData2);
      AppointmentLocation location = new AppointmentLocation(formattedLocation, null, null);
      return Preconditions.equal(appointment.mLocation, location) &&
              Preconditions.equal(appointment.getAppointmentGeolocationData(), geolocationData2);
    }
    return false;
  }

  public final boolean isOwnedByCurrentUser() {
    return appointment.getOwnerId().equals(currentUserId);
  }

  /**
   * Makes the current user the owner and clears reassignment before redrawing the owner-dependent
   * parts; updateAttendeesState then takes its owner branch and hides the attendee hint.
   */
  public final void assignOwnerToCurrentUser() {
    appointment.setOwnerId(currentUserId);
    appointment.setOwnerName(currentUserName);
    reassignOwner(false);
    updateDateTimeViews();
    updateReminder();
    if (isOwnedByCurrentUser() && !allowEditingOwner) {
      view.enableOwnerModify();
    } else {
      view.disableOwnerModify();
    }
    if (isReassignedToSingleItem()) {
      view.showReassignInfo(appointment.getOwnerName());
    } else {
      view.hideReassignInfo();
    }
    updateInviteesView();
    updateContextItemsView();
    updateAttendeesState(true);
    lifecycleView.onAttach2();
  }

  /**
   * Modes 2 and 4 carry a picked date for start and end, and 3 and 5 carry the final date-time;
   * the arrow cases do not fall through.
   */
  public final void onTimePicked(LocalDateTime pickedTime, int mode) {
    AppointmentPickerNavigator navigator = this.navigator;
    switch (mode) {
      case 2 -> {
        if (appointment.isAllDay()) {
          // All-day appointments need no time, so the picked day's start is used directly.
          setStartTime(pickedTime.toLocalDate().toDateTimeAtStartOfDay(null));
        } else {
          DateTime startAt = appointment.getStartAt();
          // Keeps the current start hour and minute on the picked day and opens the time picker in
          // mode 3, e.g. a start at 14:30 reopens it at 14:30 on the new day.
          LocalDateTime startTime = pickedTime.withHourOfDay(startAt.getChronology().hourOfDay().get(startAt.getMillis()));
          startAt = appointment.getStartAt();
          navigator.showTimePicker(startTime.withMinuteOfHour(startAt.getChronology().minuteOfHour().get(startAt.getMillis())), 3);
        }
      }
      case 4 -> {
        if (appointment.isAllDay()) {
          setEndTime(pickedTime.toLocalDate().toDateTimeAtStartOfDay(null));
        } else {
          DateTime endAt = appointment.getEndAt();
          // Same for the end, reopening the picker in mode 5.
          LocalDateTime endTime = pickedTime.withHourOfDay(endAt.getChronology().hourOfDay().get(endAt.getMillis()));
          endAt = appointment.getEndAt();
          navigator.showTimePicker(endTime.withMinuteOfHour(endAt.getChronology().minuteOfHour().get(endAt.getMillis())), 5);
        }
      }
      case 3 -> setStartTime(DateTimeUtils.toDateTime(pickedTime));
      case 5 -> setEndTime(DateTimeUtils.toDateTime(pickedTime));
    }
  }

  /**
   * An end before the start is clamped to the start, e.g. start 10:00 and a picked end of 09:00
   * gives an end of 10:00.
   */
  public final void setEndTime(DateTime dateTime) {
    appointment.setEndAt(dateTime);
    if (appointment.getStartAt() != null && appointment.getEndAt() != null &&
            appointment.getStartAt().isAfter(appointment.getEndAt())) {
      appointment.setEndAt(appointment.getStartAt());
    }
    updateDateTimeViews();
  }

  /**
   * Drops null entries before passing the list on.
   */
  public final void reportNonNullInvitees(ArrayList invitations) {
    FluentIterable fluent = FluentIterable.from(invitations);
    Predicate notNull = Predicates.notNull();
    ImmutableList nonNull = fluent.filter(notNull).toList();

    scheduleView.reportNonNullInvitees(nonNull);
  }

  public final void setStartTime(DateTime dateTime) {
    appointment.setStartAt(dateTime);
    // A start after the end pushes the end to one hour after the new start, e.g. end 11:00 and new
    // start 12:00 give end 13:00.
    if (appointment.getStartAt() != null && appointment.getEndAt() != null &&
            appointment.getStartAt().isAfter(appointment.getEndAt()))
      appointment.setEndAt(appointment.getStartAt().plusHours(1));
    updateDateTimeViews();
  }

  /**
   * Takes owner, start, end and owner name from the picked slot and redraws like
   * assignOwnerToCurrentUser, but attendee state uses showError false and the slot validation
   * error is cleared.
   */
  public final void applyTimeSlot(TimeSlotPickResult timeSlotPickResult, boolean reassigned) {
    appointment.setOwnerId(timeSlotPickResult.getUserId());
    appointment.setStartAt(timeSlotPickResult.getStartTime());
    appointment.setEndAt(timeSlotPickResult.getEndTime());
    appointment.setOwnerName(timeSlotPickResult.getUserName());
    reassignOwner(reassigned);
    updateDateTimeViews();
    updateReminder();
    if (isOwnedByCurrentUser() && !allowEditingOwner) {
      view.enableOwnerModify();
    } else {
      view.disableOwnerModify();
    }
    if (isReassignedToSingleItem()) {
      view.showReassignInfo(appointment.getOwnerName());
    } else {
      view.hideReassignInfo();
    }
      updateInviteesView();
    updateContextItemsView();
    updateAttendeesState(false);
    view.hideSlotValidationError();
  }

  /**
   * The owner being the current user, or any invitee, hides the hints and resets the flag; no
   * requested error and none shown yet gives the info; otherwise the warning shows and sticks for
   * later showError false calls.
   */
  public final void updateAttendeesState(boolean showError) {
    if (isOwnedByCurrentUser() || !appointment.getInviteeList().isEmpty()) {
      view.hideAttendeeRequiredInfo();
      attendeesDataErrorShown = false;
    } else if (!showError && !attendeesDataErrorShown) {
      view.showAttendeeRequiredInfo();
    } else {
      view.showAttendeeRequiredWarning();
      attendeesDataErrorShown = true;
    }
  }

  public final void updateLocationFromInvitees(List<Invitation> invitations) {
    // Copy-location is offered only for exactly one invitee with valid geolocation; zero or
    // several invitees hide it.
    if (invitations.size() != 1 || invitations.get(0)
            .getGeolocationData() == null ||
        !invitations.get(0).getGeolocationData().isValid()) {
      view.hideCopyLocation();
      return;
    }

    view.setCopyLocationText(invitations.get(0)
            .getDisplayName());
    view.showCopyLocation();

    // For an unsaved appointment without a location, the stored reminderSettings choice both
    // checks the box and, when on, copies the invitee's location at once.
    if (isUnsaved() && appointment.getLocation() == null) {
      boolean useInviteeLocation = reminderSettings.isEnabled();
      view.setCopyLocationChecked(useInviteeLocation);

        if (useInviteeLocation) {
            GeolocationData geolocationData = invitations.get(0).getGeolocationData();
            String formattedLocation = Preconditions.formatAddress(geolocationData);
            AppointmentLocation appointmentLocation = new AppointmentLocation(formattedLocation, null, null);
            appointment.setAppointmentGeolocationData(geolocationData);
            appointment.setLocation(appointmentLocation);
            view.setLocation(formattedLocation);
        }
    } else {
        // Otherwise the box is only unchecked when the current location differs from the
        // invitee's; this branch never checks it.
        if (!isSameLocation(invitations.get(0))) {
            view.setCopyLocationChecked(false);
        }
    }
  }
}
