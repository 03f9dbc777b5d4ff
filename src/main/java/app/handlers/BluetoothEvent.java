/*
 * Forms a closed event set, because the private constructor allows only nested subclasses, here
 * just the adapter-disabled singleton.
 */
package app.handlers;

public abstract class BluetoothEvent {

    private BluetoothEvent() {
    }

    public static final class AdapterDisabled extends BluetoothEvent {
        public static final AdapterDisabled INSTANCE = new AdapterDisabled();

        private AdapterDisabled() {
        }
    }
}
