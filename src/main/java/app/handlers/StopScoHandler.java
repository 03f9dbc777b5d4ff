/*
 * Side-effect function applied to each DeviceConnected event in HeadsetStateFlow; it ignores the
 * event's name and delegates to the shared BluetoothScoController.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* On device connected, starts SCO unless it was already started. */
public final class StopScoHandler extends Lambda implements Function1 {

    public final BluetoothScoController manager;

    public StopScoHandler(BluetoothScoController manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectionState.DeviceConnected deviceConnected = (ConnectionState.DeviceConnected) obj;
        // Because force is false, a later DeviceConnected arriving while scoStarted is true leaves
        // the running tick sequence in place.
        this.manager.startSco(false);
        return Unit.INSTANCE;
    }
}
