/*
 * Builds the SQL select that lists reassignment errors recorded for appointments, one row per
 * appointment, with owner, appointment name, invitee and deal counts, and the names of a linked
 * lead, deal and contact. Columns are added first. The builder then goes through
 * CursorRowMapper.buildSlotQuery, and the entity-type filter and every join are attached to the
 * builder carried by that call's result. Each join step hands back a JoinBuilder whose builder
 * field is the select to continue with, so every later step must use the builder returned by the
 * step before it. The owner join is delegated to the ReassignmentErrorsHandler given to the
 * constructor, which is also this inner handler's enclosing instance.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sync.reassignment.RelatedEntityType;
import agenda.CursorRowMapper;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class AppointmentReassignmentErrorsHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    /**
     * Outer provider handler: it is the enclosing instance of this inner class and the argument
     * that addOwnerJoin receives in buildQuery.
     */
    public final ReassignmentErrorsHandler reassignmentQueries;

    public AppointmentReassignmentErrorsHandler(ReassignmentErrorsHandler reassignmentQueries) {
        // The qualified superclass call, which Java requires first, makes the argument the
        // enclosing instance of this EntityHandler.
        reassignmentQueries.super();
        this.reassignmentQueries = reassignmentQueries;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.addColumn("reassignment_errors", "entity_local_id");
        select.addColumn("reassignment_errors", "owner_id");
        select.addColumn("reassignment_errors", "happened_at");
        // The invitable columns are given here, and the next line points them at the invitations
        // table.
        SqlQuery.SelectBuilder addColumn = (SqlQuery.SelectBuilder) select.addColumn("reassignment_errors", "source").addColumn("appointment_contexts", "contextable_id").columns("invitable_type", "invitable_id");
        // the invitable columns belong to the invitations table
        addColumn.current.table = "appointment_invitations";
        SwitchFunction.addPair(addColumn, "users", "name", "name");
        addColumn.addColumn("appointments", "name");
        // as() names the column added just before it, here appointments.name; the two count
        // aliases below follow the same pattern.
        addColumn.as("appointment_reassignment_name");
        ReassignmentErrorsHandler reassignmentErrorsHandler = reassignmentQueries;
        // The joins to contexts and invitations multiply rows: an appointment with 2 invitations
        // and 3 deal contexts yields 6 joined rows, and DISTINCT on the ids keeps this count at 2
        // instead of 6.
        addColumn.addSelectCondition(WhereClauses.countOf(WhereClauses.rawExpression("DISTINCT " + WhereClauses.qualified("appointment_invitations", "id").toSql())));
        addColumn.as("appointment_reassignment_invitables_count");
        // Same reasoning for deal contexts: in the 2-by-3 example this gives 3, not 6.
        addColumn.addSelectCondition(WhereClauses.countOf(WhereClauses.rawExpression("DISTINCT " + WhereClauses.qualified("appointment_contexts", "id").toSql())));
        addColumn.as("appointment_reassignment_deals_count");
        addColumn.addColumn("leads", "first_name");
        SwitchFunction.addPairs(addColumn, "lead_first_name", "leads", "last_name", "lead_last_name");
        addColumn.addColumn("leads", "company_name");
        SwitchFunction.addPairs(addColumn, "lead_company_name", "deals", "name", "deal_name");
        SqlQuery.SelectQuery slotQuery = CursorRowMapper.buildSlotQuery(addColumn, "contacts", "name", "contact_name", "reassignment_errors");
        // Keeps only errors whose related entity type is the appointment code; the value is set on
        // the condition, so no bind arguments go with it.
        WhereClauses.Condition entityType = WhereClauses.qualified("reassignment_errors", "related_entity_type");
        entityType.setOperator("==");
        entityType.setValue(RelatedEntityType.APPOINTMENT.getCode());
        Object[] noArguments = new Object[0];
        SqlQuery.SelectBuilder where = ((SqlQuery.SelectQueryImpl) slotQuery).builder;
        where.where(entityType, noArguments);
        // Matches errors to appointments by comparing appointments._id with the raw column name
        // entity_local_id, so no arguments are bound.
        SqlQuery.JoinRef join = where.join("appointments");
        WhereClauses.Condition column = WhereClauses.qualified("appointments", "_id");
        column.setOperator("==");
        column.text.append("entity_local_id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) join;
        joinBuilder.on(column, objArr);
        // The placeholder is bound to 0 on the next lines, which drops errors whose appointment is
        // flagged deleted.
        WhereClauses.Condition deletedFlag = WhereClauses.qualified("appointments", "deleted_flag");
        deletedFlag.setOperator("==");
        deletedFlag.setPlaceholder();
        Integer[] notDeleted = {0};
        SqlQuery.SelectBuilder selectBuilder = joinBuilder.builder;
        selectBuilder.where(deletedFlag, notDeleted);
        // addOwnerJoin is a static helper that takes the handler explicitly; its result's builder
        // carries the chain on to the left joins.
        SqlQuery.SelectBuilder applyReassignmentErrors = ReassignmentErrorsHandler.addOwnerJoin(reassignmentErrorsHandler, selectBuilder).builder;
        // Each following join is a left join, and every table is joined after the reassignment
        // errors have been applied.
        applyReassignmentErrors.left();
        SqlQuery.JoinRef join2 = applyReassignmentErrors.join("appointment_contexts");
        // Contexts are joined by appointment id, and the second ON clause limits them to Deal
        // contexts, so an appointment with no deal keeps one row with null context columns.
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("appointment_contexts", "appointment_id", "==", "appointments", "id");
        Object[] objArr2 = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder2 = (SqlQuery.SelectBuilder.JoinBuilder) join2;
        joinBuilder2.on(buildQueryWithColumns, objArr2);
        joinBuilder2.on(CursorRowMapper.createSlotQuery("appointment_contexts", "contextable_type", "==", "Deal"));
        SqlQuery.SelectBuilder selectBuilder2 = joinBuilder2.builder;
        selectBuilder2.left();
        // Invitations are joined with no type filter, so invitations of every type add to the
        // invitables count.
        SqlQuery.JoinRef join3 = selectBuilder2.join("appointment_invitations");
        WhereClauses.Condition buildQueryWithColumns2 = DispatchFunction.buildQueryWithColumns("appointment_invitations", "appointment_id", "==", "appointments", "id");
        Object[] objArr3 = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder3 = (SqlQuery.SelectBuilder.JoinBuilder) join3;
        joinBuilder3.on(buildQueryWithColumns2, objArr3);
        SqlQuery.SelectBuilder selectBuilder3 = joinBuilder3.builder;
        selectBuilder3.left();
        // Deals are reached through the context's contextable_id, which is a Deal context because
        // of the earlier filter.
        SqlQuery.JoinRef join4 = selectBuilder3.join("deals");
        WhereClauses.Condition buildQueryWithColumns3 = DispatchFunction.buildQueryWithColumns("appointment_contexts", "contextable_id", "==", "deals", "id");
        Object[] objArr4 = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder4 = (SqlQuery.SelectBuilder.JoinBuilder) join4;
        joinBuilder4.on(buildQueryWithColumns3, objArr4);
        SqlQuery.SelectBuilder selectBuilder4 = joinBuilder4.builder;
        selectBuilder4.left();
        // A lead matches only when the invitation type is Lead and leads.id equals invitable_id;
        // invitations of other types leave the lead columns null.
        SqlQuery.JoinRef join5 = selectBuilder4.join("leads");
        WhereClauses.Condition leadInvitation = CursorRowMapper.createSlotQuery("appointment_invitations", "invitable_type", "==", "Lead");
        Object[] objArr5 = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder5 = (SqlQuery.SelectBuilder.JoinBuilder) join5;
        joinBuilder5.on(leadInvitation, objArr5);
        WhereClauses.Condition column2 = WhereClauses.qualified("leads", "id");
        column2.setOperator("==");
        column2.text.append("invitable_id");
        joinBuilder5.on(column2);
        SqlQuery.SelectBuilder selectBuilder5 = joinBuilder5.builder;
        selectBuilder5.left();
        // Contacts follow the same two-part condition as leads, with type Contact.
        SqlQuery.JoinRef join6 = selectBuilder5.join("contacts");
        WhereClauses.Condition contactInvitation = CursorRowMapper.createSlotQuery("appointment_invitations", "invitable_type", "==", "Contact");
        Object[] objArr6 = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder6 = (SqlQuery.SelectBuilder.JoinBuilder) join6;
        joinBuilder6.on(contactInvitation, objArr6);
        WhereClauses.Condition column3 = WhereClauses.qualified("contacts", "id");
        column3.setOperator("==");
        column3.text.append("invitable_id");
        joinBuilder6.on(column3);
        // Unqualified column name; only reassignment_errors supplies entity_local_id among the
        // joined tables.
        WhereClauses.Condition entityLocalId = WhereClauses.column("entity_local_id");
        SqlQuery.SelectBuilder selectBuilder6 = joinBuilder6.builder;
        // One row per appointment, so the counts are per appointment.
        selectBuilder6.groupBy(entityLocalId);
        // SQLite fills the non-aggregated columns, such as the lead and deal names, from one row
        // of each group.
        return selectBuilder6;
    }
}
