/*
 * Holds the pieces used for location permissions: a runtime permission provider, a
 * locationPermissionsHandler whose results subject receives the provider's request results when
 * maps are shown in this package, and a smart filter codec. Only the handler is null-checked at
 * construction.
 */
package app.working;

import filters2.SmartFilterCodec;
import app.working.ui.LocationPermissionsHandler;
import agenda.map.RuntimePermissionsProvider;

import kotlin.jvm.internal.Intrinsics;

import workinglogic.WorkingListPermissionProcessor;

public final class LocationPermissionGate implements WorkingListPermissionProcessor {

    public final SmartFilterCodec smartFilterCodec;

    public final RuntimePermissionsProvider runtimePermissionsProvider;

    public final LocationPermissionsHandler locationPermissionsHandler;

    public LocationPermissionGate(SmartFilterCodec smartFilterCodec, RuntimePermissionsProvider runtimePermissionsProvider, LocationPermissionsHandler locationPermissionsHandler) {
        Intrinsics.checkNotNullParameter(locationPermissionsHandler, "locationPermissionsHandler");
        this.smartFilterCodec = smartFilterCodec;
        this.runtimePermissionsProvider = runtimePermissionsProvider;
        this.locationPermissionsHandler = locationPermissionsHandler;
    }
}
