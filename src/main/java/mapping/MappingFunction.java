package mapping;

import com.selratia.base.ui.appointments.map.LocationFabClickFactory;

import rx.functions.Func1;

/**
 * Function picked by id. Id 9 turns a location-button action into the agenda map's
 * LocationFabClick change, through LocationFabClick's constructor reference.
 */
public final class MappingFunction implements Func1 {
    public final int id;

    public MappingFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object call(Object obj) {
        switch (this.id) {
            case 9:
                return LocationFabClickFactory.locationFabClickConstructor.invoke(obj);
            case 16:
                // A call's state that ends the wait for an answered call to connect.
                return ((app.voice.CallState) obj).state == app.voice.CallState.State.CONNECTED;
            default:
                throw new IllegalStateException("No mapping for id " + this.id);
        }
    }
}
