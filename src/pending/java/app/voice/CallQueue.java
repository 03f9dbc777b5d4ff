package app.voice;

import java.util.LinkedList;

/**
 * Holds queued calls, the current call as an optional starting empty, and an activity flag
 * starting false.
 */
public final class CallQueue {

    public final LinkedList<VoiceCall> linkedList = new LinkedList<>();

    public op.p_2<VoiceCall> voiceCallOptional = (op.p_2<VoiceCall>) (op.p_2) op.a_2.m;
    public final px.a_2<Boolean> activeState = px.a_2.V(Boolean.FALSE, true);
}
