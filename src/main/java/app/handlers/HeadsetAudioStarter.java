/*
 * Reacts to the (AudioDisconnected, headset) pairs from HeadsetStateFlow by checking the live
 * BluetoothHeadset proxy rather than the event itself. It calls startSco(true) only when a
 * connected device exists, none of the devices has an audio link, and reconnectPending is true.
 */
package app.handlers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* When a headset has connected devices but none has audio connected, restarts SCO if a reconnect is pending. */
public final class HeadsetAudioStarter extends Lambda implements Function1 {

    public final BluetoothScoController manager;

    public HeadsetAudioStarter(BluetoothScoController manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the headset half of the pair is used; the event's device name plays no part.
        Optional optional = (Optional) ((Pair) obj).getSecond();
        BluetoothScoController bluetoothScoController = this.manager;
        Intrinsics.checkNotNull(optional);
        // orNull yields null for an absent Optional, which then takes the no-restart path.
        BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) OptionalKt.orNull(optional);
        List<BluetoothDevice> connectedDevices;
        boolean hasConnectedDevices = false;
        // A null or empty device list also leaves hasConnectedDevices false, so there is no restart.
        if (bluetoothHeadset != null && (connectedDevices = bluetoothHeadset.getConnectedDevices()) != null) {
            hasConnectedDevices = !connectedDevices.isEmpty();
        }
        if (hasConnectedDevices) {
            if (bluetoothHeadset != null) {
                List<BluetoothDevice> connectedDevices2 = bluetoothHeadset.getConnectedDevices();
                Intrinsics.checkNotNullExpressionValue(connectedDevices2, "getConnectedDevices(...)");
                Iterator<BluetoothDevice> it = connectedDevices2.iterator();
                while (it.hasNext()) {
                    // A single device with audio still connected is enough to skip the restart;
                    // for example, with devices A and B where B has audio, the method returns at
                    // once.
                    if (bluetoothHeadset.isAudioConnected(it.next())) {
                        return Unit.INSTANCE;
                    }
                }
            }
            if (bluetoothScoController.reconnectPending) {
                // Passing force true restarts the tick sequence even if scoStarted is still true.
                bluetoothScoController.startSco(true);
            }
        }
        return Unit.INSTANCE;
    }
}
