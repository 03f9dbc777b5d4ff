/*
 * Owns one call's CallState and publishes every change to observers. Each user action is first
 * checked by isActionAllowed against the states its CallAction permits and against the presence of
 * the incoming connector or call listener. Allowed actions then update the Twilio Call and the
 * state. Every state change goes through updateState, which keeps the UUID fixed and emits only
 * real changes, while CallListener drives the same object from Twilio callbacks.
 */
package app.voice;

import app.analytics.GatheringReporter;
import audio.AudioOutput;
import app.clock.DefaultClock;
import com.twilio.voice.Call;
import app.analytics.events.AnalyticsEventType;
import app.analytics.events.SettingsChangeEvent;
import java.util.Arrays;
import java.util.EnumSet;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.operators.OperatorReplay;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import analytics.Analytics;

public final class VoiceCall {
    public final Object lock = new Object() {};
    public final GatheringReporter interactions;
    public final Analytics permissions;
    public final SerializedSubject<CallState, CallState> stateSubject;
    public final Observable<CallState> states;
    public CallListener callListener;
    public VoiceCallConnector incomingCall;
    public CallState state;

    /**
     * Each action lists the call states in which it may run, and the constructor copies them into
     * an EnumSet for lookup.
     */
    public enum CallAction {
        ANSWER(CallState.State.RINGING_INCOMING),
        REJECT(CallState.State.RINGING_INCOMING),
        DISCONNECT(CallState.State.CONNECTING, CallState.State.CONNECTED),
        CHANGE_MUTE_SETTINGS(CallState.State.CONNECTING, CallState.State.CONNECTED),
        CHANGE_AUDIO_OUTPUT_SETTINGS(CallState.State.CONNECTING, CallState.State.CONNECTED),
        SEND_TONE(CallState.State.CONNECTED),
        STOP_RECORDING(CallState.State.CONNECTED),

        DROP_INCOMING_CALL(CallState.State.PENDING_INCOMING, CallState.State.RINGING_INCOMING),
        SHOW_INCOMING_CALL(CallState.State.PENDING_INCOMING);

        private final EnumSet<CallState.State> mAllowedInStates;

        CallAction(final CallState.State... states) {
            // EnumSet.copyOf needs at least one element, so every constant must name at least one
            // state.
            mAllowedInStates = EnumSet.copyOf(Arrays.asList(states));
        }

        public final boolean isAllowedIn(final CallState.State state) {
            return mAllowedInStates.contains(state);
        }
    }

    public VoiceCall(final GatheringReporter interactions,
              final Analytics permissions,
              final DefaultClock clock,
              final CallState initialState) {
        this.interactions = interactions;
        this.permissions = permissions;

        // The BehaviorSubject starts with the initial state and is serialized so that emissions
        // from different threads do not overlap. The replay wrapper is connected at once, so
        // states emitted before anyone subscribes are replayed to later subscribers.
        stateSubject = BehaviorSubject.create(initialState).toSerialized();
        rx.observables.ConnectableObservable t = OperatorReplay.create(stateSubject);

        t.connect(rx.functions.Actions.empty());
        states = t;

        state = initialState;
    }

    public final boolean isActionAllowed(final CallAction action) {
        if (!action.isAllowedIn(state.state)) {
            return false;
        }

        // Incoming-call actions need the incoming connector. All other actions need the call
        // listener, which the methods below dereference.
        switch (action) {
            case DROP_INCOMING_CALL:
            case SHOW_INCOMING_CALL:
            case REJECT:
            case ANSWER:
                return incomingCall != null;
            default:
                return callListener != null;
        }
    }

    public final synchronized void disconnect() {
        // The state goes to DISCONNECTING before the hang-up. When no Call exists yet, only the
        // state change happens.
        if (isActionAllowed(CallAction.DISCONNECT)) {
            this.transitionTo(CallState.State.DISCONNECTING);
            final CallListener listener = callListener;
            final Call call = listener.call;
            if (call != null) {
                call.disconnect();
                // Lets CallListener treat a connect that arrives after this hang-up as an issue
                // rather than a connection.
                listener.disconnectRequested = true;
            }
        }
    }

    public final synchronized void dropIncomingCall() {
        if (isActionAllowed(CallAction.DROP_INCOMING_CALL)) {
            interactions.trackEvent(new SettingsChangeEvent(AnalyticsEventType.VoiceIncomingCallDropped, state.uuid));
            transitionTo(CallState.State.DROPPED_INCOMING);
        }
    }

    /**
     * A pending incoming call starts ringing.
     */
    public final synchronized void showIncomingCall() {
        if (isActionAllowed(CallAction.SHOW_INCOMING_CALL)) {
            transitionTo(CallState.State.RINGING_INCOMING);
        }
    }

    public final synchronized void changeAudioOutput(final AudioOutput audioOutput) {
        // Sound is routed through the selector first, and then the chosen output is recorded in
        // the state.
        if (isActionAllowed(CallAction.CHANGE_AUDIO_OUTPUT_SETTINGS)) {
            final CallListener listener = callListener;
            Intrinsics.checkNotNullParameter(audioOutput, "audioOutput");
            listener.audioDelegate.selectOutput(audioOutput);
            final CallState.Builder builder = CallState.Builder.from(state);
            builder.audioOutput = audioOutput;
            updateState(builder.build());
        }
    }

    public final synchronized void setMuted(boolean muted) {
        if (isActionAllowed(CallAction.CHANGE_MUTE_SETTINGS)) {
            final Call call = callListener.call;
            // Before onCallStarted there is no Call, so only the muted flag in the state changes.
            if (call != null) {
                call.mute(muted);
            }
            final CallState.Builder builder = CallState.Builder.from(state);
            builder.muted = muted;
            updateState(builder.build());
        }
    }

    public final synchronized void updateState(final CallState newState) {
        // Throws if the new state carries a different UUID.
        app.perf.log.Preconditions.checkStateWithMessage("UUID of VoiceCall should never be changed", newState.uuid.equals(state.uuid));

        // Equal states are dropped, so observers see only real changes; for example, setting muted
        // to its current value emits nothing.
        if (!newState.equals(state)) {
            state = newState;
            stateSubject.onNext(newState);
        }
    }

    /**
     * Reads the current state before updateState takes the lock, then replaces only the state
     * field.
     */
    public final void transitionTo(CallState.State newState) {
        final CallState.Builder newBuilder = CallState.Builder.from(state);
        newBuilder.state = newState;
        updateState(newBuilder.build());
    }
}
