/*
 * Builds the query for the appointments a lead is invited to. Invitation rows are joined to the
 * adjusted-time appointments view on appointment id. They are then filtered to invitations whose
 * invitable target is this lead and to appointments that are not deleted. The lead id from the uri
 * goes through the outer AppointmentsHandler's id mapper before it is bound.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import app.types.InvitableEntityType;

public final class LeadAppointmentQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    /**
     * Kept so that buildQuery can reach the enclosing handler's id mapper.
     */
    public final AppointmentsHandler outer;

    public LeadAppointmentQueryHandler(AppointmentsHandler appointmentsHandler) {
        appointmentsHandler.super();
        this.outer = appointmentsHandler;
    }

    @Override // com.selratia.base.provider.handlers.HandlerContentProvider.EntityHandler
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        // The lead's local id in the uri is mapped to its server id, since invitable_id is
        // compared against that server value.
        long localId = this.outer.idMapper.toServerId(ProviderContract.LeadUris2.idFromUri(uri), "leads");
        SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) SqlQuery.select().from("appointment_invitations")).builder.join("view_appointments_adjusted_time");
        SqlQuery.SelectBuilder.JoinImpl joinImpl = (SqlQuery.SelectBuilder.JoinImpl) join;
        joinImpl.on(DispatchFunction.buildQueryWithColumns("view_appointments_adjusted_time", "id", "==", "appointment_invitations", "appointment_id"), new Object[0]);
        SqlQuery.SelectBuilder builder = joinImpl.builder;
        // Both the id and the type are bound, because invitable_id alone could match an invitation
        // for another invitable kind that has the same server id.
        builder.where("appointment_invitations.invitable_id=?", new String[]{String.valueOf(localId)});
        builder.where("appointment_invitations.invitable_type=?", new String[]{InvitableEntityType.LEAD.getTypeName()});
        // Only the view's deleted_flag is checked, so deleted appointments are dropped whatever
        // the state of the invitation row.
        return builder.where("view_appointments_adjusted_time.deleted_flag=0");
    }
}
