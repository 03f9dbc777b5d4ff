package app.interactions;

import app.analytics.events.NamedEvent;

/**
 * Error event of the call audio settings, named by its kind: 1 is reported when the Bluetooth SCO
 * start attempts run out without the audio connecting.
 */
public final class InteractionEvent implements NamedEvent {
    public final int kind;

    public InteractionEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final String name() {
        switch (kind) {
            case 1:
                return "BluetoothScoStartAttemptsExhausted";
            default:
                throw new IllegalArgumentException("InteractionEvent kind " + kind);
        }
    }
}
