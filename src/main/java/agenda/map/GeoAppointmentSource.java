/*
 * Contract for a source of one day's located appointments as an rx Observable.
 */
package agenda.map;

import com.selratia.base.maps.models.GeoAppointment;

import java.util.List;

import rx.Observable;

import org.joda.time.DateTime;

public interface GeoAppointmentSource {
    Observable<List<GeoAppointment>> loadDay(DateTime dateTime);
}
