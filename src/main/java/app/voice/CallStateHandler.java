/*
 * Rx callback whose kind picks how it reacts on one VoiceCall: 0 handles errors, 1 handles new
 * sets of audio outputs, and any other kind drops the incoming call on a CallDroppedEvent. call_2
 * is the matching filter that keeps only the drop events for this call.
 */
package app.voice;

import audio.AudioOutput;

import java.util.Set;
import java.util.concurrent.TimeoutException;

public final class CallStateHandler implements rx.functions.Action1 {

    public final int kind;
    public final VoiceCall connection;

    public CallStateHandler(VoiceCall connection, int kind) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            default: {
                // The cast fails with ClassCastException if anything other than a CallDroppedEvent
                // arrives.
                CallInviteManager.CallDroppedEvent callDroppedEvent = (CallInviteManager.CallDroppedEvent) obj;
                this.connection.dropIncomingCall();
                break;
            }
            case 1: {
                final VoiceCall voiceCall = this.connection;
                final Set<AudioOutput> set = (Set<AudioOutput>)obj;
                synchronized (voiceCall) {
                    // Copies the current state, replaces only availableOutputs and publishes the
                    // result, all under the VoiceCall monitor, so the read-modify-write runs as
                    // one step.
                    final CallState.Builder builder = CallState.Builder.from(voiceCall.state);
                    builder.availableOutputs = set;
                    voiceCall.updateState(builder.build());
                }
                // Whenever SCO audio is among the outputs it is selected at once; this runs after
                // the lock is released.
                if (set.contains(AudioOutput.SCO_AUDIO)) {
                    voiceCall.changeAudioOutput(AudioOutput.SCO_AUDIO);
                }
                break;
            }
            case 0: {
                // Only a TimeoutException disconnects; other errors are ignored, and an obj that
                // is not a Throwable fails the cast.
                if ((Throwable)obj instanceof TimeoutException) {
                    this.connection.disconnect();
                    break;
                }
                break;
            }
        }
    }

    public Object call_2(Object obj) {
        CallInviteManager.CallDroppedEvent event = (CallInviteManager.CallDroppedEvent) obj;
        // True when the event's SID equals this call's uuid; for example, uuid "CA1" and callSid
        // "CA1" keep the event. A null uuid throws.
        return connection.state.uuid.equals(event.callSid);
    }
}
