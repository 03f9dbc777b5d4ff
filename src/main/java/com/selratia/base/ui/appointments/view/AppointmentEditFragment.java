package com.selratia.base.ui.appointments.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.appointments.ui.DateSetListener;
import app.appointments.ui.TimeSetListener;
import app.contacts.dialog.SingleChoiceDialogFragment;

import appointments.AppointmentEditView;
import appointments.AppointmentListener;
import appointments.AppointmentPresenter;
import appointments.AppointmentPickerNavigator;
import appointments.AppointmentTask;
import appointments.IdListener;
import appointments.PresenterHost;
import appointments.Refreshable;
import appointments.Toggleable;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.AppointmentEditComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersSpec;
import com.selratia.base.ui.appointments.dagger.AppointmentEditDaggerModule;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.presenter.AppointmentState;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;
import com.selratia.base.ui.appointments.presenter.AppointmentLocation;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.PickAppointmentOwnersActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickResult;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.IntentFragment;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;

import rx.Observable;

/**
 * Edits one appointment from the fragment's data uri ("_uri" argument, read by IntentFragment).
 * AppointmentEditDaggerModule hands this fragment out under the menu, dialog, after-save, pickers
 * and copy-location interfaces, and DateSetListener/TimeSetListener report picks to presenter.
 */
public class AppointmentEditFragment extends IntentFragment implements AppointmentListener, PresenterHost, IdListener, AppointmentPickerNavigator, Toggleable {
    public AppointmentPresenter presenter;
    public Refreshable stateListener;
    public AppointmentTask taskRunner;
    public boolean copyLocationEnabled;
    public static final int REQUEST_INVITEES = 1;
    public static final int REQUEST_TIME_SLOT = 2;
    public static final int REQUEST_REMINDER = 3;
    public static final int REQUEST_CONTEXT_ITEMS = 4;
    public static final int REQUEST_LOCATION = 5;

    /** The local id of the edited appointment, or null when the fragment has no data uri. */
    public Long getAppointmentIdFromUri() {
        Uri uri = this.data;
        if (uri == null) {
            return null;
        }
        return ProviderContract.Appointments.getId(uri);
    }

    public Uri getDataUri() {
        return this.data;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // AndroidEditAppointmentView binds its views from this layout.
        return layoutInflater.inflate(R.layout.appointment_edit_fragment, viewGroup, false);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(getActivity());
        new AppointmentEditComponentImpl(activityComponent.appComponent, activityComponent, new AppointmentEditDaggerModule(this)).inject(this);
        // A stored appointment is loaded from the data uri; an INSERT starts an unsaved one of the
        // signed-in user in the next full hour, without a reminder (-1, as the save stores it).
        AppointmentState state = null;
        if ("android.intent.action.INSERT".equals(this.action)) {
            ComplexAppointment appointment = new ComplexAppointment();
            appointment.setOwnerId(presenter.currentUserId);
            appointment.setOwnerName(presenter.currentUserName);
            DateTime start = new DateTime().hourOfDay().roundFloorCopy().plusHours(1);
            appointment.setStartAt(start);
            appointment.setEndAt(start.plusHours(1));
            appointment.setReminderOffset(-1);
            appointment.setEditable(true);
            state = new AppointmentState(appointment, new ComplexAppointment(appointment));
        }
        presenter.restoreState(state);
        setHasOptionsMenu(true);
        // Each of the view's streams goes to the presenter's action of the same kind (AppointmentTask); kinds 6 and 7 map rows.
        AppointmentEditView view = presenter.view;
        Observable[] streams = {view.getInviteesAddClicks(), view.getOwnerModifyClicks(), view.getInviteesItemClicks(), view.getContextItemClicks(), view.getAllDayChanges(), view.getContextAddClicks(), null, null,
                view.createDismissSubject(), view.getReminderClicks(), view.getCalendarPreviewClicks(), view.getRsvpStatusChanges(), view.getCopyLocationChanges(), view.getLocationClicks(), view.getStartItemClicks(), view.getEndItemClicks()};
        for (int kind = 0; kind < streams.length; kind++) {
            if (streams[kind] != null) presenter.subscriptions.add(streams[kind].subscribe(new AppointmentTask(presenter, kind)));
        }
    }

    @Override
    public final void onDestroyView() {
        presenter.subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * The invitee picker hands back the picked contacts and leads, the time-slot picker a slot with its owner,
     * the reminder dialog its index, the deals picker the picked deals and the address screen the typed or picked place.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK || intent == null) return;
        if (requestCode == REQUEST_INVITEES) {
            presenter.reportNonNullInvitees(intent.getParcelableArrayListExtra("picked_items_extra"));
        } else if (requestCode == REQUEST_TIME_SLOT) {
            presenter.applyTimeSlot(TimeSlotPickResult.fromIntent(intent), false);
        } else if (requestCode == REQUEST_REMINDER) {
            presenter.appointment.setReminderOffset(getResources().getIntArray(R.array.appointment_reminders_offsets)[intent.getIntExtra("which", 0)]);
            presenter.updateReminder();
        } else if (requestCode == REQUEST_CONTEXT_ITEMS) {
            presenter.scheduleView.showInviteeDelta(ImmutableList.copyOf(intent.<Uri>getParcelableArrayListExtra("picked_items_extra")));
        } else if (requestCode == REQUEST_LOCATION) {
            String primaryText = intent.getStringExtra("result_extra_google_place_primary_text");
            presenter.appointment.setLocation(primaryText == null ? null : new AppointmentLocation(primaryText, intent.getStringExtra("result_extra_google_place_secondary_text"), intent.getStringExtra("result_extra_google_place_id")));
            presenter.appointment.setAppointmentGeolocationData(intent.getParcelableExtra("result_extra_geolocation"));
            presenter.view.setLocation(primaryText == null ? null : presenter.appointment.getLocation().getFormattedText());
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
    }

    /** Saving writes the edits through the persister and hands the saved appointment's id on. */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(item);
        }
        presenter.applyEditsToAppointment();
        onIdSelected(presenter.ownerMatcher.matchOwner(presenter.initialAppointment, presenter.appointment));
        return true;
    }

    @Override
    public final void bindStateListener(Refreshable view) {
        this.stateListener = view;
    }

    @Override
    public final void bindTaskRunner(AppointmentTask appointmentTask) {
        this.taskRunner = appointmentTask;
    }

    @Override
    public final void onAttach2() {
        // The presenter calls this after its views are updated; the edit menu is rebuilt from it.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public final void onAppointmentMissing() {
        throw new UnsupportedOperationException("onAppointmentMissing: no caller names what it does");
    }

    /** The reminder click (AppointmentTask kind 9): the reminder choices, as the task form offers its own; the pick comes back to onActivityResult. */
    @Override
    public final void onAppointmentChanged(ComplexAppointment complexAppointment) {
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstanceWithSelection(getString(R.string.appointment_alert_selection_title), getResources().getStringArray(R.array.appointment_reminders), null, null);
        dialog.setTargetFragment(this, REQUEST_REMINDER);
        dialog.show(getParentFragmentManager(), "REQUEST_SET_REMINDER");
    }

    @Override
    public final void onAppointmentCleared() {
        throw new UnsupportedOperationException("onAppointmentCleared: no caller names the dialog it shows");
    }

    /** The after-save action: the screen closes with the saved appointment's uri. */
    @Override
    public final void onIdSelected(Long id) {
        requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(ProviderContract.Appointments.buildUri(id)));
        requireActivity().finish();
    }

    /**
     * Opens a date picker on the given date; the pick goes to the presenter under mode, with the
     * picker's 0-based month.
     */
    @Override
    public final void openDateTimePicker(DateTime dateTime, int mode) {
        new DatePickerDialog(requireActivity(), new DateSetListener(this, mode), dateTime.getYear(),
                dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth()).show();
    }

    /** Opens a time picker on the given time; the pick keeps its date and goes to the presenter. */
    @Override
    public final void showTimePicker(LocalDateTime localDateTime, int mode) {
        new TimePickerDialog(requireActivity(), new TimeSetListener(this, localDateTime, mode),
                localDateTime.getHourOfDay(), localDateTime.getMinuteOfHour(),
                DateFormat.is24HourFormat(requireActivity())).show();
    }

    @Override
    public final void updateAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2) {
        throw new UnsupportedOperationException("updateAvailability: no caller");
    }

    @Override
    public final void showAvailability(ImmutableList availability, ImmutableList availability2, DateTime dateTime, DateTime dateTime2) {
        throw new UnsupportedOperationException("showAvailability: no caller");
    }

    /** The deals picker, asking for the update permission of the appointment's owner as the invitee picker's request does. */
    @Override
    public final void openContextItemPicker(List<ContextItem> list, Long ownerId) {
        ArrayList<Uri> selected = new ArrayList<>();
        for (ContextItem item : list) selected.add(item.getEntityUri());
        Intent intent = new Intent(requireActivity(), AppointmentContextablesPickActivity.class).setData(ProviderContract.BookingInsertUri.CONTENT_URI);
        startActivityForResult(AppointmentInvitablesPickActivity.buildRequestIntent(PermissionsHelper.createIntentBuilder(intent), presenter.currentUserId, ownerId)
                .putParcelableArrayListExtra("extra_selected_context", selected), REQUEST_CONTEXT_ITEMS);
    }

    @Override
    public final void openInviteePicker(ArrayList invitees, Long ownerId) {
        ArrayList<Uri> selected = new ArrayList<>();
        for (Object invitation : invitees) selected.add(((Invitation) invitation).getEntityUri());
        Intent intent = new Intent(requireActivity(), AppointmentInvitablesPickActivity.class).putParcelableArrayListExtra("extra_selected_invitees", selected);
        startActivityForResult(ownerId == null ? intent : intent.putExtra("extra_appointment_owner_id", ownerId.longValue()), REQUEST_INVITEES);
    }

    @Override
    public final void openMap(String location) {
        startActivityForResult(new Intent(requireActivity(), AppointmentAddressAutocompleteActivity.class).putExtra("extra_search_string", location), REQUEST_LOCATION);
    }

    @Override
    public final void openOwnerPicker() {
        // The owners free for the whole appointment; the one picked comes back as a time slot with its owner.
        startActivityForResult(new Intent(requireActivity(), PickAppointmentOwnersActivity.class)
                .putExtra("availability_slot_extra", new Interval(presenter.appointment.getStartAt(), presenter.appointment.getEndAt()))
                .putExtra("potential_owners_spec_extra", AppointmentPotentialOwnersSpec.create(presenter.appointment.getInviteeList(), presenter.appointment.getContextItems(), false)), REQUEST_TIME_SLOT);
    }

    @Override
    public final void openTimeSlotPicker(DateTime dateTime) {
        startActivityForResult(new Intent(requireActivity(), TimeSlotPickActivity.class).putExtra("start_date", dateTime.getMillis())
                .putExtra("end_date", presenter.appointment.getEndAt().getMillis())
                .putExtra("appointment_potential_owners_spec", AppointmentPotentialOwnersSpec.create(presenter.appointment.getInviteeList(), presenter.appointment.getContextItems(), false)), REQUEST_TIME_SLOT);
    }

    /** The copy-location switch state; kept for the fragment's life (no stored key is named). */
    @Override
    public final boolean isEnabled() {
        return this.copyLocationEnabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.copyLocationEnabled = enabled;
    }
}
