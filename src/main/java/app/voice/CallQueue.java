/*
 * Holds call state: a list of calls, an optional current call and an activity flag. The current
 * call starts absent, and the flag starts false and replays its latest value to each new
 * subscriber.
 */
package app.voice;

import optional.Absent;
import optional.Optional;
import java.util.LinkedList;

public final class CallQueue {

    public final LinkedList<VoiceCall> linkedList = new LinkedList<>();

    /**
     * Starts as the shared absent instance; the double cast only retypes it as an Optional of
     * VoiceCall.
     */
    public Optional<VoiceCall> voiceCallOptional = (Optional<VoiceCall>) (Optional) Absent.INSTANCE;
    public final rx.subjects.BehaviorSubject<Boolean> activeState = rx.subjects.BehaviorSubject.create(Boolean.FALSE);

    /** Whether a call is active now: the activity flag's current value. */
    public final boolean hasActiveCall() {
        return Boolean.TRUE.equals(activeState.getValue());
    }
}
