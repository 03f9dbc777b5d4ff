/*
 * Turns a Bluetooth adapter state broadcast into a Flowable. It emits a single AdapterDisabled
 * when the new state is off, and otherwise completes empty.
 */
package app.handlers;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableEmpty;

public final class BluetoothStateFunction extends Lambda implements Function1 {
  public static final BluetoothStateFunction INSTANCE = new BluetoothStateFunction(1);

  public BluetoothStateFunction(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object o) {
    Intent intent = (Intent) o;
    Flowable flowable;
    // The default 10 equals STATE_OFF, so an intent without the extra is treated as disabled.
    if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10) == BluetoothAdapter.STATE_OFF) {
      flowable = Flowable.just(BluetoothEvent.AdapterDisabled.INSTANCE);
    } else {
      flowable = FlowableEmpty.INSTANCE;
    }
    return flowable;
  }
}
