/*
 * A NamedEvent that holds the Bluetooth intent and its DataHolder2 owner for an unrecognised
 * state, as BluetoothStateMapper reports it. name() reads the state extra when called, so a state
 * of 13 gives "Unrecognized bluetooth event state=13".
 */
package app.handlers;

import android.content.Intent;

import app.analytics.events.NamedEvent;
import kotlin.jvm.internal.Intrinsics;
import app.shared.DataHolder2;

public final class UnrecognizedBluetoothEvent implements NamedEvent {
    public final Intent intent;
    public final DataHolder2 owner;

    public UnrecognizedBluetoothEvent(DataHolder2 bluetoothStateMapper, Intent intent) {
        this.owner = bluetoothStateMapper;
        this.intent = intent;
    }

    @Override
    public final String name() {
        // The owner is only null-checked and is not part of the name.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intent intent = this.intent;
        Intrinsics.checkNotNullParameter(intent, "$intent");
        return "Unrecognized bluetooth event state=" + intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
    }
}
