/*
 * Lists every invitation of one appointment as a single cursor. The appointment id in the URI is
 * first mapped to a server id. Four selects over appointment_invitations are then chained with
 * UNION ALL: lead, contact and user invitations each joined to their own table, plus unmatched
 * invitations with no join. Lead and contact rows are dropped when the joined record has
 * deleted_flag 1, while user rows get no such check. The union is wrapped as a subquery so that
 * the caller's selection and sort order act on the combined rows before the provider runs it.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.ProviderContract;
import sql.SqlQuery;
import sql.WhereClauses;
import app.types.InvitableEntityType;

public final class AppointmentInvitationsQuery extends BaseContentProvider.QueryHandler {

    /**
     * Supplies the id mapper used to translate the URI id and the runQuery used to execute the
     * finished statement.
     */
    public final PlainHandler provider;

    public AppointmentInvitationsQuery(PlainHandler provider) {
        this.provider = provider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every branch compares appointment_id against this mapped value, not against the raw id
        // taken from the URI.
        final long appointmentId = provider.idMapper.toServerId(ProviderContract.Appointments.getId(uri), "appointments");

        SqlQuery.SelectBuilder leadsSelect = ((SqlQuery.FromImpl) ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select().allColumns())
                .of("appointment_invitations").from("appointment_invitations")).builder;
        // Only the appointment_invitations columns are selected, so each branch keeps the same
        // column set as the others, which the union needs to line up.
        SqlQuery.SelectBuilder.JoinImpl leadsJoin = (SqlQuery.SelectBuilder.JoinImpl) leadsSelect.join("leads");
        // Pairs each invitation with the lead whose id equals invitable_id.
        leadsJoin.on(DispatchFunction.buildQueryWithColumns("appointment_invitations", "invitable_id", "==", "leads", "id"),
                new Object[0]);
        // The type test keeps this branch to lead invitations, since a contact or user invitation
        // could carry an invitable_id that also exists in leads.
        WhereClauses.Builder leadType = WhereClauses.qualifiedColumn("appointment_invitations", "invitable_type");
        leadType.operator("==");
        leadType.value(InvitableEntityType.LEAD.getTypeName());
        SqlQuery.SelectBuilder leads = leadsJoin.builder;
        leads.andWhere(leadType, new Object[0]);
        WhereClauses.Builder leadAppointment = WhereClauses.qualifiedColumn("appointment_invitations", "appointment_id");
        leadAppointment.operator("==");
        // The id is written into the SQL as literal digits rather than as a bound argument; being
        // a long, it can only render as a plain number.
        leadAppointment.sql.append(Long.valueOf(appointmentId).toString());
        leads.andWhere(leadAppointment);
        WhereClauses.Builder leadNotDeleted = WhereClauses.qualifiedColumn("leads", "deleted_flag");
        leadNotDeleted.operator("!=");
        // Leads flagged 1 are excluded; under SQL rules a NULL flag also fails the != test and is
        // excluded too.
        leadNotDeleted.sql.append(Integer.valueOf(1).toString());
        SqlQuery.SelectBuilder.UnionClause leadsUnion =
                (SqlQuery.SelectBuilder.UnionClause) leads.andWhere(leadNotDeleted).union();
        // UNION ALL skips the duplicate-removal pass; no row can appear twice anyway, because each
        // branch requires a different invitable_type.
        leadsUnion.type = "UNION ALL";

        // nextSelect opens the next branch of the same compound query, and this branch repeats the
        // lead pattern against contacts.
        SqlQuery.SelectBuilder contactsSelect = ((SqlQuery.FromImpl) ((SqlQuery.SelectBuilder.AllColumns)
                ((SqlQuery.SelectBuilder.Compound) leadsUnion).nextSelect().allColumns())
                .of("appointment_invitations").from("appointment_invitations")).builder;
        SqlQuery.SelectBuilder.JoinImpl contactsJoin = (SqlQuery.SelectBuilder.JoinImpl) contactsSelect.join("contacts");
        contactsJoin.on(DispatchFunction.buildQueryWithColumns("appointment_invitations", "invitable_id", "==", "contacts", "id"),
                new Object[0]);
        WhereClauses.Builder contactType = WhereClauses.qualifiedColumn("appointment_invitations", "invitable_type");
        contactType.operator("==");
        contactType.value(InvitableEntityType.CONTACT.getTypeName());
        SqlQuery.SelectBuilder contacts = contactsJoin.builder;
        contacts.andWhere(contactType, new Object[0]);
        WhereClauses.Builder contactAppointment = WhereClauses.qualifiedColumn("appointment_invitations", "appointment_id");
        contactAppointment.operator("==");
        contactAppointment.sql.append(Long.valueOf(appointmentId).toString());
        contacts.andWhere(contactAppointment);
        WhereClauses.Builder contactNotDeleted = WhereClauses.qualifiedColumn("contacts", "deleted_flag");
        contactNotDeleted.operator("!=");
        contactNotDeleted.sql.append(Integer.valueOf(1).toString());
        SqlQuery.SelectBuilder.UnionClause contactsUnion =
                (SqlQuery.SelectBuilder.UnionClause) contacts.andWhere(contactNotDeleted).union();
        contactsUnion.type = "UNION ALL";

        SqlQuery.SelectBuilder usersSelect = ((SqlQuery.FromImpl) ((SqlQuery.SelectBuilder.AllColumns)
                ((SqlQuery.SelectBuilder.Compound) contactsUnion).nextSelect().allColumns())
                .of("appointment_invitations").from("appointment_invitations")).builder;
        // Users are joined the same way, but this branch has no deleted_flag condition, so
        // invitations to any user row are kept.
        SqlQuery.SelectBuilder.JoinImpl usersJoin = (SqlQuery.SelectBuilder.JoinImpl) usersSelect.join("users");
        usersJoin.on(DispatchFunction.buildQueryWithColumns("appointment_invitations", "invitable_id", "==", "users", "id"),
                new Object[0]);
        WhereClauses.Builder userType = WhereClauses.qualifiedColumn("appointment_invitations", "invitable_type");
        userType.operator("==");
        userType.value(InvitableEntityType.USER.getTypeName());
        SqlQuery.SelectBuilder users = usersJoin.builder;
        users.andWhere(userType, new Object[0]);
        WhereClauses.Builder userAppointment = WhereClauses.qualifiedColumn("appointment_invitations", "appointment_id");
        userAppointment.operator("==");
        userAppointment.sql.append(Long.valueOf(appointmentId).toString());
        users.andWhere(userAppointment);
        SqlQuery.SelectBuilder.UnionClause usersUnion = (SqlQuery.SelectBuilder.UnionClause) users.union();
        usersUnion.type = "UNION ALL";

        // Unmatched invitations have no entity table to join, so this final branch filters only on
        // type and appointment.
        SqlQuery.From unmatchedFrom = ((SqlQuery.SelectBuilder.AllColumns)
                ((SqlQuery.SelectBuilder.Compound) usersUnion).nextSelect().allColumns())
                .of("appointment_invitations").from("appointment_invitations");
        WhereClauses.Builder unmatchedType = WhereClauses.qualifiedColumn("appointment_invitations", "invitable_type");
        unmatchedType.operator("==");
        unmatchedType.value(InvitableEntityType.UNMATCHED.getTypeName());
        final SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.FromImpl) unmatchedFrom).builder;
        selectBuilder.andWhere(unmatchedType, new Object[0]);
        WhereClauses.Builder unmatchedAppointment = WhereClauses.qualifiedColumn("appointment_invitations", "appointment_id");
        unmatchedAppointment.operator("==");
        unmatchedAppointment.sql.append(Long.valueOf(appointmentId).toString());
        selectBuilder.andWhere(unmatchedAppointment);

        // Wrapping the whole union lets the caller's where clause filter all four branches; if it
        // were added directly it would attach only to the last, unmatched, branch.
        SqlQuery.SelectBuilder wrapped = ((SqlQuery.FromImpl) SqlQuery.select().wrap(selectBuilder)).builder;
        wrapped.where(selection, selectionArgs);
        wrapped.sortBy();
        // The caller's sortOrder is set on the outer query, so ordering spans rows from every
        // branch.
        wrapped.sortOrder = sortOrder;
        return provider.runQuery(wrapped);
    }
}
