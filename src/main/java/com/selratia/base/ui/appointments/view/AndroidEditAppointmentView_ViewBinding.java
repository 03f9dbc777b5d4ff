/*
 * Connects each @BindView field of AndroidEditAppointmentView to its widget and later clears those
 * links. The constructor looks up every id in the source view and writes the result straight into
 * the target's fields. A missing id or a view of the wrong class therefore fails during
 * construction, instead of turning up later as a null field or a bad cast. unbind sets the same
 * fields back to null in the same order and forgets the target, so a second call to unbind is an
 * error.
 */
package com.selratia.base.ui.appointments.view;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.ModifiableListView;

public class AndroidEditAppointmentView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  public AndroidEditAppointmentView target;

  /**
   * source is the root searched for every id; for AndroidEditAppointmentView it is the fragment's
   * view passed to ButterKnife.bind.
   */
  public AndroidEditAppointmentView_ViewBinding(AndroidEditAppointmentView target, View source) {
    this.target = target;

    // Fields typed as plain View take the lookup result directly; the others also go through
    // castView with their target class. The quoted field name goes into the exception message when
    // the id is absent or the class does not match, pointing to the field to check.
    target.mReminderView = Utils.findRequiredView(source, R.id.reminder_view, "field 'mReminderView'");
    target.mReminderCaption = Utils.castView(Utils.findRequiredView(source, R.id.appointment_reminder_caption, "field 'mReminderCaption'"), R.id.appointment_reminder_caption, "field 'mReminderCaption'", TextView.class);
    target.mInviteesList = Utils.castView(Utils.findRequiredView(source, R.id.invitees_list, "field 'mInviteesList'"), R.id.invitees_list, "field 'mInviteesList'", ModifiableListView.class);
    target.mLocationText = Utils.castView(Utils.findRequiredView(source, R.id.appointment_location_caption_clickable, "field 'mLocationText'"), R.id.appointment_location_caption_clickable, "field 'mLocationText'", TextView.class);
    target.mCopyLocationSwitch = Utils.castView(Utils.findRequiredView(source, R.id.appointment_copy_location_switch, "field 'mCopyLocationSwitch'"), R.id.appointment_copy_location_switch, "field 'mCopyLocationSwitch'", SwitchCompat.class);
    target.mContextItemsList = Utils.castView(Utils.findRequiredView(source, R.id.context_items_list, "field 'mContextItemsList'"), R.id.context_items_list, "field 'mContextItemsList'", ModifiableListView.class);
    target.mSendInvitationsSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.inform_attendees, "field 'mSendInvitationsSwitcher'"), R.id.inform_attendees, "field 'mSendInvitationsSwitcher'", SwitchCompat.class);
    target.mReassignWithDealInfo = Utils.castView(Utils.findRequiredView(source, R.id.deal_reassign_info, "field 'mReassignWithDealInfo'"), R.id.deal_reassign_info, "field 'mReassignWithDealInfo'", TextView.class);
    target.mAttendeeRequiredInfo = Utils.castView(Utils.findRequiredView(source, R.id.attendee_required_info, "field 'mAttendeeRequiredInfo'"), R.id.attendee_required_info, "field 'mAttendeeRequiredInfo'", TextView.class);
    target.mAttendeeLimitExceededError = Utils.castView(Utils.findRequiredView(source, R.id.attendee_limit_exceeded_error, "field 'mAttendeeLimitExceededError'"), R.id.attendee_limit_exceeded_error, "field 'mAttendeeLimitExceededError'", TextView.class);
    target.mDescription = Utils.castView(Utils.findRequiredView(source, R.id.appointment_description, "field 'mDescription'"), R.id.appointment_description, "field 'mDescription'", TextView.class);
    target.mOwnerIcon = Utils.findRequiredView(source, R.id.owner_icon, "field 'mOwnerIcon'");
    target.mOwnerTimeIcon = Utils.findRequiredView(source, R.id.owner_time_icon, "field 'mOwnerTimeIcon'");
    target.mOwnerCaption = Utils.castView(Utils.findRequiredView(source, R.id.owner_caption, "field 'mOwnerCaption'"), R.id.owner_caption, "field 'mOwnerCaption'", TextView.class);
    target.mOwnerName = Utils.castView(Utils.findRequiredView(source, R.id.owner_name, "field 'mOwnerName'"), R.id.owner_name, "field 'mOwnerName'", TextView.class);
    target.mDateAndTime = Utils.castView(Utils.findRequiredView(source, R.id.date_and_time, "field 'mDateAndTime'"), R.id.date_and_time, "field 'mDateAndTime'", TextView.class);
    target.mOwnerTimeTitle = Utils.findRequiredView(source, R.id.owner_time_title, "field 'mOwnerTimeTitle'");
    target.mOwnerModifyButton = Utils.castView(Utils.findRequiredView(source, R.id.owner_modify_button, "field 'mOwnerModifyButton'"), R.id.owner_modify_button, "field 'mOwnerModifyButton'", TextView.class);
    target.mSlotValidationError = Utils.castView(Utils.findRequiredView(source, R.id.slot_validation_error, "field 'mSlotValidationError'"), R.id.slot_validation_error, "field 'mSlotValidationError'", TextView.class);
    // The custom TimeSpanView is cast like the framework widgets, so the layout must hold that
    // class under this id.
    target.mTimeSpanView = Utils.castView(Utils.findRequiredView(source, R.id.appointment_time_span, "field 'mTimeSpanView'"), R.id.appointment_time_span, "field 'mTimeSpanView'", TimeSpanView.class);
    target.mCalendarPreviewButton = Utils.castView(Utils.findRequiredView(source, R.id.calendar_preview_button, "field 'mCalendarPreviewButton'"), R.id.calendar_preview_button, "field 'mCalendarPreviewButton'", Button.class);
    target.mRSVPSection = Utils.findRequiredView(source, R.id.rsvp, "field 'mRSVPSection'");
    target.mRsvpStatus = Utils.castView(Utils.findRequiredView(source, R.id.rsvp_status, "field 'mRsvpStatus'"), R.id.rsvp_status, "field 'mRsvpStatus'", RadioGroup.class);
    target.mViewContainer = Utils.findRequiredView(source, R.id.edit_appointment_view_container, "field 'mViewContainer'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still reaches the bound
    // object.
    AndroidEditAppointmentView target = this.target;
    // A second call finds target already null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any AndroidEditAppointmentView method that touches these widgets meets a null
    // field until a new binding assigns them again.
    target.mReminderView = null;
    target.mReminderCaption = null;
    target.mInviteesList = null;
    target.mLocationText = null;
    target.mCopyLocationSwitch = null;
    target.mContextItemsList = null;
    target.mSendInvitationsSwitcher = null;
    target.mReassignWithDealInfo = null;
    target.mAttendeeRequiredInfo = null;
    target.mAttendeeLimitExceededError = null;
    target.mDescription = null;
    target.mOwnerIcon = null;
    target.mOwnerTimeIcon = null;
    target.mOwnerCaption = null;
    target.mOwnerName = null;
    target.mDateAndTime = null;
    target.mOwnerTimeTitle = null;
    target.mOwnerModifyButton = null;
    target.mSlotValidationError = null;
    target.mTimeSpanView = null;
    target.mCalendarPreviewButton = null;
    target.mRSVPSection = null;
    target.mRsvpStatus = null;
    target.mViewContainer = null;
  }
}
