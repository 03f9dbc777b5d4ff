/*
 * Drives the live call screen from a VoiceCall's state stream. onActivityCreated creates the
 * duration ticker, and onViewCreated finds the end-call button and adds the child fragments; both
 * run before onResume. onResume takes the call from the CallQueue, finishing the activity if there
 * is none, and subscribes twice to the call's state on the main thread. A mapped, deduplicated
 * stream restarts the ticker, while the raw stream stores callState and then refreshes or closes
 * the screen. The options menu reads callState to pick a status view and to show the record item,
 * whose confirmed result turns recording off; onPause drops every subscription and stops the
 * ticker's timer.
 */
package com.selratia.base.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.TimeSpanTicker;
import com.selratia.base.widget.SaneViewFlipper;

import java.util.Timer;

import app.agenda.Builders;
import app.analytics.GatheringReporter;
import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.AnalyticsEventType;
import optional.Optional;
import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;
import app.handlers.EventSubjectHolder;
import androidx.core.internal.view.SupportMenuItem;
import app.permission.RuntimePermissionsProcessor;
import app.permissions2.Permission;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.Subscription;
import androidx.core.view.ActionProvider;
import app.voice.CallQueue;
import app.voice.CallState;
import app.voice.VoiceCall;

public class CallWithFragment extends HiltBaseFragment {

    /**
     * Action provider for the status menu item. state must be set before the menu asks for the
     * view, because the flipper is switched to state's child id as soon as it is inflated.
     */
    public static final class CallStatusAction extends ActionProvider {
        public SaneViewFlipper flipper;
        public TextView connectedText;
        public CallStatus state;
        public FragmentActivity activity;

        public CallStatusAction(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public final View onCreateActionView() {
            View actionView = LayoutInflater.from(activity).inflate(R.layout.call_status_action, null);
            flipper = (SaneViewFlipper) actionView.findViewById(R.id.call_status_action);
            connectedText = (TextView) actionView.findViewById(R.id.call_status_connected);
            flipper.setDisplayedChildById(state.mId);
            return actionView;
        }
    }

    /**
     * Each status carries the id of the flipper child to show for it.
     */
    public enum CallStatus {
        CONNECTING(R.id.call_status_connecting),
        CONNECTED(R.id.call_status_connected),
        ENDED(R.id.call_status_disconnected);

        final int mId;

        CallStatus(int mId) {
            this.mId = mId;
        }
    }

    public CallQueue callViewModel;
    public VoiceCall callSession;
    public View endCallButton;
    public GatheringReporter tracker;
    /**
     * Latest state from the call's stream, set by CallWithSubscriber. It stays null until the
     * first emission; the menu code then shows connecting and hides the record item.
     */
    public CallState callState;
    public CallWithFragment$CallDurationTicker durationTicker;
    public EventSubjectHolder eventSubject;
    public RuntimePermissionsProcessor permissionsProcessor;
    public CallStatusAction statusAction;
    /**
     * Holds every Rx subscription made in onResume. onPause clears it, which unsubscribes them but
     * leaves the container usable for the next onResume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        durationTicker = new CallWithFragment$CallDurationTicker(this);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the confirmation dialog for stopping the recording
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && callSession != null) {
            // The event is sent before the lock is taken, whether or not the call still allows
            // stopping.
            tracker.buildUiReport(SettingsChangeEvent.create(AnalyticsEventType.VoiceCallStoppedRecording, callViewModel));
            VoiceCall voiceCall = callSession;
            // Locking on the call makes the allowed-action check and the state update a single
            // step against other code that synchronizes on the same call object.
            synchronized (voiceCall) {
                if (voiceCall.isActionAllowed(VoiceCall.CallAction.STOP_RECORDING)) {
                    // Copies the current state, changes only the recording flag, and publishes the
                    // result as the call's new state.
                    CallState.Builder builder = CallState.Builder.from(voiceCall.state);
                    builder.recording = false;
                    voiceCall.updateState(builder.build());
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            menuInflater.inflate(R.menu.call_with_base, menu);
            // Maps the call state onto one of three statuses; for example, DISCONNECTING shows
            // ENDED and ANSWERED_INCOMING shows CONNECTING.
            CallStatus connecting;
            if (callState == null) {
                connecting = CallStatus.CONNECTING;
            } else {
                switch (callState.state) {
                    case DISCONNECTED:
                    case OUTGOING_CALL_FAILED:
                    case DISCONNECTING:
                        connecting = CallStatus.ENDED;
                        break;
                    case PENDING_OUTGOING:
                    case ANSWERED_INCOMING:
                    case CONNECTING:
                        connecting = CallStatus.CONNECTING;
                        break;
                    case CONNECTED:
                        connecting = CallStatus.CONNECTED;
                        break;
                    // Any state not listed throws, so a new CallState.State value needs a case
                    // here before this menu can be built.
                    default:
                        throw new IllegalArgumentException(callState.state.name());
                }
            }
            CallStatusAction callStatusAction = new CallStatusAction(activity);
            callStatusAction.activity = activity;
            callStatusAction.state = connecting;
            // Kept on the fragment and replaced each time the menu is rebuilt after
            // CallWithSubscriber invalidates it.
            statusAction = callStatusAction;

            final MenuItem findItem = menu.findItem(R.id.call_status);
            // The provider is attached only when the item supports support-library action
            // providers.
            if (findItem instanceof SupportMenuItem) {
                ((SupportMenuItem) findItem).setSupportActionProvider(statusAction);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_call_screen, viewGroup, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.call_record:
                // Request code 0 with this fragment as target routes the dialog's result back to
                // onActivityResult, which stops recording on OK.
                ConfirmationDialogFragment.DialogSpecBuilder dialogSpecBuilder = new ConfirmationDialogFragment.DialogSpecBuilder();
                dialogSpecBuilder.setTitleResId(R.string.do_not_record_call_dialog_title);
                dialogSpecBuilder.setMessageResId(R.string.do_not_record_call_dialog_message);
                ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpecBuilder.build(), this, 0, null).show(getFragmentManager(), "discard_recording");
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        subscriptions.clear();
        // A cancelled java.util.Timer cannot be scheduled again, so the reference is cleared and
        // the next start time from the state stream creates a new Timer.
        TimeSpanTicker ticker = durationTicker;
        Timer timer = ticker.timer;
        if (timer != null) {
            timer.cancel();
            ticker.timer.purge();
            ticker.timer = null;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.call_record);
        if (findItem != null) {
            CallState callState = this.callState;
            // The item is shown only when a state is known, the call is recording and the call is
            // CONNECTED. onPrepareOptionsMenu runs again after each invalidation, which keeps this
            // current.
            findItem.setVisible(callState != null && callState.recording && callState.state == CallState.State.CONNECTED);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Optional<VoiceCall> optional = this.callViewModel.voiceCallOptional;
        // With no call to show, the screen closes instead of subscribing.
        if (!optional.isPresent()) {
            getActivity().finish();
            return;
        }
        this.callSession = optional.get();
        endCallButton.setOnClickListener(new VoiceCallClickListener(2, this));
        Observable subject = this.callSession.stateSubject;
        Scheduler uiExecutor = AndroidSchedulers.mainThread();
        // Values from MappingFunction(23) reach CallWithSubscriber kind 0, which reads them as an
        // Instant start time. distinctUntilChanged drops repeats, so the ticker restarts only when
        // that value changes. observeOn moves delivery to the main thread with a buffer of
        // RxRingBuffer.SIZE.
        Subscription rxSubscription = subject.map(new MappingFunction(23)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()).observeOn(uiExecutor, rx.internal.util.RxRingBuffer.SIZE).subscribe(new CallWithSubscriber(this, 0));
        CompositeSubscription compositeSubscription = this.subscriptions;
        compositeSubscription.add(rxSubscription);
        Observable subject2 = this.callSession.stateSubject;
        Scheduler uiExecutor2 = AndroidSchedulers.mainThread();
        // Every raw state goes to kind 1, which stores it and then either finishes the activity or
        // rebuilds the menu.
        compositeSubscription.add(subject2.observeOn(uiExecutor2, rx.internal.util.RxRingBuffer.SIZE).subscribe(new CallWithSubscriber(this, 1)));
        // On API 31 (S) and later, the Bluetooth permissions are requested on each resume, and
        // kind 2 handles the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            compositeSubscription.add(permissionsProcessor.requestPermissions(requireActivity(), Permission.VOICE_BLUETOOTH.permissions()).subscribe(new CallWithSubscriber(this, 2)));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean addNotesFragment = true;
        // Each child fragment is added only if its container holds none yet, as after a restore,
        // and only if the layout has that container; layouts without the notes area skip that
        // fragment.
        if (getChildFragmentManager().findFragmentById(R.id.call_with_base_content_area) == null && getView() != null && getView().findViewById(R.id.call_with_base_content_area) != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction beginTransaction = Builders.beginTransaction(fragmentManager, fragmentManager);
            beginTransaction.replace(R.id.call_with_base_content_area, new CallActionsFragment(), null);
            beginTransaction.commit();
        }
        if (getChildFragmentManager().findFragmentById(R.id.call_notes_and_scripts) != null || getView() == null || getView().findViewById(R.id.call_notes_and_scripts) == null) {
            addNotesFragment = false;
        }
        if (addNotesFragment) {
            FragmentManager fragmentManager2 = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction beginTransaction2 = Builders.beginTransaction(fragmentManager2, fragmentManager2);
            beginTransaction2.replace(R.id.call_notes_and_scripts, new CallNotesFragment(), null);
            beginTransaction2.commit();
        }
        // onResume sets a click listener on this view, so it must be found here first.
        endCallButton = view.findViewById(R.id.end_call_button);
    }
}
