/*
 * Kotlin-style function object that returns an appointment's invitations list as an Iterable, used
 * to feed nested-row writers.
 */
package app.sync3;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentInvitee;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AppointmentInvitationsGetter extends Lambda implements Function1 {
    public static final AppointmentInvitationsGetter instance = new AppointmentInvitationsGetter(1);

    @Override
    public final Object invoke(Object obj) {
        Appointment appointment = (Appointment) obj;
        // Throws on a null appointment or a null invitations list instead of returning null to the
        // writer.
        Intrinsics.checkNotNullParameter(appointment, "it");
        List<AppointmentInvitee> list = appointment.invitations;
        Intrinsics.checkNotNullExpressionValue(list, "invitations");
        return (Iterable) list;
    }

    public AppointmentInvitationsGetter(int arity) {
        super(arity);
    }
}
