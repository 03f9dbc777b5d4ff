/*
 * Contract for checking a runtime permission and requesting it, with the outcome delivered as an
 * Observable of MapEvent.
 */
package agenda.map;

import rx.Observable;
import app.permission.MapEvent;

public interface RuntimePermissions {
    boolean isGranted();

    Observable<MapEvent> request();
}
