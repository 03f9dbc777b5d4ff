package app.map;

import app.hybrid2.FunctionAdapter;
import app.location.LocationSettingsState;
import kotlin.NoWhenBranchMatchedException;

/**
 * Maps the map's location state to a stream of map actions.
 */
public final class LocationStateMapper extends fv.l_2 implements ev.l_2 {
    public final bx.m_2<LocationSettingsState> $locationState$inlined;

    public LocationStateMapper(final bx.m_2<LocationSettingsState> observable) {
        this.$locationState$inlined = observable;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final MapLocationState p1 = (MapLocationState) o;
        // With no location, waits for the settings stream to require a change and emits a dialog
        // action for each such requirement.
        if (fv.k_2.a((Object)p1, (Object)MapLocationState.Unknown.INSTANCE)) {
            return this.$locationState$inlined.r().q(EventCastFilter.IS_SETTINGS_CHANGE_REQUIRED).w(EventCastFilter.TO_SETTINGS_CHANGE_REQUIRED).w(new FunctionAdapter(13, SettingsChangeRequestMapper.INSTANCE));
        }
        if (p1 instanceof MapLocationState.LastKnown) {
            // A known location gives a single animate action.
            return new rx.internal.util.f_2<>(new MapAction.AnimateToLocation(((MapLocationState.LastKnown)p1).position));
        }
        // MapLocationState has only these two subclasses; any other value throws.
        throw new NoWhenBranchMatchedException();
    }
}
