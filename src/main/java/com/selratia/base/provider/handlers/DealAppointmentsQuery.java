/*
 * Builds the read query for one deal's appointments. It joins appointment_contexts to
 * view_appointments_adjusted_time where the view's id equals the context's appointment_id. It then
 * keeps contexts whose contextable id is the deal's local id and whose contextable type is the
 * deal type name, and appointments whose deleted_flag is 0.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.types.DealType;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class DealAppointmentsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final AppointmentsHandler owner;

    public DealAppointmentsQuery(AppointmentsHandler owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        String[] args = new String[1];
        // The deal id is taken from the URI and mapped to its local id in deals; that local id is
        // bound as the contextable_id argument.
        long dealId = owner.idMapper.toLocalId(ProviderContract.BookingInsertUri.idFromUri(uri), "deals");

        JoinBuilder join = (JoinBuilder) ((SqlQuery.FromClauseImpl) SqlQuery.select().from("appointment_contexts"))
                .builder.join("view_appointments_adjusted_time");
        join.on(ColumnConditions.compareColumns("view_appointments_adjusted_time", "id", "==", "appointment_contexts", "appointment_id"),
                new Object[0]);
        args[0] = String.valueOf(dealId);
        SqlQuery.SelectBuilder query = join.builder;
        query.rawWhere("appointment_contexts.contextable_id=?", args);
        query.rawWhere("appointment_contexts.contextable_type=?", new String[]{DealType.DEAL.getTypeName()});
        // The result of the last rawWhere call is returned as the compiled query.
        return query.rawWhere("view_appointments_adjusted_time.deleted_flag=0");
    }

}
