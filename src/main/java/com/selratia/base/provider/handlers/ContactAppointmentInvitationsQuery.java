package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderTables;
import app.types.InvitableEntityType;
import sql.SqlQuery.SelectBuilder.UnionBuilder;

/**
 * Lists appointments a contact is invited to, optionally also those where the contact is a
 * resource.
 */
public final class ContactAppointmentInvitationsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final AppointmentsHandler appointmentsHandler;

    public ContactAppointmentInvitationsQuery(AppointmentsHandler appointmentsHandler) {
        appointmentsHandler.super();
        this.appointmentsHandler = appointmentsHandler;
    }

    @Override
    public sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final ActivityPropagationFilterSettings filterSettings = ActivityPropagationFilterSettingsKt.fromUri(uri);

        // The contact id in the URI is mapped into the contacts table's id space before it is
        // compared against invitable_id and resource_id.
        final long contactId = appointmentsHandler.idMapper.toServerId(ContactUris.getContactId(uri), "contacts");
        final sql.SqlQuery.SelectBuilder idsOfAppointmentsPropagatedToAContact = buildInvitationQuery(contactId);
        if (filterSettings.getIncludeContacts()) {
            final sql.SqlQuery.SelectBuilder.UnionBuilder union = (sql.SqlQuery.SelectBuilder.UnionBuilder) idsOfAppointmentsPropagatedToAContact.nextSelect();
            // UNION ALL keeps duplicate ids, which is harmless because the outer query only tests
            // membership with IN.
            union.keyword = "UNION ALL";
            buildAdditionalContactResourceQuery(union.select(), contactId);
        }

        final sql.SqlQuery.FromClause appointments = sql.SqlQuery.select().from("view_appointments_adjusted_time");
        final sql.WhereClauses.Condition idInSubquery = sql.WhereClauses.column("id");
        // The outer query keeps view rows whose id appears in the invitation subquery, then drops
        // rows with deleted_flag set.
        idInSubquery.inSubquery(idsOfAppointmentsPropagatedToAContact);
        final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) appointments).builder;
        query.where(idInSubquery, new Object[0]);
        final sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append("0");
        query.where(notDeleted);
        return query;

    }

    /**
     * Selects appointment ids whose invitation points at this contact; the type check keeps ids
     * from other entity kinds with the same number from matching.
     */
    private sql.SqlQuery.SelectBuilder buildInvitationQuery(long contactId) {
        final sql.SqlQuery.FromClause invitations = EngageValueFunction.selectColumnFrom("appointment_id", "appointment_invitations");
        final sql.WhereClauses.Condition invitableId = sql.WhereClauses.column("invitable_id");
        invitableId.operator("==");
        invitableId.expression.append(String.valueOf(contactId));
        final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) invitations).builder;
        query.where(invitableId, new Object[0]);
        final sql.WhereClauses.Condition invitableType = sql.WhereClauses.column("invitable_type");
        invitableType.operator("==");
        invitableType.value(InvitableEntityType.CONTACT.getTypeName());
        query.where(invitableType);
        return query;
    }

    // Fills the second part of the UNION ALL with appointments that have the contact as a resource
    private void buildAdditionalContactResourceQuery(sql.SqlQuery.SelectBuilder unionQuery, long contactId) {
        unionQuery.expression("appointment_id");
        final sql.SqlQuery.FromClause associations = unionQuery.from("appointment_associations");
        final sql.WhereClauses.Condition resourceId = sql.WhereClauses.column("resource_id");
        resourceId.operator("==");
        resourceId.expression.append(String.valueOf(contactId));
        final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) associations).builder;
        query.where(resourceId, new Object[0]);
        final sql.WhereClauses.Condition resourceType = sql.WhereClauses.column("resource_type");
        resourceType.operator("==");
        resourceType.value(InvitableEntityType.CONTACT.getTypeName());
        query.where(resourceType);
    }

}
