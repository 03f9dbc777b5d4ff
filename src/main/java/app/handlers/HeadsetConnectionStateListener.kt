/*
 * Listens for the Bluetooth headset profile proxy, keeps it in a shared holder and reports a
 * ConnectionState through a Flowable emitter. It emits DeviceConnected when devices are connected
 * and UNKNOWN when none are. If the subscriber has already cancelled, the proxy is closed and
 * nothing is emitted. A service disconnect only clears the holder.
 */
package app.handlers

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

class HeadsetConnectionStateListener(
        val emitter: FlowableEmitter<ConnectionState>,
        val bluetoothManager: BluetoothManager,
        val headsetHolder: Ref.ObjectRef<BluetoothHeadset?>
) : BluetoothProfile.ServiceListener {
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        if (emitter.isCancelled) {
            bluetoothManager.adapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy)
            return
        }
        // The proxy is cast to BluetoothHeadset directly, so this listener expects to be
        // registered for the HEADSET profile.
        headsetHolder.element = proxy as BluetoothHeadset
        val emitter = emitter
        val connectedDevices = proxy.connectedDevices
        if (!connectedDevices.isNullOrEmpty()) {
            val headset = headsetHolder.element
            var deviceName: String? = null
            if (headset != null) {
                // A single device is reported as is; among several, only one with active audio counts
                val info = when {
                    headset.connectedDevices.size == 1 -> {
                        val device = headset.connectedDevices.first()
                        HeadsetInfo(device.name, headset.isAudioConnected(device))
                    }
                    headset.connectedDevices.size > 1 ->
                        headset.connectedDevices
                                .firstOrNull { headset.isAudioConnected(it) }
                                ?.let { HeadsetInfo(it.name, true) }
                    else -> null
                }
                // The name stays null when several devices are connected but none has audio, and
                // DeviceConnected(null) is still emitted.
                deviceName = info?.name
            }
            emitter.onNext(ConnectionState.DeviceConnected(deviceName))
        } else
            emitter.onNext(ConnectionState.Unknown.UNKNOWN)
    }

    override fun onServiceDisconnected(profile: Int) {
        // No state is emitted when the service disconnects; only the stored proxy is dropped.
        headsetHolder.element = null
    }
}
