/*
 * One Function1 serves two map callbacks. With actionId 0 it takes a DateTime and returns that
 * day's appointments from geoAppointmentsFetcher. With any other id it ignores its argument and
 * returns the location permission request.
 */
package agenda.map;

import com.selratia.base.ui.appointments.map.AgendaMapDependencies;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Lambda;

public final class MapDayCallback extends Lambda implements Function1 {
    // 0 loads the appointments of a day; any other value requests the map permissions.
    public final int actionId;
    public final AgendaMapDependencies mapHolder;

    public MapDayCallback(AgendaMapDependencies agendaMapHolder, int actionId) {
        super(1);
        this.actionId = actionId;
        this.mapHolder = agendaMapHolder;
    }

    @Override // functions.SingleArgFunction
    public final Object invoke(Object obj) {
        int id = this.actionId;
        AgendaMapDependencies agendaMapHolder = this.mapHolder;
        switch (id) {
            case 0:
                // The argument must be a DateTime here, or the cast throws ClassCastException.
                DateTime it = (DateTime) obj;
                return agendaMapHolder.geoAppointmentsFetcher.loadDay(it);
            default:
                return agendaMapHolder.locationPermissions.request();
        }
    }
}
