/*
 * Abstract Binder base for the service side, with a zero STUB_FLAGS constant.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int STUB_FLAGS = 0;
}
