/*
 * Closes the headset profile proxy that a listener stored in the shared holder when the Rx stream
 * is cancelled.
 */
package app.handlers;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.functions.Cancellable;

public final class HeadsetCancellable implements Cancellable {
	public final int kind;
	public final BluetoothManager bluetoothManager;
	public final ObjectRef<BluetoothHeadset> headsetHolder;

	public HeadsetCancellable(BluetoothManager bluetoothManager, ObjectRef<BluetoothHeadset> headsetHolder, int kind) {
		this.kind = kind;
		this.bluetoothManager=bluetoothManager;
		this.headsetHolder=headsetHolder;
	}

	@Override
    public final void cancel() {
		// Both kinds close the proxy in the same way. If the proxy has not connected yet,
		// `headsetHolder.element` is still null when this runs.
		switch(kind) {
		case 0:
			bluetoothManager.getAdapter().closeProfileProxy(BluetoothProfile.HEADSET, (BluetoothProfile) headsetHolder.element);
			break;
		default:
			bluetoothManager.getAdapter().closeProfileProxy(BluetoothProfile.HEADSET, (BluetoothProfile) headsetHolder.element);
			break;
		}
	}
}
