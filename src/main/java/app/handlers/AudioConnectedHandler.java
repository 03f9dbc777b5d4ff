package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* On audio connected, marks a reconnect as pending and clears the SCO controller's subscriptions. */
public final class AudioConnectedHandler extends Lambda implements Function1 {

    public final BluetoothScoController manager;

    public AudioConnectedHandler(BluetoothScoController manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectionState.AudioConnected audioConnected = (ConnectionState.AudioConnected) obj;
        // Set first. HeadsetAudioStarter reads this flag to force an SCO restart after a later
        // audio disconnect.
        manager.reconnectPending = true;
        manager.scoController.subject.clear();
        return Unit.INSTANCE;
    }
}
