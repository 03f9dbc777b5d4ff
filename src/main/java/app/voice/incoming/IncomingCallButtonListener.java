/*
 * Click handler for the incoming-call buttons; kind decides whether a click answers or rejects the
 * call held in VoiceCall. Each branch locks the call object and checks that the action is still
 * allowed in the current state. It then records an analytics event tagged with the call's uuid,
 * moves the state machine, and acts on the connector.
 */
package app.voice.incoming;

import android.view.View;

import app.analytics.events.AnalyticsEventType;
import app.analytics.events.SettingsChangeEvent;
import app.voice.CallState;
import app.voice.VoiceCall;
import app.voice.VoiceCallConnector;

public final class IncomingCallButtonListener implements View.OnClickListener {
    public final int kind;
    public final VoiceCall callController;

    public IncomingCallButtonListener(VoiceCall voiceCall, int kind) {
        this.kind = kind;
        callController = voiceCall;
    }

    // kind 0 answers the incoming call; any other kind rejects it
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    VoiceCall call = this.callController;
                    // Locking the call makes the check and the transition one step, so a second
                    // tap or a concurrent action cannot act on the same state twice; a click whose
                    // action is not allowed does nothing.
                    synchronized (call) {
                        if (call.isActionAllowed(VoiceCall.CallAction.ANSWER)) {
                            AnalyticsEventType eventType = AnalyticsEventType.VoiceIncomingCallAnswered;
                            CallState callState = call.state;
                            SettingsChangeEvent event = new SettingsChangeEvent(eventType, callState.uuid);
                            call.interactions.track(event);
                            call.transitionTo(CallState.State.ANSWERED_INCOMING);
                            // The connector is asked to connect only after the state is
                            // ANSWERED_INCOMING.
                            call.incomingCall.connect(call);
                        }
                    }
                    return;
                }
            default:
                {
                    VoiceCall call = this.callController;
                    synchronized (call) {
                        if (call.isActionAllowed(VoiceCall.CallAction.REJECT)) {
                            AnalyticsEventType eventType = AnalyticsEventType.VoiceIncomingCallRejected;
                            CallState callState = call.state;
                            call.interactions.track(new SettingsChangeEvent(eventType, callState.uuid));
                            call.transitionTo(CallState.State.REJECTED_INCOMING);
                            // Rejection enters REJECTED_INCOMING and then DISCONNECTING, in that
                            // order, before the invite is rejected.
                            call.transitionTo(CallState.State.DISCONNECTING);
                            VoiceCallConnector connector = call.incomingCall;
                            connector.callInvite.reject(connector.context);
                        }
                    }
                    return;
                }
        }
    }
}
