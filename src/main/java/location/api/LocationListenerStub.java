/*
 * Abstract ILocationListener stub on InterfaceStub; its constructor passes a null descriptor to
 * the superclass.
 */
package location.api;

import galvitor.InterfaceStub;

public abstract class LocationListenerStub extends InterfaceStub implements ILocationListener {

    public static final int VERSION = 0;

    protected LocationListenerStub() {
        super(null);
    }

}
