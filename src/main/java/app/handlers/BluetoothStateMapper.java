/*
 * Turns Bluetooth profile broadcast intents into ConnectionState values as a one-argument Kotlin
 * function, which SwitchAdapter kind 0 calls as an RxJava mapping step. invoke reads the integer
 * state extra, looks the device up through DataHolder2.getBluetoothDevice with the stored owner,
 * and builds the matching state from that device's name. For a state it does not know, it reports
 * an UnrecognizedBluetoothEvent through the owner's second value and returns Unknown.UNKNOWN.
 */
package app.handlers;

import android.content.Intent;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.shared.DataHolder2;

/**
 * Maps a Bluetooth state intent to a ConnectionState, each tagged with the device name.
 */
public final class BluetoothStateMapper extends Lambda implements Function1 {
    public final DataHolder2 owner;

    public BluetoothStateMapper(DataHolder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object param) {
        Intent intent = (Intent) param;
        Intrinsics.checkNotNullParameter(intent, "intent");
        DataHolder2 bluetoothDataSource = owner;
        // A missing extra reads as 0, so an intent without it maps to DeviceDisconnected, not
        // Unknown; 0 to 3 give device-link states and 10 to 12 give audio states.
        switch (intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0)) {
            case 0:
                // Each branch looks the device up again from the same intent; only its name goes
                // into the state.
                return new ConnectionState.DeviceDisconnected(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 1:
                return new ConnectionState.DeviceConnecting(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 2:
                return new ConnectionState.DeviceConnected(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 3:
                return new ConnectionState.DeviceDisconnecting(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 10:
                return new ConnectionState.AudioDisconnected(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 11:
                return new ConnectionState.AudioConnecting(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            case 12:
                return new ConnectionState.AudioConnected(DataHolder2.getBluetoothDevice(bluetoothDataSource, intent).getName());
            // For example, a state of 4 or 13 reaches here and is reported through the owner's
            // second value, cast to GatheringReporter, so an unrecognised state still yields a
            // value instead of an exception.
            default:
                ((GatheringReporter) bluetoothDataSource.second).buildErrorReport(new UnrecognizedBluetoothEvent(bluetoothDataSource, intent));
                return ConnectionState.Unknown.UNKNOWN;
        }
    }
}
