/*
 * Marker binder interface for location listeners, adding nothing to IInterface.
 */
package location.api;

import android.os.IInterface;

public interface ILocationListener extends IInterface {
}
