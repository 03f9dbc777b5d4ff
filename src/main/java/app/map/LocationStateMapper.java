/*
 * Maps the map's location state to a stream of MapAction: an unknown location leads to a
 * location-settings check, and a last-known location leads to a camera animation.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.location.LocationSettingsState;
import kotlin.NoWhenBranchMatchedException;

public final class LocationStateMapper extends Lambda implements Function1 {
    public final rx.Observable<LocationSettingsState> $locationState$inlined;

    public LocationStateMapper(final rx.Observable<LocationSettingsState> observable) {
        super(1);
        this.$locationState$inlined = observable;
    }

    @Override
    public final Object invoke(final Object o) {
        final MapLocationState p1 = (MapLocationState) o;
        if (Intrinsics.areEqual((Object)p1, (Object)MapLocationState.Unknown.INSTANCE)) {
            // Only the first settings state is read. It yields a ShowSettingsChangeDialog only
            // when that state is SettingsChangeRequired; otherwise the stream completes empty.
            return this.$locationState$inlined.first().filter((rx.functions.Func1) EventCastFilter.IS_SETTINGS_CHANGE_REQUIRED).map(EventCastFilter.TO_SETTINGS_CHANGE_REQUIRED).map(SettingsChangeRequestMapper.INSTANCE::invoke);
        }
        if (p1 instanceof MapLocationState.LastKnown) {
            // Emits a single AnimateToLocation, which targets zoom 16.5.
            return rx.internal.util.ScalarSynchronousObservable.create(new MapAction.AnimateToLocation(((MapLocationState.LastKnown)p1).position));
        }
        // Reached for null or for any other MapLocationState subtype.
        throw new NoWhenBranchMatchedException();
    }
}
