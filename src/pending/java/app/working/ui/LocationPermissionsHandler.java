package app.working.ui;

import app.permission.MapEvent;

/**
 * Shared subject through which location permission results reach their subscribers.
 */
public final class LocationPermissionsHandler {
    public final px.b_2<MapEvent> resultsSubject = px.b_2.V();
}
