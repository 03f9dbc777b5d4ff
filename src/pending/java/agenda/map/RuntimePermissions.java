package agenda.map;

import observables.EventStream;
import app.permission.MapEvent;

/**
 * Maps permission access: a synchronous check and an async request.
 */
public interface RuntimePermissions {
    boolean isGranted();

    EventStream<MapEvent> request();
}
