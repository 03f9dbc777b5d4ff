/*
 * Base location callback whose onLocationResult ignores results unless a subclass overrides it.
 */
package location.api;

import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackBase {

    public void onLocationResult(LocationResult result) {
    }

}
