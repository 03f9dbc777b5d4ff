/*
 * Value that HeadsetStateFlow emits for the current headset. StateMapper marks it active only for
 * AudioConnected, and equality on both fields lets the distinct steps drop repeated states.
 */
package app.handlers;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;

/* Bluetooth device state: device name and whether it is the active one. */
public final class DeviceState {

    public final String name;
    public final boolean active;

    public DeviceState(String deviceName, boolean isActive) {
        this.name = deviceName;
        this.active = isActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceState)) {
            return false;
        }
        DeviceState bluetoothDevice = (DeviceState) obj;
        return Intrinsics.areEqual(this.name, bluetoothDevice.name) && this.active == bluetoothDevice.active;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based combination; for example, a null name with active true gives 0 ×
        // 31 + 1231 = 1231.
        return ((this.name == null ? 0 : this.name.hashCode()) * 31) + Boolean.hashCode(this.active);
    }

    @Override
    public final String toString() {
        return Builders.appendWithSuffix(new StringBuilder("BluetoothDevice(name=").append(this.name).append(", isActive="), this.active, ')');
    }
}
