/*
 * Kotlin-style function object that returns an appointment's associations list as an Iterable,
 * used to feed nested-row writers.
 */
package app.sync3;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentResource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AppointmentAssociationsGetter extends Lambda implements Function1 {
    public static final AppointmentAssociationsGetter instance = new AppointmentAssociationsGetter(1);

    @Override
    public final Object invoke(Object obj) {
        // Throws on a null appointment or a null associations list instead of returning null to
        // the writer.
        Appointment appointment = (Appointment) obj;
        Intrinsics.checkNotNullParameter(appointment, "it");
        List<AppointmentResource> list = appointment.associations;
        Intrinsics.checkNotNullExpressionValue(list, "associations");
        return (Iterable) list;
    }

    public AppointmentAssociationsGetter(int arity) {
        super(arity);
    }
}
