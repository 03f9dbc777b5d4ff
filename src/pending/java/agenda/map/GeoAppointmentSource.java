package agenda.map;

import com.selratia.base.maps.models.GeoAppointment;

import java.util.List;

import observables.EventStream;

import org.joda.time.DateTime;

/**
 * Emits the geo appointments of one day.
 */
public interface GeoAppointmentSource {
    EventStream<List<GeoAppointment>> loadDay(DateTime dateTime);
}
