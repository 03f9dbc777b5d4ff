/*
 * Component that carries the call queue for the incoming-call screen, set once at construction.
 */
package app.voice.incoming;

import app.voice.CallQueue;

public final class IncomingCallModule implements IncomingCallComponent {
    public final CallQueue session;

    public IncomingCallModule(CallQueue session) {
        this.session = session;
    }
}
