/*
 * Shows one logged call (its date, duration or outcome status, note, related deals, outcome and
 * recording) and lets the user discard it. Four cursor loaders started in onActivityCreated feed
 * onLoadFinished. The call-info loader hands the callable item to CallDetailsBinder, which only
 * renders once it also has the call data; the deal and outcome loaders fill their own sections
 * directly. The permission loader's cursor, together with a current-user check, decides whether
 * the delete menu item and the pencil action button appear. Discarding goes through a confirmation
 * dialog whose result comes back in onActivityResult, which updates the call row and closes the
 * activity, while onStart and onStop pair up the call-state subscription, the recording playback
 * subscription and a background refresh.
 */
package com.selratia.base.ui.voice;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.CallType;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.BaseActivityExpandableToolbar;
import com.selratia.base.ui.BaseDetailsActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.FrameLayoutWithAppBarLayoutChangesDispatcher;
import com.selratia.base.ui.details.fragments.ContactInfoBaseFragment.ContactListController;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.voice.recording_player.entity.RecordingPlaybackState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Period;
import org.joda.time.base.BaseDuration;

import people.PersonType;
import app.calllog.CallableItem;
import optional.Absent;
import app.cursors.IdentityCursorMapper;
import optional.Optional;
import com.google.common.base.Strings;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import analytics.AnalyticsEvent;
import app.analytics.events.VoiceDeletedCallSummaryEvent;
import app.ui.main.TabsCallback;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import loaders.CursorQueryLoader;
import playback.PlaybackStateHolder;
import playback.PlaybackStateOnSubscribe;
import account.QueryParams;
import com.selratia.base.ui.voice.summary.CallRepository;
import mentions.NoteContent;
import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import app.reactive.DataSourceProvider;
import io.reactivex.Flowable;
import app.timeformat.FormatterFactory;

public class CallDetailsFragment extends InjectableDetailsFragment implements LoaderManager.LoaderCallbacks, FrameLayoutWithAppBarLayoutChangesDispatcher.OnAttachedListener {
    /**
     * Loader ids. The four below RECORDING_LOADER go through this fragment's onCreateLoader and
     * onLoadFinished, while RECORDING_LOADER is served by its own CallRecordingLoaderCallbacks.
     */
    private static final int CALL_INFO_LOADER = 2;
    private static final int COMPANY_INFO_LOADER = 3;
    private static final int OUTCOME_INFO_LOADER = 4;
    private static final int PERMISSION_LOADER = 5;
    private static final int RECORDING_LOADER = 6;

    /**
     * Holds the call-state subscription made in onStart. onStop clears it, which disposes the
     * subscription but keeps the container usable for the next onStart.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public CallDetailsHelper helper;
    public Intent callIntent;
    /** The call shown, the data of callIntent. */
    public Uri callUri;

    public TabsCallback detailsHost;

    /**
     * Starts absent, so hasPermission refuses every action and the delete item and action button
     * stay hidden until the permission loader delivers; onLoaderReset puts it back to absent.
     */
    public Optional<Cursor> permissionCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;

    public ContactListController descriptionSection;
    public ViewGroup noteContainer;
    public MentionsTextView noteContent;
    public ContactListController associatedSection;
    public ContactListController outcomeSection;
    public View recordingPlayerView;
    public CallRecordingViewController recordingViewController;
    public FloatingActionButton fab;
    /**
     * Set in onActivityCreated only when the host is a BaseActivity; onResume and onPause add and
     * remove this fragment as a listener through it.
     */
    public Optional<FrameLayoutWithAppBarLayoutChangesDispatcher> appBarDispatcher;
    public ViewGroup rootView;

    public VoiceUserChecks userChecks;
    public CallRepository callObservables;
    public DataSourceProvider schedulers;
    public ActionableCallRepository presenter;
    public CallSummaryTracker tracker;

    /**
     * Created in onViewCreated, which runs before onActivityCreated starts the loaders, so it
     * exists by the time onLoadFinished calls it.
     */
    public CallDetailsBinder binder;
    /**
     * Set by the binder when a call is rendered and read by onActivityResult to build the discard
     * analytics event.
     */
    public PhoneCall call;
    public Optional<CallableItem> contact;

    /**
     * Fills in the call details once both the call data and its callable item have been loaded.
     */
    public final class CallDetailsBinder {

        /**
         * Each of these two stays null until delivered, and bindCallDetails renders nothing while
         * either is null, so the order in which they arrive does not matter.
         */
        public Optional<CallableItem> contactOptional;
        public CallViewState.CallViewData callInfo;

        public final void bindCallDetails() {
            if ((callInfo != null) && (contactOptional != null)) {
                final Optional<CallableItem> contact = contactOptional;
                final PhoneCall call = callInfo.call;
                final CallDetailsFragment callDetailsFragment = CallDetailsFragment.this;
                // A call linked to a callable (id and type both set) whose item the call-info
                // query did not return means the record is not accessible, so the screen shows a
                // toast and closes instead of rendering.
                if (call.callableId != null && call.callableType != null && !contact.isPresent()) {
                    Toast.makeText(callDetailsFragment.getActivity(), R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
                    callDetailsFragment.getActivity().finish();
                } else {
                    callDetailsFragment.call = call;
                    callDetailsFragment.contact = contact;
                    // The description section is cleared first so a repeated bind replaces the
                    // date and duration rows rather than adding more.
                    callDetailsFragment.descriptionSection.clear();
                    callDetailsFragment.addContactInfoItem(callDetailsFragment.descriptionSection, FormatterFactory.relativeDay().format(new Instant(call.timestamp.timestamp), callDetailsFragment.getResources()), R.string.fragment_view_call_date_header, R.drawable.ic_material_calendar_empty, true);
                    CallType callType = CallType.fromCallInfo(call.isIncoming, call.missed, call.dialCallStatus);
                    String time;
                    // A duration is shown only for incoming or outgoing calls that have one;
                    // otherwise a status text stands in. An incoming call without a duration reads
                    // as missed and an outgoing one as no answer.
                    if (call.duration == null || !(callType == CallType.INCOMING || callType == CallType.OUTGOING)) {
                        switch (callType) {
                            case MISSED:
                            case INCOMING:
                                time = callDetailsFragment.getString(R.string.call_status_missed);
                                break;
                            case OUTGOING:
                            case NO_ANSWER:
                                time = callDetailsFragment.getString(R.string.call_status_no_answer);
                                break;
                            case BUSY:
                                time = callDetailsFragment.getString(R.string.call_status_busy);
                                break;
                            case FAILED:
                                time = callDetailsFragment.getString(R.string.call_status_failed);
                                break;
                            default:
                                // A call type not listed above aborts with the type's name.
                                throw new IllegalArgumentException(callType.name());
                        }
                    } else {
                        // call.duration is in seconds: for example, 125 becomes a period of 125000
                        // ms, which CallDurationFormatter prints.
                        BaseDuration d = Duration.standardSeconds(call.duration.longValue());
                        Period durationPeriod = new Period(d.getMillis());
                        time = CallDurationFormatter.durationFormatter.print(durationPeriod);
                    }
                    ContactListController contactListController = callDetailsFragment.descriptionSection;
                    int imageResourceId;
                    // Missed and incoming calls have their own icons; every outgoing outcome,
                    // answered or not, shares the outgoing icon.
                    switch (callType) {
                        case MISSED:
                            imageResourceId = R.drawable.ic_material_missed_call;
                            break;
                        case INCOMING:
                            imageResourceId = R.drawable.ic_material_incoming_call;
                            break;
                        case OUTGOING:
                        case NO_ANSWER:
                        case BUSY:
                        case FAILED:
                            imageResourceId = R.drawable.ic_material_outgoing_call;
                            break;
                        default:
                            throw new IllegalArgumentException(callType.name());
                    }
                    callDetailsFragment.addContactInfoItem(contactListController, time, R.string.fragment_view_call_duration_header, imageResourceId, true);
                    NoteContent callNote = callInfo.callNote;
                    // An empty note hides the whole note container, though the text is still set
                    // on the view.
                    final boolean emptyNote = Strings.isNullOrEmpty(callNote.note.toString());
                    callDetailsFragment.noteContainer.setVisibility(emptyNote ? View.GONE : View.VISIBLE);
                    callDetailsFragment.noteContent.setTextWithMentions(callNote.note, callNote.mentions);
                    // With a known contact, the title is its header, and the subtitle prefers the
                    // contact's phone number, falling back to the call's number when that is null
                    // or empty; the type label is upper-cased. Without one, the title reads as an
                    // unknown number and the call's own number is the subtitle.
                    if (contact.isPresent()) {
                        BaseDetailsActivity.updateTitle(callDetailsFragment.getActivity(), contact.get().getHeader());
                        String subheader = Strings.isNullOrEmpty(contact.get().getPhoneNumber()) ? call.phoneNumber : contact.get().getPhoneNumber();
                        callDetailsFragment.detailsHost.onQueryChanged(subheader);
                        callDetailsFragment.detailsHost.onVoiceResult(callDetailsFragment.getString(contact.get().getType().getLabelResId()).toUpperCase(), new ViewActionClickListener(callDetailsFragment, 1));
                        callDetailsFragment.detailsHost.setHeaderIcon(contact.get().getType().getIconResId());
                    } else {
                        BaseDetailsActivity.updateTitle(callDetailsFragment.getActivity(), callDetailsFragment.getString(R.string.unknown_number));
                        callDetailsFragment.detailsHost.onQueryChanged(call.phoneNumber);
                        callDetailsFragment.detailsHost.setHeaderIcon(R.drawable.ic_material_unknown_call);
                    }
                }
            }

        }

    }

    /**
     * UPDATE and DELETE pass two gates: the current user must match the not-read-only-calls flag,
     * and the first row of the permission cursor must allow the action. Other actions skip the
     * user check. With no permission cursor yet, every action is refused.
     */
    public final boolean hasPermission(PermissionAction action) {
        if (action == PermissionAction.UPDATE || action == PermissionAction.DELETE) {
            if (!VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), CallFlagPredicate.NOT_READ_ONLY_CALLS)) {
                return false;
            }
        }
        return permissionCursor.isPresent() && PermissionsCursor.checkFirst(permissionCursor.get(), action);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action button lives in the host activity's layout, not in this fragment's view, so
        // it is looked up through the activity.
        fab = (FloatingActionButton) getActivity().findViewById(R.id.floating_action_button);
        fab.setImageResource(R.drawable.ic_material_pencil_inverse);
        fab.setOnClickListener(new ViewActionClickListener(CallDetailsFragment.this, 0));
        // All five loaders start here; the first four report to this fragment and the recording
        // loader to its own callbacks.
        getLoaderManager().initLoader(CALL_INFO_LOADER, null, this);
        getLoaderManager().initLoader(COMPANY_INFO_LOADER, null, this);
        getLoaderManager().initLoader(OUTCOME_INFO_LOADER, null, this);
        getLoaderManager().initLoader(PERMISSION_LOADER, null, this);
        getLoaderManager().initLoader(RECORDING_LOADER, null, new CallRecordingLoaderCallbacks(this));
        if(getActivity() instanceof BaseActivity) {
            appBarDispatcher = ((BaseActivity) getActivity()).getAppBarDispatcher();
        }
        if (getActivity() instanceof TabsCallback) {
            detailsHost = ((TabsCallback) getActivity());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed results act. Request code 0 is the one given to the discard confirmation
        // dialog in onOptionsItemSelected.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    PersonType callableType = null;
                    if (contact.isPresent()) {
                        callableType = PersonType.from(contact.get().getCallableType());
                    }
                    // The analytics event is built from the call and contact the binder stored,
                    // before the row changes; callableType stays null when no contact is known.
                    VoiceDeletedCallSummaryEvent analyticsEvent = new VoiceDeletedCallSummaryEvent(call.isIncoming, CallType.fromCallInfo(call.isIncoming, call.missed, call.dialCallStatus), callableType, call.phoneNumber, call.hasRecording, null);
                    long id = ProviderContract.Calls.getId(callIntent.getData());
                    // Discarding is an update, not a row deletion: the call is marked not logged
                    // and modified. The returned count of changed rows chooses between the success
                    // and failure toast.
                    ContentUpdate update = new ContentUpdate(ContentUris.withAppendedId(ProviderContract.Calls.CONTENT_URI, id));
                    ContentValuesHelper.put(update.values, Boolean.FALSE, "logged");
                    ContentValuesHelper.put(update.values, Boolean.TRUE, "modified_flag");
                    final int deleteCount = update.execute(getActivity()).intValue();
                    if (deleteCount != 0) {
                        Toast.makeText(getActivity(), R.string.toast_call_summary_discarded, Toast.LENGTH_SHORT).show();
                        // Only a successful discard is tracked, through the tracker's analytics
                        // with its own activity, tagged as a UI interaction.
                        CallSummaryDeletedEvent trackedEvent = new CallSummaryDeletedEvent(new AnalyticsEvent.EventName("call_summary_deleted"),
                                new AnalyticsEvent.EventPayload(analyticsEvent, GatheringContext.InteractionType.UI));
                        FragmentActivity trackerActivity = tracker.activity;
                        tracker.analytics.track(trackedEvent, trackerActivity);
                    } else {
                        Toast.makeText(getActivity(), R.string.toast_call_summary_update_failed, Toast.LENGTH_SHORT).show();
                    }
                    // The activity finishes whether or not the update changed a row, and the
                    // recording player is released.
                    getActivity().finish();
                    if (recordingViewController != null) {
                        recordingViewController.release();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call is identified by the data URI of the intent rebuilt from the fragment
        // arguments; the loaders, the observable and the refresh all use it.
        callIntent = BaseActivity.argumentsToIntent(getArguments());
        callUri = callIntent.getData();
        setHasOptionsMenu(true);
        // hasTracked is true only on a fresh creation and false when restored from saved state;
        // tracker must already be set when onCreate runs.
        tracker.hasTracked = savedInstanceState == null;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case CALL_INFO_LOADER: {
                // Queries the call-info URI built from the call's id with an empty projection and
                // selection, passing the lead, contact and callable URIs as the loader's list of
                // related URIs.
                Uri queryUri = ProviderContract.Calls.callInfoUri(ProviderContract.Calls.getId(callIntent.getData()));
                final List<Uri> checkUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                checkUris.add(ProviderContract.LeadUris.CONTENT_URI);
                checkUris.add(ProviderContract.ContactUris.CONTENT_URI);
                checkUris.add(ProviderContract.Callables.CONTENT_URI);
                return new CursorQueryLoader<>(getActivity(), new QueryParams(queryUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(checkUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            }
            case COMPANY_INFO_LOADER: {
                Uri queryUri = ProviderContract.BookingInsertUri.CONTENT_URI;
                // The URI is replaced by the deals related to the call; only the booking insert
                // URI goes in the related list.
                queryUri = ProviderContract.relatedUri(callIntent.getData(), Deal.class);
                final List<Uri> checkUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                checkUris.add(ProviderContract.BookingInsertUri.CONTENT_URI);
                return new CursorQueryLoader<>(getActivity(), new QueryParams(queryUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(checkUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            }
            case OUTCOME_INFO_LOADER: {
                Uri queryUri = ProviderContract.Calls.CONTENT_URI;
                // Reads the call's outcome from the call URI with the call_outcome_info path
                // appended.
                queryUri = Uri.withAppendedPath(callIntent.getData(), "call_outcome_info");
                final List<Uri> checkUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                checkUris.add(ProviderContract.Calls.CONTENT_URI);
                return new CursorQueryLoader<>(getActivity(), new QueryParams(queryUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(checkUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            }
            case PERMISSION_LOADER:
                // Permissions come from the permissions URI derived from the call's data URI, with
                // an empty related list.
                Uri queryUri = PermissionsUris.permissionsUriFor(callIntent.getData());
                final List<Uri> checkUris = new ArrayList<>();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                return new CursorQueryLoader<>(getActivity(), new QueryParams(queryUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(checkUris), new ResultFunction(IdentityCursorMapper.INSTANCE));
            // Any other id throws, with the id as its message.
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.call_detail, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_call_details, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view because the next onViewCreated builds a new
        // controller.
        if (recordingViewController != null) {
            recordingViewController.release();
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        switch (loader.getId()) {
            case CALL_INFO_LOADER: {
                // An empty cursor leaves the contact absent. The binder then either shows an
                // unknown number or, if the call points at a callable, closes the screen.
                Optional<CallableItem> contact = (Optional<CallableItem>) (Optional) Absent.INSTANCE;
                final Cursor data4 = (Cursor) data;
                if (data4.moveToFirst()) {
                    contact = Optional.of(ModelRegistry.adapters.fromCursor(data4, CallableItem.class));
                }
                binder.contactOptional = contact;
                binder.bindCallDetails();
                break;
            }
            case COMPANY_INFO_LOADER: {
                associatedSection.clear();
                final Cursor companyCursor = (Cursor) data;
                // All deal names are joined with ", " into one row, so names A and B give "A, B".
                // No rows means the section, cleared just before, stays empty.
                if (companyCursor.moveToFirst()) {
                    String headerText = CursorHelpers.getNullableString(companyCursor, "name");
                    while (companyCursor.moveToNext()) {
                        headerText = headerText.concat(", " + CursorHelpers.getNullableString(companyCursor, "name"));
                    }
                    final int headerText1 = R.string.fragment_view_call_about_header;
                    addContactInfoItem(associatedSection, headerText, headerText1, R.drawable.ic_material_deals, true);
                }
                break;
            }
            case OUTCOME_INFO_LOADER: {
                outcomeSection.clear();
                final Cursor value = (Cursor) data;
                if (value.moveToFirst()) {
                    // Only the first outcome row is shown.
                    addContactInfoItem(outcomeSection, CursorHelpers.getNullableString(value, "name"), R.string.fragment_view_call_outcome_header, R.drawable.ic_material_pulse, true);
                }
                break;
            }
            case PERMISSION_LOADER:
                // Keeping the cursor and invalidating the options menu makes onPrepareOptionsMenu
                // re-run hasPermission with the new data.
                permissionCursor = Optional.of((Cursor) data);
                getActivity().invalidateOptionsMenu();
                break;
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Any loader reset drops the permission cursor, so actions are refused until it loads
        // again.
        permissionCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Delete opens a confirmation dialog targeted at this fragment with request code 0; the
        // discard itself happens in onActivityResult after the user confirms.
        if (itemId == R.id.menu_call_delete) {
            ConfirmationDialogFragment.DialogSpecBuilder dialogSpecBuilder = new ConfirmationDialogFragment.DialogSpecBuilder();
            dialogSpecBuilder.setMessageResId(R.string.dialog_call_summary_delete_title);
            dialogSpecBuilder.okResId = R.string.delete;
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpecBuilder.build(), this, 0, null).show(getFragmentManager(), "ConfirmationDialogFragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the listener registration made in onResume.
        if (appBarDispatcher.isPresent()) {
            appBarDispatcher.get().listeners.remove(this);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Delete is visible only with DELETE permission.
        menu.findItem(R.id.menu_call_delete).setVisible(hasPermission(PermissionAction.DELETE));
        // With UPDATE permission, the button is anchored to the app bar with the standard FAB
        // behavior and shown. Otherwise it is hidden and its behavior and anchor are cleared,
        // where -1 means no anchor.
        if (hasPermission(PermissionAction.UPDATE)) {
            FloatingActionButton button = fab;
            int toolbarState = BaseActivityExpandableToolbar.toolbarState;
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) button.getLayoutParams();
            layoutParams.setBehavior(new FloatingActionButton.Behavior());
            layoutParams.setAnchorId(R.id.app_bar);
            button.setLayoutParams(layoutParams);
            button.setVisibility(View.VISIBLE);
        } else {
            FloatingActionButton button = fab;
            int toolbarState = BaseActivityExpandableToolbar.toolbarState;
            button.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) button.getLayoutParams();
            layoutParams.setBehavior(null);
            layoutParams.setAnchorId(-1);
            button.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(appBarDispatcher.isPresent()) {
            appBarDispatcher.get().addListener(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The call's observable is mapped, then observed on the scheduler from
        // schedulers.getCache(), with both steps handled by CallSummaryStateHandler; the
        // disposable is kept so onStop can end it.
        Disposable subscription = callObservables.observe(callIntent.getData()).map(new CallSummaryStateHandler(this)).observeOn(schedulers.getCache(), false, Flowable.bufferSize()).subscribe(new CallSummaryStateHandler(this));
        subscriptions.add(subscription);
        CallRecordingViewController controller = recordingViewController;
        // When a recording is loaded, any older playback subscription is dropped. The new one
        // first replays the last known state, if any, then follows live states, so the player
        // shows the current state right after a restart.
        if (controller != null && controller.callRecording != null) {
            Subscription playbackSubscription = controller.playbackSubscription;
            if (playbackSubscription != null && !playbackSubscription.isUnsubscribed()) {
                controller.playbackSubscription.unsubscribe();
            }
            PlaybackStateHolder stateHolder = controller.playbackStateHolder;
            RecordingPlaybackState lastState = stateHolder.lastState;
            controller.playbackSubscription = Observable.concat(lastState != null ? rx.internal.util.ScalarSynchronousObservable.create(lastState) : rx.Observable.empty(),
                    Observable.create(new PlaybackStateOnSubscribe(stateHolder))).doOnNext(new RecordingStateConsumer(controller)).subscribe(new RecordingStateConsumer(controller));
        }
        ActionableCallRepository repository = presenter;
        Uri callUri = this.callUri;
        // A refresh of the call runs on the I/O scheduler; both success and error handlers do
        // nothing, so a failed refresh never reaches the screen.
        ActionableCallUpdater refreshAction = new ActionableCallUpdater(callUri, repository);
        Completable refresh = Completable.fromAction(refreshAction);
        Scheduler ioScheduler = Schedulers.io();
        Completable refreshInBackground = refresh.subscribeOn(ioScheduler);
        refreshInBackground.subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Ends what onStart started: the call subscription is cleared and playback is
        // unsubscribed, with the field set to null.
        subscriptions.clear();
        CallRecordingViewController controller = recordingViewController;
        if (controller != null) {
            Subscription playbackSubscription = controller.playbackSubscription;
            if (playbackSubscription != null && !playbackSubscription.isUnsubscribed()) {
                controller.playbackSubscription.unsubscribe();
                controller.playbackSubscription = null;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Section controllers are bound to container ids in this view; the binder and the loader
        // callbacks fill them.
        descriptionSection = new ContactListController(this, R.id.description_container_call_details);
        noteContainer = (ViewGroup) view.findViewById(R.id.note_container_call_details);
        noteContent = (MentionsTextView) view.findViewById(R.id.note_content);
        associatedSection = new ContactListController(this, R.id.associated_container_call_details);
        outcomeSection = new ContactListController(this, R.id.outcome_container_call_details);
        recordingPlayerView = view.findViewById(R.id.call_recording_player);
        // Each view gets a fresh player controller, released in onDestroyView.
        recordingViewController = new CallRecordingViewController(recordingPlayerView, CallRecordingViewController.Theme.DARK);
        rootView = (ViewGroup) view.findViewById(R.id.root_view);
        binder = new CallDetailsBinder();
    }

    @Override
    public final void onAttachedToCoordinator(CoordinatorLayout coordinatorLayout, View expandableChild, AppBarLayout appBarLayout) {
        // Sizes the root to the space below the app bar: a 1920 px coordinator with the app bar
        // bottom at 560 px gives a height of 1360 px.
        final ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.height = coordinatorLayout.getHeight() - appBarLayout.getBottom();
        rootView.setLayoutParams(params);
    }
}
