package app.voice;

import app.sound.SoundPlayer;
import app.tortenix.CallNotificationController;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

/**
 * Runs the voice client for the signed-in user: starts it and follows its calls, whose state
 * changes drive the queue, the call notification, audio focus, the wake lock and the call log
 * (CallbackDispatcher's voice kinds); tearing down ends the active call and releases all of it.
 * The startup check subscribes it to its inputs with the push token from userIdProvider; ending
 * that stream destroys the client and stops the token provider.
 */
public final class VoiceSyncManager {
    public final CallQueue callQueue;
    public final CallLogInserter stateHandler;
    public final VoiceClient voiceClient;
    public final SoundPlayer soundPlayer;
    public final Provider<String> userIdProvider;
    public final CallNotificationController notifications;
    public final VoiceSyncInputs inputs;
    public final VoiceTokenProvider tokenProvider;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public VoiceSyncManager(CallQueue callQueue, CallLogInserter stateHandler, VoiceClient voiceClient, SoundPlayer soundPlayer,
                            Provider<String> userIdProvider, VoiceSyncInputs inputs, VoiceTokenProvider tokenProvider) {
        this.callQueue = callQueue;
        this.stateHandler = stateHandler;
        this.voiceClient = voiceClient;
        this.soundPlayer = soundPlayer;
        this.userIdProvider = userIdProvider;
        this.notifications = stateHandler.callNotificationController;
        this.inputs = inputs;
        this.tokenProvider = tokenProvider;
    }

    /** One change of a call's state: the state before it (null for the call's first state) and the new one. */
    public static final class Update {
        public final CallState previous;
        public final CallState state;

        public Update(CallState previous, CallState state) {
            this.previous = previous;
            this.state = state;
        }
    }

    /** A call's state change, named by the state it leaves and the state it enters. */
    public enum Transition {
        PENDING_OUTGOING(null, CallState.State.PENDING_OUTGOING),
        PENDING_INCOMING(null, CallState.State.PENDING_INCOMING),
        INCOMING_CALL_RINGING(CallState.State.PENDING_INCOMING, CallState.State.RINGING_INCOMING),
        PENDING_INCOMING_CALL_DROPPED(CallState.State.PENDING_INCOMING, CallState.State.DROPPED_INCOMING),
        RINGING_INCOMING_CALL_DROPPED(CallState.State.RINGING_INCOMING, CallState.State.DROPPED_INCOMING),
        INCOMING_CALL_REJECTED(CallState.State.RINGING_INCOMING, CallState.State.REJECTED_INCOMING),
        INCOMING_CALL_ANSWERED(CallState.State.RINGING_INCOMING, CallState.State.ANSWERED_INCOMING),
        ANSWERED_INCOMING_CALL_CONNECTING(CallState.State.ANSWERED_INCOMING, CallState.State.CONNECTING),
        ANSWERED_INCOMING_CALL_DISCONNECTED(CallState.State.ANSWERED_INCOMING, CallState.State.DISCONNECTED),
        DROPPED_INCOMING_CALL_DISCONNECTING(CallState.State.DROPPED_INCOMING, CallState.State.DISCONNECTING),
        REJECTED_INCOMING_CALL_DISCONNECTING(CallState.State.REJECTED_INCOMING, CallState.State.DISCONNECTING),
        OUTGOING_CALL_CONNECTING(CallState.State.PENDING_OUTGOING, CallState.State.CONNECTING),
        OUTGOING_CALL_FAILED(CallState.State.PENDING_OUTGOING, CallState.State.OUTGOING_CALL_FAILED),
        PENDING_OUTGOING_CALL_DISCONNECTED(CallState.State.PENDING_OUTGOING, CallState.State.DISCONNECTED),
        CONNECTING_CALL_UPDATED(CallState.State.CONNECTING, CallState.State.CONNECTING),
        CALL_CONNECTED(CallState.State.CONNECTING, CallState.State.CONNECTED),
        CONNECTING_CALL_DISCONNECTING(CallState.State.CONNECTING, CallState.State.DISCONNECTING),
        CONNECTING_CALL_DISCONNECTED(CallState.State.CONNECTING, CallState.State.DISCONNECTED),
        CONNECTED_CALL_UPDATED(CallState.State.CONNECTED, CallState.State.CONNECTED),
        CONNECTED_CALL_DISCONNECTING(CallState.State.CONNECTED, CallState.State.DISCONNECTING),
        CONNECTED_CALL_DISCONNECTED(CallState.State.CONNECTED, CallState.State.DISCONNECTED),
        DISCONNECTING_CALL_DISCONNECTED(CallState.State.DISCONNECTING, CallState.State.DISCONNECTED),
        OTHER(null, null);

        public final CallState.State from;
        public final CallState.State to;

        Transition(CallState.State from, CallState.State to) {
            this.from = from;
            this.to = to;
        }

        /** The transition of an update; a pair of states that no transition names is OTHER. */
        public static Transition of(Update update) {
            CallState.State from = update.previous == null ? null : update.previous.state;
            for (Transition transition : values()) {
                if (transition.to == update.state.state && transition.from == from) {
                    return transition;
                }
            }
            return OTHER;
        }
    }
}
