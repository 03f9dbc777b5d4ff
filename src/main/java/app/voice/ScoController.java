package app.voice;

import java.util.Set;

/**
 * Keeps each voice call's available audio outputs in step with the Bluetooth headset while the call
 * connects and runs (ScoAudioRouter maps its states to the outputs the selector offers).
 */
public final class ScoController {

    public final AudioOutputSelector selector;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ScoController(AudioOutputSelector selector) {
        this.selector = selector;
    }

    /**
     * Follows the call until it ends; each new set of outputs updates the call (CallStateHandler
     * kind 1), which switches to the headset when one appears.
     */
    public final void attach(VoiceCall call) {
        ScoAudioRouter router = new ScoAudioRouter(this);
        subscriptions.add(call.states.map(callState -> callState.state).distinctUntilChanged()
                .switchMap(state -> (rx.Observable<Set<?>>) router.call_2(state))
                .subscribe(new CallStateHandler(call, 1), new CallStateHandler(call, 0)));
    }
}
