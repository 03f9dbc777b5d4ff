/*
 * Turns Twilio call callbacks into state changes on the owning VoiceCall and into analytics.
 * onCallStarted records the Call object, which VoiceCall later uses to mute or hang up.
 * onConnected moves the owner to CONNECTED with a start time. onDisconnected and onConnectFailure
 * both end in DISCONNECTED and record error details when an exception is given. The
 * disconnectRequested flag, set by VoiceCall.disconnect, makes a late connect after a hang-up get
 * reported as an issue instead of reviving the call.
 */
package app.voice;

import kotlin.collections.MapsKt;
import app.analytics.GatheringReporter;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.ErrorReport;
import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.AnalyticsEventType;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Instant;

public final class CallListener implements Call.Listener {
    public final AudioOutputSelector audioDelegate;
    public final GatheringReporter interactions;

    /**
     * Set from outside. While it is null, state changes are skipped, but the Call and the error
     * data are still recorded.
     */
    public VoiceCall owner;
    public Call call;

    public boolean disconnectRequested;
    /**
     * Holds the error-code and message map from the last disconnect with an exception, and is kept
     * after the owner is notified.
     */
    public Object errorData;

    public CallListener(final AudioOutputSelector audioManagerDelegate, final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(audioManagerDelegate, "audioManagerDelegate");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        audioDelegate = audioManagerDelegate;
        this.interactions = interactions;
    }

    public final void onCallStarted(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        this.call = call;

        // Only a Call already in CONNECTING moves the owner; any other start state leaves the
        // owner's state as it was.
        if (call.getState() == Call.State.CONNECTING) {
            if (owner != null) {
                owner.transitionTo(CallState.State.CONNECTING);
            }
        }

        // Reset on each start, so that only a disconnect requested after this start marks a later
        // connect as late.
        disconnectRequested = false;
    }

    @Override
    public final void onConnectFailure(Call call, CallException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // A failed connect takes the same path as a disconnect with an error, so the owner ends in
        // DISCONNECTED and the error is logged.
        onDisconnected(call, exception);
    }

    @Override
    public final void onConnected(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");

        // A connect after VoiceCall.disconnect has run is reported with the call SID and leaves
        // the state untouched.
        if (disconnectRequested) {
            final ErrorReport.EventType eventType = ErrorReport.EventType.TWILIO_CONNECTED_AFTER_DISCONNECT;
            final Map data = MapsKt.mapOf(new Pair<>("call_sid", call.getSid()));
            interactions.buildIssueReport(new ErrorReport(eventType, data, null));
        } else if (owner != null) {
            final VoiceCall voiceCall = owner;
            // Copies the owner's current state so that only the state and start time change;
            // updateState then publishes the result.
            final CallState.Builder b = CallState.Builder.from(voiceCall.state);
            b.state = CallState.State.CONNECTED;
            b.startTime = new Instant();
            voiceCall.updateState(b.build());
        }

    }

    @Override
    public final void onDisconnected(Call call, CallException exception) {
        Intrinsics.checkNotNullParameter(call, "call");

        // A null exception means a normal hang-up: a disconnect event keyed by the call's UUID is
        // sent, and then the owner moves to DISCONNECTED.
        if (exception == null) {
            if (owner != null) {
                final VoiceCall voiceCall = owner;
                GatheringReporter gatheringReporter = voiceCall.interactions;
                AnalyticsEventType voiceEvent = AnalyticsEventType.VoiceCallDisconnected;
                CallState callState = voiceCall.state;
                String callUUID = callState.uuid;
                gatheringReporter.trackEvent(new SettingsChangeEvent(voiceEvent, callUUID));
                voiceCall.transitionTo(CallState.State.DISCONNECTED);
            }
        } else {
            // Example: error code 500 with a null message gives {error_code="500",
            // error_message=""}, because a missing message becomes an empty string.
            String errorCode = String.valueOf(exception.getErrorCode());
            Pair errorCodeTuple = new Pair<>("error_code", errorCode);
            String errorMessage = exception.getMessage();
            Pair errorMessageTuple = new Pair<>("error_message", (errorMessage != null) ? errorMessage : "");
            Map errorData = MapsKt.mapOf(errorCodeTuple, errorMessageTuple);
            this.errorData = errorData;
            if (owner != null) {
                final VoiceCall voiceCall = owner;
                // The diagnostics event carries the same map that is stored in errorData.
                voiceCall.interactions.reportDiagnostics(new DiagnosticsEvent(9, errorData));
                voiceCall.transitionTo(CallState.State.DISCONNECTED);
            }
        }
    }

    /**
     * Reconnecting, reconnected and ringing only check their arguments and change no state.
     */
    @Override
    public final void onReconnecting(Call call, CallException callException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callException, "callException");
    }

    @Override
    public final void onReconnected(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    @Override
    public final void onRinging(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
    }
}
