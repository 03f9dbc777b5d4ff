/*
 * Shares a PublishSubject through which LocationPermissionFragment publishes permission MapEvents.
 */
package app.working.ui;

import app.permission.MapEvent;

public final class LocationPermissionsHandler {
    public final rx.subjects.PublishSubject<MapEvent> resultsSubject = rx.subjects.PublishSubject.create();
}
