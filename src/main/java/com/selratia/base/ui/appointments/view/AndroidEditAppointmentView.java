/*
 * Adapts the appointment edit screen's Android widgets to the AppointmentEditView contract, so
 * calling code can drive the form without touching views directly. The constructor resolves two
 * colors, binds the annotated widget fields through ButterKnife against the fragment's view, and
 * attaches adapters to the invitee and context item lists; every other method relies on that
 * binding having run. Setter, show and hide methods push state into widgets, while getters read
 * text back and turn empty strings into null. The get...Clicks and get...Changes methods expose
 * user input as RxJava 1 Observables, converting RxBinding's RxJava 2 streams where needed. The
 * dismiss subject links the snackbar's dismissal callback to whoever subscribed through
 * createDismissSubject.
 */
package com.selratia.base.ui.appointments.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appointments.AppointmentEditView;

import app.appointments.ui.ContextItemAdapter;
import app.appointments.ui.InvitationListAdapter;
import app.appointments.ui.ListenerSubscribe;

import io.reactivex.BackpressureStrategy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import com.selratia.base.R;
import com.selratia.base.util.ReminderLabels;
import com.selratia.base.widget.ModifiableListView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.core.content.ContextCompat;

import app.cards.DispatchingClickListener;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.AbstractList;

import app.telderen.fetchers.ValueMapper;

import org.joda.time.DateTime;
import org.joda.time.Instant;


import rx.Observable;

import rx.subjects.BehaviorSubject;

import com.google.common.base.Strings;

import app.timeformat.RangeMatchPredicate;
import app.timeformat.RangeRule;
import app.timeformat.SpanBucket;
import app.timeformat.SpanPattern;
import app.timeformat.ZoneClock;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

public class AndroidEditAppointmentView implements AppointmentEditView {

    /**
     * Attached to the context items list in the constructor; setContextItems replaces its data and
     * getContextItemClicks builds its stream from it.
     */
    public final ContextItemAdapter contextItemsAdapter;

    public final FragmentActivity activity;
    /**
     * Attached to the invitees list in the constructor; setInvitees and getInviteesItemClicks both
     * go through this one instance.
     */
    public final InvitationListAdapter inviteesAdapter;
    /**
     * The add row taken from the invitees list widget, kept apart from the adapter's rows so its
     * clicks and visibility are handled on their own.
     */
    public final View inviteesAddItem;
    public final ReminderLabels reminderFormatter;
    /**
     * The activity's content view, not the fragment's; it anchors the snackbar and supplies
     * resources for the reassign text.
     */
    public final View rootView;

    /**
     * Theme textColorSecondary, read once; getColor falls back to 0 when the theme does not define
     * the attribute.
     */
    public final int secondaryTextColor;
    /**
     * Used for the attendee notice in its warning form; showAttendeeRequiredInfo sets the text
     * back to secondaryTextColor.
     */
    public final int warningColor;

    @BindView(R.id.appointment_reminder_caption)
    TextView mReminderCaption;
    @BindView(R.id.attendee_required_info)
    TextView mAttendeeRequiredInfo;
    @BindView(R.id.attendee_limit_exceeded_error)
    TextView mAttendeeLimitExceededError;
    @BindView(R.id.inform_attendees)
    SwitchCompat mSendInvitationsSwitcher;
    @BindView(R.id.appointment_copy_location_switch)
    SwitchCompat mCopyLocationSwitch;
    @BindView(R.id.deal_reassign_info)
    TextView mReassignWithDealInfo;
    @BindView(R.id.invitees_list)
    ModifiableListView mInviteesList;
    @BindView(R.id.context_items_list)
    ModifiableListView mContextItemsList;
    @BindView(R.id.reminder_view)
    View mReminderView;
    @BindView(R.id.slot_validation_error)
    TextView mSlotValidationError;
    /**
     * setTimeSpan writes straight into this widget's text fields and switch, and the all-day,
     * start and end streams are taken from it.
     */
    @BindView(R.id.appointment_time_span)
    TimeSpanView mTimeSpanView;
    @BindView(R.id.calendar_preview_button)
    Button mCalendarPreviewButton;
    @BindView(R.id.rsvp)
    View mRSVPSection;
    @BindView(R.id.rsvp_status)
    RadioGroup mRsvpStatus;
    @BindView(R.id.edit_appointment_view_container)
    View mViewContainer;
    @BindView(R.id.appointment_description)
    TextView mDescription;

    @BindView(R.id.appointment_location_caption_clickable)
    TextView mLocationText;
    @BindView(R.id.owner_icon)
    View mOwnerIcon;
    @BindView(R.id.owner_time_icon)
    View mOwnerTimeIcon;
    @BindView(R.id.owner_caption)
    TextView mOwnerCaption;
    @BindView(R.id.owner_name)
    TextView mOwnerName;
    @BindView(R.id.date_and_time)
    TextView mDateAndTime;
    @BindView(R.id.owner_time_title)
    View mOwnerTimeTitle;
    @BindView(R.id.owner_modify_button)
    TextView mOwnerModifyButton;

    /**
     * Found through the activity rather than bound from the fragment's view, so it is looked up
     * across the whole window.
     */
    public final MaterialEditText titleEdit;

    /**
     * Null until createDismissSubject runs; the snackbar's dismissal callback pushes into it.
     */
    public BehaviorSubject<Boolean> dismissSubject;

    public AndroidEditAppointmentView(Fragment fragment) {
        activity = fragment.getActivity();
        rootView = fragment.getActivity().findViewById(android.R.id.content);

        reminderFormatter = new ReminderLabels(fragment.getResources(), ReminderLabels.ReminderType.LONG);

        // Asks the fragment's theme for a single attribute, so index 0 in getColor refers to that
        // one entry.
        TypedArray obtainedStyledAttrs = fragment.getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        secondaryTextColor = obtainedStyledAttrs.getColor(0, 0);
        // Returns the TypedArray to the framework once the color has been copied out; it must not
        // be read after this.
        obtainedStyledAttrs.recycle();

        warningColor = ContextCompat.getColor(fragment.getContext(), R.color.warning_color);
        titleEdit = (MaterialEditText) activity.findViewById(R.id.appointment_title);
        // Must come before the list setup that follows, which reads mInviteesList and
        // mContextItemsList; those fields are null until this call fills them.
        ButterKnife.bind(this, fragment.getView());

        inviteesAddItem = mInviteesList.getAddItem();
        inviteesAdapter = new InvitationListAdapter(activity);
        mInviteesList.getList().setAdapter(inviteesAdapter);

        contextAddItem = mContextItemsList.getAddItem();
        contextItemsAdapter = new ContextItemAdapter(activity);
        mContextItemsList.getList().setAdapter(contextItemsAdapter);
    }

    /**
     * Add row of the context items list; declared here but assigned in the constructor, like the
     * other final fields.
     */
    public final View contextAddItem;

    @Override
    public void checkRsvpStatus(int responseStatus) {
        mRsvpStatus.check(responseStatus);
    }

    @Override
    public void checkSendInvitations() {
        mSendInvitationsSwitcher.setChecked(true);
    }

    @Override
    public void disableOwnerModify() {
        mOwnerModifyButton.setEnabled(false);
    }

    @Override
    public void enableOwnerModify() {
        mOwnerModifyButton.setEnabled(true);
    }

    @Override
    public boolean isCopyLocationChecked() {
        return mCopyLocationSwitch.isChecked();
    }

    @Override
    public boolean isSendInvitationsChecked() {
        return mSendInvitationsSwitcher.isChecked();
    }

    @Override
    public void setCopyLocationChecked(boolean checked) {
        mCopyLocationSwitch.setChecked(checked);
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public Observable<Boolean> getAllDayChanges() {
        return mTimeSpanView.getAllDayEventCheckChanges();
    }

    @Override
    public Observable<AppointmentEditView.ContextItemViewData> getContextItemClicks() {
        // Each call builds a new Observable, with the adapter handed to ListenerSubscribe as the
        // source of item clicks.
        return Observable.create(new ListenerSubscribe<>(contextItemsAdapter));
    }

    @Override
    public Observable<Void> getContextAddClicks() {
        // RxView.clicks yields an RxJava 2 stream; toV1Observable turns it into the RxJava 1 type
        // this interface returns, keeping only the latest click when the subscriber lags, and each
        // click is then mapped to fit Observable<Void>. RxView.clicks sets the view's click
        // listener, so a second stream for the same view replaces the first one's listener; the
        // other click getters work the same way.
        return RxJavaInterop.toV1Observable(RxView.clicks(contextAddItem), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public Observable<Integer> getRsvpStatusChanges() {
        // RxBinding's checkedChanges emits the currently checked id on subscribe as well as every
        // change; distinctUntilChanged drops repeats, so ids 5, 5, 7 arrive as 5, 7.
        return RxJavaInterop.toV1Observable(RxRadioGroup.checkedChanges(mRsvpStatus), BackpressureStrategy.LATEST).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> getCopyLocationChanges() {
        // Same pattern as the RSVP stream: the current state arrives on subscribe and repeated
        // values are dropped.
        return RxJavaInterop.toV1Observable(RxCompoundButton.checkedChanges(mCopyLocationSwitch), BackpressureStrategy.LATEST).distinctUntilChanged();
    }

    @Override
    public Observable<AppointmentEditView.InvitationViewData> getInviteesItemClicks() {
        return Observable.create(new ListenerSubscribe<>(inviteesAdapter));
    }

    @Override
    public Observable<Void> getInviteesAddClicks() {
        return RxJavaInterop.toV1Observable(RxView.clicks(inviteesAddItem), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public Observable<Void> getCalendarPreviewClicks() {
        return RxJavaInterop.toV1Observable(RxView.clicks(mCalendarPreviewButton), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public Observable<Void> getStartItemClicks() {
        return mTimeSpanView.getStartItemClicks();
    }

    @Override
    public Observable<Void> getEndItemClicks() {
        return mTimeSpanView.getEndItemClicks();
    }

    @Override
    public Observable<Void> getLocationClicks() {
        return RxJavaInterop.toV1Observable(RxView.clicks(mLocationText), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public void focusTitle() {
        // Focus comes first because the input method shows the keyboard for the focused view;
        // SHOW_IMPLICIT marks the request as not directly made by the user.
        titleEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public Observable<Void> getOwnerModifyClicks() {
        return RxJavaInterop.toV1Observable(RxView.clicks(mOwnerModifyButton), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public Observable<Void> getReminderClicks() {
        return RxJavaInterop.toV1Observable(RxView.clicks(mReminderView), BackpressureStrategy.LATEST).map(new ValueMapper(21));
    }

    @Override
    public BehaviorSubject createDismissSubject() {
        // Each call replaces the stored subject, so the snackbar callback only reaches subscribers
        // of the latest one; a BehaviorSubject also hands a late subscriber the last value it
        // received.
        this.dismissSubject = BehaviorSubject.create();
        return this.dismissSubject;
    }

    @Override
    public void hideAttendeeRequiredInfo() {
        mAttendeeRequiredInfo.setVisibility(View.GONE);
    }

    @Override
    public void hideCalendarPreview() {
        mCalendarPreviewButton.setVisibility(View.GONE);
    }

    @Override
    public void hideContextAddItem() {
        contextAddItem.setVisibility(View.GONE);
    }

    @Override
    public void hideCopyLocation() {
        mCopyLocationSwitch.setVisibility(View.GONE);
    }

    @Override
    public void hideOwnerModifyButton() {
        mOwnerModifyButton.setVisibility(View.GONE);
    }

    @Override
    public void hideOwnerTimeTitle() {
        mOwnerTimeTitle.setVisibility(View.GONE);
    }

    @Override
    public void hideReassignInfo() {
        mReassignWithDealInfo.setVisibility(View.GONE);
    }

    @Override
    public void hideRsvpSection() {
        mRSVPSection.setVisibility(View.GONE);
    }

    @Override
    public void hideSendInvitations() {
        mSendInvitationsSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void hideSlotValidationError() {
        mSlotValidationError.setVisibility(View.GONE);
    }

    @Override
    public void hideTimeSpan() {
        mTimeSpanView.setVisibility(View.GONE);
    }

    @Override
    public void setAttendeeLimitErrorVisible(boolean visible) {
        mAttendeeLimitExceededError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContextItems(AbstractList items) {
        contextItemsAdapter.setItems(items);
    }

    @Override
    public String getDescription() {
        // Trims before the empty check, so whitespace-only text such as "  " becomes null and any
        // other text comes back trimmed.
        return Strings.emptyToNull(mDescription.getText().toString().trim());
    }

    @Override
    public String getTitle() {
        // Unlike getDescription there is no trim: "" gives null, but "  " is returned unchanged.
        return Strings.emptyToNull(titleEdit.getText().toString());
    }

    @Override
    public void setCopyLocationText(String locationName) {
        // Substitutes locationName into the appointment_copy_location string resource.
        mCopyLocationSwitch.setText(activity.getString(R.string.appointment_copy_location, locationName));
    }

    @Override
    public void setDescription(String objectDescription) {
        mDescription.setText(objectDescription);
    }

    @Override
    public void setInvitees(AbstractList items) {
        inviteesAdapter.setItems(items);
    }

    @Override
    public void setKeepInviteesUpdatedText() {
        mSendInvitationsSwitcher.setText(activity.getString(R.string.appointment_keep_invitees_updated));
    }

    @Override
    public void setReminderCaption(int reminderValue) {
        mReminderCaption.setText(reminderFormatter.labelFor(reminderValue));
    }

    @Override
    public void setReminderVisible(boolean visible) {
        mReminderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendInvitationsInformText() {
        mSendInvitationsSwitcher.setText(activity.getString(R.string.appointment_send_invitations));
    }

    @Override
    public void setTitle(String objectTitle) {
        titleEdit.setText(objectTitle);
    }

    @Override
    public void setLocation(String address) {
        mLocationText.setText(address);
    }

    @Override
    public void setTimeSpan(DateTime start, DateTime end, boolean isAllDay) {
        // Start and end go through the same static binder with the same all-day flag, so both rows
        // share one format.
        TimeSpanView.bindTimeText(start, mTimeSpanView.startMainText, mTimeSpanView.startAdditionalText, isAllDay);
        TimeSpanView.bindTimeText(end, mTimeSpanView.endMainText, mTimeSpanView.endAdditionalText, isAllDay);
        mTimeSpanView.allDaySwitch.setChecked(isAllDay);

        // Runs last, once both texts and the all-day switch hold the new values.
        mTimeSpanView.updateAdditionalItemVisibility();
    }

    @Override
    public void showAttendeeRequiredInfo() {
        // The same TextView serves as a neutral notice and as a warning; only the text color tells
        // them apart.
        mAttendeeRequiredInfo.setTextColor(secondaryTextColor);
        mAttendeeRequiredInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAttendeeRequiredWarning() {
        mAttendeeRequiredInfo.setTextColor(warningColor);
        mAttendeeRequiredInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCalendarPreview() {
        mCalendarPreviewButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChangedExternallySnackbar() {
        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed, by its action or
        // otherwise.
        Snackbar snac = Snackbar.make(rootView, R.string.toast_appointment_changed_externally, BaseTransientBottomBar.LENGTH_INDEFINITE);
        // The reload action is routed through a DispatchingClickListener that holds this view.
        snac.setAction(R.string.reload, new DispatchingClickListener(27, this));
        snac.setCallback(new Snackbar.Callback() {
            @Override
            public final void onDismissed(Snackbar snackbar, int event) {
                // Any dismissal, including the one after the reload action, sends FALSE;
                // createDismissSubject must have run before the snackbar is shown, because this
                // line reads dismissSubject.
                AndroidEditAppointmentView.this.dismissSubject.onNext(Boolean.FALSE);
            }
        });
        snac.show();
    }

    @Override
    public void showContextAddItem() {
        contextAddItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCopyLocation() {
        mCopyLocationSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInviteesAddItem() {
        inviteesAddItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInviteesAddItem() {
        inviteesAddItem.setVisibility(View.GONE);
    }

    @Override
    public void showOwnerCaption(String caption) {
        // Caption and the name/date pair are exclusive: this hides the name and the date, and
        // showDateAndTime does the reverse.
        mOwnerName.setVisibility(View.GONE);
        mDateAndTime.setVisibility(View.GONE);

        mOwnerCaption.setText(caption);
        mOwnerCaption.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDateAndTime(String ownerName, DateTime start, DateTime end) {
        mOwnerName.setText(ownerName);
        mOwnerName.setVisibility(View.VISIBLE);

        // Rules are tried in the order they are added, so insertion order sets priority: a span
        // that both the first and the second rule accept is formatted by the first. Every rule,
        // and the fallback, uses the same default clock.
        ZoneClock clock = ZoneClock.DEFAULT;
        ImmutableList.Builder rules = new ImmutableList.Builder<>();
        rules.add(new RangeRule(SpanBucket.WITH_START_END_NO_MIDNIGHT_CROSSING,
                SpanPattern.YEAR_MONTH_MONTH_DAY__NEW_LINE__HOUR_MINUTE__HOUR_MINUTE, clock));
        rules.add(new RangeRule(SpanBucket.WITH_START_END_MIDNIGHT_CROSSING,
                SpanPattern.YEAR_MONTH_MONTH_DAY_HOUR_MINUTE__YEAR_MONTH_MONTH_DAY_HOUR_MINUTE, clock));
        rules.add(new RangeRule(SpanBucket.ALL_DAY,
                SpanPattern.YEAR_MONTH_MONTH_DAY__NEW_LINE__ALL_DAY, clock));
        rules.add(new RangeRule(SpanBucket.MULTI_ALL_DAY,
                SpanPattern.YEAR_MONTH_MONTH_DAY__YEAR_MONTH_MONTH_DAY, clock));
        RangeRule fallbackRule = new RangeRule(SpanBucket.INFINITY,
                SpanPattern.MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, clock);
        ImmutableList ruleList = ImmutableList.copyOf(rules.build());
        Instant startInstant = start.toInstant();
        Instant endInstant = end.toInstant();
        // First rule matching the span wins; otherwise the open-ended format is used.
        RangeRule rule = (RangeRule) FluentIterable.from(ruleList).firstMatch(new RangeMatchPredicate(startInstant, endInstant, false)).or(fallbackRule);
        Resources resources = activity.getResources();
        // The chosen rule supplies both the pattern and the clock it formats with; the resources
        // are passed to the pattern for its text.
        mDateAndTime.setText(rule.pattern.format(startInstant, endInstant, rule.clock, resources));
        mDateAndTime.setVisibility(View.VISIBLE);
        mOwnerCaption.setVisibility(View.GONE);
    }

    @Override
    public void showOwnerIcon() {
        // The owner icon and the owner time icon swap, and showOwnerTimeIcon does the opposite, so
        // only one is shown after either call.
        mOwnerTimeIcon.setVisibility(View.GONE);
        mOwnerIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOwnerModifyButton() {
        // The label is set again each time the button is shown, not only once.
        mOwnerModifyButton.setText(activity.getString(R.string.appointment_modify_owner));
        mOwnerModifyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOwnerTimeIcon() {
        mOwnerIcon.setVisibility(View.GONE);
        mOwnerTimeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOwnerTimeTitle() {
        mOwnerTimeTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReassignInfo(String ownerName) {
        // Takes resources from rootView and substitutes ownerName into the reassign template
        // before showing it.
        mReassignWithDealInfo.setText(rootView.getResources().getString(R.string.appointment_reassign_with_deal, ownerName));
        mReassignWithDealInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRsvpSection() {
        mRSVPSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendInvitations() {
        mSendInvitationsSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSlotValidationError() {
        mSlotValidationError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeSpan() {
        mTimeSpanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewContainer() {
        mViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void uncheckSendInvitations() {
        mSendInvitationsSwitcher.setChecked(false);
    }

}
