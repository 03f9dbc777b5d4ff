/*
 * Binds the appointment view's widget fields from a source view and clears them again. The
 * constructor finds each id under source and casts the result to the field's type. Every lookup
 * except tablet_title is required, so a missing view fails with an error naming the field. unbind
 * nulls all those fields along with the target reference, and a second call throws because the
 * target is already gone.
 */
package com.selratia.base.ui.appointments.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selratia.base.R;
import com.selratia.base.widget.AvatarView;
import com.selratia.base.widget.LinearListLayout;

public class AndroidAppointmentView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is what marks the binding as
     * cleared.
     */
    public AndroidAppointmentView target;

    public AndroidAppointmentView_ViewBinding(AndroidAppointmentView target, View source) {
        this.target = target;
        // Uses plain findViewById rather than a required lookup, so a layout without tablet_title
        // leaves mTitle null. setTitle and showMap in AndroidAppointmentView check for that.
        target.mTitle = Utils.castView(source.findViewById(R.id.tablet_title),
                R.id.tablet_title, "field 'mTitle'", TextView.class);
        // Required lookups throw when the id is absent under source, with a message naming the
        // field. castView then checks that the view has the declared class.
        target.mReminderView = Utils.castView(Utils.findRequiredView(source, R.id.reminder_view, "field 'mReminderView'"),
                R.id.reminder_view, "field 'mReminderView'", LinearLayout.class);
        target.mReminderCaption = Utils.castView(Utils.findRequiredView(source, R.id.appointment_reminder_caption, "field 'mReminderCaption'"),
                R.id.appointment_reminder_caption, "field 'mReminderCaption'", TextView.class);
        target.mInviteesList = Utils.castView(Utils.findRequiredView(source, R.id.invitees_list, "field 'mInviteesList'"),
                R.id.invitees_list, "field 'mInviteesList'", LinearListLayout.class);
        target.mContextItemList = Utils.castView(Utils.findRequiredView(source, R.id.context_items_list, "field 'mContextItemList'"),
                R.id.context_items_list, "field 'mContextItemList'", LinearListLayout.class);
        // Fields typed as plain View need no cast, so the found view is stored directly.
        target.mLocationView = Utils.findRequiredView(source, R.id.location_view, "field 'mLocationView'");
        target.mLocationMapContainer = Utils.castView(Utils.findRequiredView(source, R.id.map_container, "field 'mLocationMapContainer'"),
                R.id.map_container, "field 'mLocationMapContainer'", ViewGroup.class);
        target.mLocationTextContainer = Utils.findRequiredView(source, R.id.location_text_container, "field 'mLocationTextContainer'");
        target.mLocationTextCaption = Utils.castView(Utils.findRequiredView(source, R.id.appointment_location_caption, "field 'mLocationTextCaption'"),
                R.id.appointment_location_caption, "field 'mLocationTextCaption'", TextView.class);
        target.mDescriptionSection = Utils.findRequiredView(source, R.id.description_section, "field 'mDescriptionSection'");
        target.mDescription = Utils.castView(Utils.findRequiredView(source, R.id.appointment_description, "field 'mDescription'"),
                R.id.appointment_description, "field 'mDescription'", TextView.class);
        target.mNoContextItems = Utils.castView(Utils.findRequiredView(source, R.id.context_no_items, "field 'mNoContextItems'"),
                R.id.context_no_items, "field 'mNoContextItems'", TextView.class);
        target.mTimeSpanView = Utils.castView(Utils.findRequiredView(source, R.id.appointment_time_span, "field 'mTimeSpanView'"),
                R.id.appointment_time_span, "field 'mTimeSpanView'", TimeSpanView.class);
        target.mAttendeesNoItemsLabel = Utils.castView(Utils.findRequiredView(source, R.id.attendees_no_items, "field 'mAttendeesNoItemsLabel'"),
                R.id.attendees_no_items, "field 'mAttendeesNoItemsLabel'", TextView.class);
        target.mOwnerAvatar = Utils.castView(Utils.findRequiredView(source, R.id.owner_avatar, "field 'mOwnerAvatar'"),
                R.id.owner_avatar, "field 'mOwnerAvatar'", AvatarView.class);
        target.mOwnerCaption = Utils.castView(Utils.findRequiredView(source, R.id.appointment_owner_caption, "field 'mOwnerCaption'"),
                R.id.appointment_owner_caption, "field 'mOwnerCaption'", TextView.class);
        target.mRSVPSection = Utils.findRequiredView(source, R.id.rsvp, "field 'mRSVPSection'");
        target.mRsvpStatus = Utils.castView(Utils.findRequiredView(source, R.id.rsvp_status, "field 'mRsvpStatus'"),
                R.id.rsvp_status, "field 'mRsvpStatus'", RadioGroup.class);
    }

    /**
     * Clears the target reference before touching any field, so a repeated call reaches the
     * exception below instead of nulling fields twice.
     */
    @Override
    public final void unbind() {
        AndroidAppointmentView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fields set in the constructor are cleared here. toolbarLayout, appBarLayout and
        // editFab come from the activity and are nulled in AndroidAppointmentView.onDestroyView.
        target.mTitle = null;
        target.mReminderView = null;
        target.mReminderCaption = null;
        target.mInviteesList = null;
        target.mContextItemList = null;
        target.mLocationView = null;
        target.mLocationMapContainer = null;
        target.mLocationTextContainer = null;
        target.mLocationTextCaption = null;
        target.mDescriptionSection = null;
        target.mDescription = null;
        target.mNoContextItems = null;
        target.mTimeSpanView = null;
        target.mAttendeesNoItemsLabel = null;
        target.mOwnerAvatar = null;
        target.mOwnerCaption = null;
        target.mRSVPSection = null;
        target.mRsvpStatus = null;

    }
}
