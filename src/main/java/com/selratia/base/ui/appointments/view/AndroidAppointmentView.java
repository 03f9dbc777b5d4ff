/*
 * Implements the appointment detail screen as a passive view: the presenter calls show, hide and
 * set methods that change visibility or fill text on views bound from the fragment's layout, and
 * user actions come back out as Rx streams. Edit requests come from the floating button or the
 * edit menu item. Invitation selections, context-item selections, RSVP radio changes and an
 * app-bar "fully expanded" signal are exposed through BehaviorSubjects or observables. onResume
 * wires the click, offset and item-listener sources, and onPause removes them, so the two calls
 * come in pairs. onDestroyView then releases the bound views and the toolbar, app bar and button
 * references taken from the activity.
 */
package com.selratia.base.ui.appointments.view;

import android.content.ContentUris;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.Subscription;

import adapters.AppointmentItemAdapter;
import appointments.AppointmentView;
import io.reactivex.BackpressureStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import rx.subscriptions.CompositeSubscription;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import app.appointments.ui.AppointmentItemClickListener;
import app.appointments.ui.MenuItemListener;
import fn.Preconditions;
import app.minimap.MiniMapFragment;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import rx.subjects.BehaviorSubject;

import com.selratia.base.R;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.ReminderLabels;
import com.selratia.base.util.ScreenSizeHelper;
import com.selratia.base.widget.AvatarView;
import com.selratia.base.widget.LinearListLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.joda.time.DateTime;

public class AndroidAppointmentView implements AppointmentView, MenuItemListener, AppBarLayout.OnOffsetChangedListener {
    
    /**
     * Holds the edit-button click subscription made in onResume. clear() in onPause unsubscribes
     * it but leaves the container usable for the next onResume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Receives a null item for each edit request, from either the floating button or the edit menu
     * item. Being a BehaviorSubject, it replays the latest request to a late subscriber.
     */
    public final BehaviorSubject<Void> editSubject = BehaviorSubject.create();
    public final BehaviorSubject<Invitation> invitationSubject = BehaviorSubject.create();
    public final BehaviorSubject<ContextItem> contextItemSubject = BehaviorSubject.create();
    /**
     * Emits null when the content counts as fully expanded. On large screens this happens once per
     * onResume; elsewhere it happens whenever the app bar reports a vertical offset of 0.
     */
    public final rx.subjects.BehaviorSubject<Void> offsetSubject = rx.subjects.BehaviorSubject.create();

    public final FragmentActivity activity;
    public final ReminderLabels reminderLabels;
    public final FragmentManager childFragmentManager;
    public final AppointmentItemAdapter inviteesAdapter;
    public final AppointmentItemAdapter contextItemsAdapter;
    public final ScreenSizeHelper screenSizeHelper;

    @BindView(R.id.tablet_title)
    TextView mTitle;

    @BindView(R.id.reminder_view)
    LinearLayout mReminderView;

    @BindView(R.id.appointment_reminder_caption)
    TextView mReminderCaption;

    @BindView(R.id.invitees_list)
    LinearListLayout mInviteesList;

    @BindView(R.id.context_items_list)
    LinearListLayout mContextItemList;

    @BindView(R.id.location_view)
    View mLocationView;

    @BindView(R.id.map_container)
    ViewGroup mLocationMapContainer;

    @BindView(R.id.location_text_container)
    View mLocationTextContainer;

    @BindView(R.id.appointment_location_caption)
    TextView mLocationTextCaption;

    @BindView(R.id.description_section)
    View mDescriptionSection;

    @BindView(R.id.appointment_description)
    TextView mDescription;

    @BindView(R.id.context_no_items)
    TextView mNoContextItems;

    @BindView(R.id.appointment_time_span)
    TimeSpanView mTimeSpanView;

    @BindView(R.id.attendees_no_items)
    TextView mAttendeesNoItemsLabel;

    @BindView(R.id.owner_avatar)
    AvatarView mOwnerAvatar;

    @BindView(R.id.appointment_owner_caption)
    TextView mOwnerCaption;

    @BindView(R.id.rsvp)
    View mRSVPSection;

    @BindView(R.id.rsvp_status)
    RadioGroup mRsvpStatus;

    /**
     * Looked up in the hosting activity, not in the fragment view, so they can be null on layouts
     * that lack them. editFab and toolbarLayout are null-checked before each use.
     */
    public CollapsingToolbarLayout toolbarLayout;
    public AppBarLayout appBarLayout;
    public FloatingActionButton editFab;

    public final Unbinder unbinder;

    public AndroidAppointmentView(Fragment fragment, ScreenSizeHelper screenSizeHelper) {
        this.activity = fragment.getActivity();
        this.screenSizeHelper = screenSizeHelper;
        this.reminderLabels = new ReminderLabels(fragment.getResources(), ReminderLabels.ReminderType.LONG);
        this.childFragmentManager = fragment.getChildFragmentManager();

        this.toolbarLayout = activity.findViewById(R.id.toolbar_layout);
        this.appBarLayout = activity.findViewById(R.id.app_bar);
        this.editFab = activity.findViewById(R.id.appointment_edit_fab);

        this.unbinder = ButterKnife.bind(this, fragment.getView());

        // The adapters are kept in fields so that setInvitees and setContextItems can replace
        // their items later without touching the lists.
        inviteesAdapter = new AppointmentItemAdapter(activity, 2);
        mInviteesList.setAdapter(inviteesAdapter);

        contextItemsAdapter = new AppointmentItemAdapter(activity, 1);
        mContextItemList.setAdapter(contextItemsAdapter);
        // The time span is display-only here, and setTimeSpan writes its texts directly.
        mTimeSpanView.setEditable(false);
    }

    /**
     * Takes a radio button view id, as RadioGroup.check expects; -1 clears the selection.
     */
    @Override
    public final void checkRsvp(int attending) {
        mRsvpStatus.check(attending);
    }

    @Override
    public final void hideEditButton() {
        if (editFab != null) {
            editFab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void finish() {
        activity.finish();
    }

    @Override
    public final void hideDescription() {
        mDescriptionSection.setVisibility(View.GONE);
    }

    @Override
    public final void hideAttendeesNoItems() {
        mAttendeesNoItemsLabel.setVisibility(View.GONE);
    }

    /**
     * mLocationView is shared with the map container. showLocation and showMapContainer each make
     * it visible again.
     */
    @Override
    public final void hideLocation() {
        mLocationView.setVisibility(View.GONE);
        mLocationTextContainer.setVisibility(View.GONE);
    }

    /**
     * Also hides mLocationView, which the text location shares, so a later showLocation is needed
     * to bring that row back.
     */
    @Override
    public final void hideMap() {
        mLocationMapContainer.setVisibility(View.GONE);
        mLocationView.setVisibility(View.GONE);
    }

    @Override
    public final void hideNoContextItems() {
        mNoContextItems.setVisibility(View.GONE);
    }

    @Override
    public final void hideReminder() {
        mReminderView.setVisibility(View.GONE);
    }

    @Override
    public final void hideRsvp() {
        mRSVPSection.setVisibility(View.GONE);
    }

    /**
     * Undoes onResume: clears the click subscription and the item listeners. On small screens it
     * also detaches the offset listener; large screens never attached one, so they skip this step.
     */
    @Override
    public final void onPause() {
        subscriptions.clear();
        mInviteesList.setOnItemClickListener(null);
        mContextItemList.setOnItemClickListener(null);

        if (!screenSizeHelper.isLargeScreen()) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public final void onDestroyView() {
        unbinder.unbind();
        toolbarLayout = null;
        appBarLayout = null;
        editFab = null;
    }

    @Override
    public final FloatingActionButton getEditButton() {
        return editFab;
    }

    @Override
    public final BehaviorSubject getEditClicks() {
        return editSubject;
    }

    @Override
    public final BehaviorSubject getInvitationSelections() {
        return invitationSubject;
    }

    @Override
    public final rx.subjects.BehaviorSubject getOffsetSubject() {
        return offsetSubject;
    }

    /**
     * Bridges the RxBinding2 checked-change stream into RxJava 1, keeping only the latest value
     * under backpressure. The stream emits the current checked id on subscribe (-1 when none is
     * checked). distinctUntilChanged drops consecutive equal ids, so the sequence 3, 3, 5 delivers
     * 3 then 5.
     */
    @Override
    public final Observable<Integer> getRsvpChanges() {
        return RxJavaInterop.toV1Observable(RxRadioGroup.checkedChanges(mRsvpStatus), BackpressureStrategy.LATEST)
                .distinctUntilChanged();
    }

    @Override
    public final BehaviorSubject getContextItemSelections() {
        return contextItemSubject;
    }

    /**
     * Runs on every resume. Without the matching onPause, a second call would add another click
     * subscription, and each tap on the button would then emit twice.
     */
    @Override
    public final void onResume() {
        if (editFab != null) {
            // The button exists only on some layouts, so click wiring is skipped when it is
            // absent; onMenuItemSelected can still produce edit requests.
            Observable<?> clicksObservable = RxJavaInterop.toV1Observable(RxView.clicks(editFab),
                    BackpressureStrategy.LATEST);
            Subscription clicksSubscription = clicksObservable.subscribe(click -> editSubject.onNext(null));
            subscriptions.add(clicksSubscription);
        }

        // Large screens get one immediate signal because no app bar offset is listened to there;
        // other screens wait for onOffsetChanged.
        if (screenSizeHelper.isLargeScreen()) {
            offsetSubject.onNext(null);
        } else {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        // Recreated on every resume because onPause sets both listeners to null.
        mInviteesList.setOnItemClickListener(new AppointmentItemClickListener(this, 0));
        mContextItemList.setOnItemClickListener(new AppointmentItemClickListener(this, 1));
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values while collapsing. Only 0
     * emits: scrolling from -120 back up to 0 emits once, when 0 is reported.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            offsetSubject.onNext(null);
        }
    }

    @Override
    public final void setDescription(String description) {
        mDescription.setText(description);
    }

    @Override
    public final void setInvitees(ImmutableList invitees) {
        inviteesAdapter.setItems(invitees);
    }

    @Override
    public final void setContextItems(List<ContextItem> contextItems) {
        contextItemsAdapter.setItems(contextItems);
    }

    @Override
    public final void setLocationText(String location) {
        mLocationTextCaption.setText(location);
    }

    /**
     * The label comes from the ReminderLabels instance built with the LONG type in the
     * constructor.
     */
    @Override
    public final void setReminder(Integer reminder) {
        mReminderCaption.setText(reminderLabels.labelFor(reminder));
    }

    /**
     * Prefers the collapsing toolbar when the activity has one, and otherwise writes the optional
     * tablet_title view. When neither exists, the title is not shown anywhere.
     */
    @Override
    public final void setTitle(String title) {
        if (toolbarLayout != null) {
            toolbarLayout.setTitle(title);
        } else if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Writes the start and end texts straight into the TimeSpanView's child views and sets the
     * all-day switch to match. It then recomputes the visibility of the additional items after all
     * three are set.
     */
    @Override
    public final void setTimeSpan(DateTime start, DateTime end, boolean isAllDay) {
        TimeSpanView.bindTimeText(start, mTimeSpanView.startMainText, mTimeSpanView.startAdditionalText, isAllDay);
        TimeSpanView.bindTimeText(end, mTimeSpanView.endMainText, mTimeSpanView.endAdditionalText, isAllDay);
        mTimeSpanView.allDaySwitch.setChecked(isAllDay);
        mTimeSpanView.updateAdditionalItemVisibility();
    }

    /**
     * Turns the edit menu item into the same null emission as a floating-button tap and returns
     * true to consume it; any other item returns false.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            editSubject.onNext(null);
            return true;
        }
        return false;
    }

    @Override
    public final void showEditButton() {
        if (editFab != null) {
            editFab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDescription() {
        mDescriptionSection.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAttendeesNoItems() {
        mAttendeesNoItemsLabel.setVisibility(View.VISIBLE);
    }


    @Override
    public final void showNoContextItems() {
        mNoContextItems.setVisibility(View.VISIBLE);
    }


    @Override
    public final void showLocation() {
        mLocationView.setVisibility(View.VISIBLE);
        mLocationTextContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showMapContainer() {
        mLocationView.setVisibility(View.VISIBLE);
        mLocationMapContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the MiniMapFragment already in map_container when there is one. Otherwise it adds one
     * with commitNow, which runs the transaction before returning. The fragment's listener then
     * receives the coordinates, the current title, the formatted address, the content-resolver
     * MIME type of the location URI and the id parsed from that URI.
     */
    @Override
    public final void showMap(GeolocationData geolocation, Long locationId) {

        Uri locationUri = ProviderContract.Locations.buildUri(locationId);
        // Falls back from the toolbar title to the tablet title text and then to an empty string,
        // mirroring the places where setTitle may have stored it.
        String locationTitle = toolbarLayout != null && toolbarLayout.getTitle() != null ?
                toolbarLayout.getTitle().toString() : mTitle != null && mTitle.getText() != null ? mTitle.getText().toString() : "";

        // Looked up in the child fragment manager by container id, so repeated calls find the
        // fragment added by an earlier call instead of stacking new ones.
        MiniMapFragment mapFragment = (MiniMapFragment) childFragmentManager.findFragmentById(R.id.map_container);

        if (mapFragment == null) {
            mapFragment = new MiniMapFragment();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.map_container, mapFragment, null);
            fragmentTransaction.commitNow();
        }
        // Runs right after a new fragment is added, so it relies on dataListener being usable
        // before the transaction commits.
        mapFragment.dataListener.onSelection(
                geolocation.getCoordinates(),
                locationTitle,
                Preconditions.formatAddress(geolocation),
                activity.getContentResolver().getType(locationUri),
                ContentUris.parseId(locationUri));
    }

    /**
     * The caption and the avatar receive the same name, and the avatar also gets the image URL.
     */
    @Override
    public final void showOwner(String fullName, String imageUrl) {
        mOwnerCaption.setText(fullName);
        mOwnerAvatar.setNameAndImageUrl(fullName, imageUrl);
    }

    @Override
    public final void showRsvp() {
        mRSVPSection.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showReminder() {
        mReminderView.setVisibility(View.VISIBLE);
    }
}
