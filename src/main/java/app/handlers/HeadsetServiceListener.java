/*
 * Receives the asynchronously delivered headset proxy and forwards it to a Flowable emitter as an
 * Optional. It also stores the proxy in the holder that HeadsetCancellable closes on cancellation.
 * A later disconnect emits Absent.
 */
package app.handlers;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.internal.operators.flowable.FlowableCreate;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

public final class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
    public final io.reactivex.FlowableEmitter callback;
	public final BluetoothManager bluetoothManager;
	public final ObjectRef<BluetoothHeadset> headset;

	public HeadsetServiceListener(io.reactivex.FlowableEmitter observableEmitter,
				BluetoothManager bluetoothManager, ObjectRef<BluetoothHeadset> headset) {
        this.callback = observableEmitter;
        this.bluetoothManager = bluetoothManager;
        this.headset = headset;
    }

    @Override
    public final void onServiceConnected(int device, BluetoothProfile proxy) {
    	io.reactivex.FlowableEmitter callback_ = callback;
    	// If the stream was already cancelled, the cancellable ran while the holder was empty. The
    	// proxy is therefore closed here instead of being stored.
    	if (callback_.isCancelled()) {
    		bluetoothManager.getAdapter().closeProfileProxy(BluetoothProfile.HEADSET, proxy);
        } else {
        	headset.element = (BluetoothHeadset) proxy;
        	// The holder is set before emitting, so a cancel triggered by this onNext still finds
        	// the proxy to close.
        	callback_.onNext(OptionalKt.fromNullable((BluetoothHeadset) proxy));
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
		// The holder still references the old proxy after a disconnect, so a later cancel closes
		// that reference.
		callback.onNext(Optional.Absent.INSTANCE);
    }
}
