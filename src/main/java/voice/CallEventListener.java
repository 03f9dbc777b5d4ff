package voice;

import app.dispatch.CallbackDispatcher;
import app.voice.CallState;
import app.voice.VoiceCall;
import app.voice.VoiceSyncManager;

/**
 * Follows each call that the voice client hands out: every state of the call is paired with the
 * one before it and handed to the manager's call-state handling (CallbackDispatcher kind 25).
 */
public final class CallEventListener implements rx.functions.Action1<VoiceCall> {
    public final VoiceSyncManager handler;

    public CallEventListener(VoiceSyncManager handler) {
        this.handler = handler;
    }

    @Override
    public void call(VoiceCall call) {
        rx.functions.Func1<CallState, VoiceSyncManager.Update> pairing = new rx.functions.Func1<CallState, VoiceSyncManager.Update>() {
            private CallState previous;

            @Override
            public VoiceSyncManager.Update call(CallState state) {
                VoiceSyncManager.Update update = new VoiceSyncManager.Update(previous, state);
                previous = state;
                return update;
            }
        };
        handler.subscriptions.add(call.states.map(pairing).subscribe(new CallbackDispatcher(25, handler, call)));
    }
}
