/*
 * Kotlin-style function object that returns an appointment's contexts list as an Iterable, used to
 * feed nested-row writers.
 */
package app.sync3;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AppointmentContextsGetter extends Lambda implements Function1 {
    public static final AppointmentContextsGetter instance = new AppointmentContextsGetter(1);

    @Override
    public final Object invoke(Object obj) {
        Appointment appointment = (Appointment) obj;
        // Throws on a null appointment or a null contexts list, so the writer never receives null.
        Intrinsics.checkNotNullParameter(appointment, "it");
        List<AppointmentContext> list = appointment.contexts;
        Intrinsics.checkNotNullExpressionValue(list, "contexts");
        return (Iterable) list;
    }

    public AppointmentContextsGetter(int arity) {
        super(arity);
    }
}
