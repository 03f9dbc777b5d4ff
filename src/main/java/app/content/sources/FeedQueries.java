/*
 * Builds, once, the SQL SELECT queries behind an activity feed, each reading local tables such as
 * notes, calls, tasks, leads, deals, visits, messages and appointments. The static block fills the
 * public base queries. Each nested interface holds one query, either built on a copy() of a base
 * query's builder with a resource join and filters added, or built on its own. Interface queries
 * are created on first access, and because they read FeedQueries fields, the static block has
 * always finished before they run. sourceOf maps an ActivityType to a QuerySource that pairs one
 * of these queries with content URIs of the tables whose changes concern it, while deleted_flag
 * checks keep deleted records out and the time column is aliased feed_date.
 */
package app.content.sources;

import agenda.CursorRowMapper;
import app.document.AttachableType;
import android.net.Uri;
import callables.CallableType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderContract.EntityTypes.EntityType2;
import conditions.ColumnConditions;
import op.ParcelReader;
import sql.WhereClauses;
import sql.SqlQuery;

/**
 * Holds only static members: the static block assigns the base query fields in the order written,
 * and later blocks depend on earlier ones through builder.copy(), e.g. taskAssociationFeed on
 * taskFeed and the two appointment feeds on a shared local query.
 */
public final class FeedQueries {

    // Lead display name: "first_name last_name", else last_name, else company_name
    public static final WhereClauses.Condition leadFullNameExpression = WhereClauses.coalesce(WhereClauses.concatWs(" ", WhereClauses.column("leads", "first_name"),
            WhereClauses.column("leads", "last_name")), WhereClauses.column("leads", "last_name"), WhereClauses.column("leads", "company_name"));
    /**
     * Base note rows joined to each note's primary, live association; ContactNotes, DealNotes and
     * LeadNotes copy its builder, join the associated record and group by notes.id.
     */
    public static final SqlQuery noteFeed;
    /**
     * Lead status change rows; LeadStatusChangesMissingReason and its strict variant split it by
     * whether an unqualified reason is present.
     */
    public static final SqlQuery leadStatusChangeFeed;
    /**
     * Leads whose status was changed locally, dated by local_status_change_at and split into
     * LeadsMissingReason and LeadsMissingReasonStrict. Distinct from the LeadFeed interface, which
     * lists lead creations.
     */
    public static final SqlQuery leadFeed;
    /**
     * Logged, live calls tied to a live contact or lead, with per-call deal data; OutgoingCalls
     * and IncomingCalls split it on is_incoming.
     */
    public static final SqlQuery callFeed;
    /**
     * Completed tasks; base for TaskAssociations and for taskAssociationFeed.
     */
    public static final SqlQuery taskFeed;
    /**
     * taskFeed plus the task's primary, live association; the deal, lead and contact task queries
     * join the resource named by that association.
     */
    public static final SqlQuery taskAssociationFeed;
    /**
     * Live documents with the uploader as owner; the per-resource document queries filter it by
     * attachable_type.
     */
    public static final SqlQuery viewDocumentFeed;
    /**
     * Appointments joined to their owner's own invitation, dated by originally_created_at and
     * carrying that invitation's status as rsvp_status.
     */
    public static final SqlQuery appointmentInvitationFeed;
    /**
     * Appointments that have already started, dated by start_at and joined to the same owner
     * invitation as the invitation feed.
     */
    public static final SqlQuery appointmentAcceptedFeed;
    /**
     * Incoming messages in live conversations; the per-entity variants add lead or contact joins
     * keyed on the conversation.
     */
    public static final SqlQuery incomingMessageFeed;
    /**
     * Outgoing messages in live conversations, owned by the conversation's user.
     */
    public static final SqlQuery outgoingMessageFeed;
    /**
     * Participation status changes with the participant as owner; per-resource variants join the
     * changed record by resource_type.
     */
    public static final SqlQuery participationStatusFeed;
    /**
     * Visits with outcome and primary association; per-resource variants add resource_local_id and
     * resource_name.
     */
    public static final SqlQuery visitFeed;

    static {
        // Note rows: owner from the note's user, truncated content, importance and type,
        // created_at as feed_date, and the note's tags folded into one string.
        SqlQuery.SelectBuilder builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        builder.as("owner_id");
        // Every columns(...) list in this file is followed by setting state.currentTable to the
        // table those names belong to before any other column is added; keep that order when
        // adding columns.
        builder.columns("_id", "id");
        builder.state.currentTable = "notes";
        builder.commitColumns();
        // The content is cut in SQL, so a feed row carries only a prefix of a long note body,
        // never the full text.
        builder.expression("SUBSTR(notes.content, 0, 1000)");
        builder.as("content");
        builder.column("notes", "is_important");
        SwitchFunction.addPairs(builder, "is_important", "notes", "type", "type");
        builder.column("notes", "created_at");
        builder.as("feed_date");
        // GROUP_CONCAT joins the tag values of all rows in a group with the separator '<||>', e.g.
        // tags "hot" and "vip" become "hot<||>vip"; readers must split on that same separator, and
        // SQLite does not guarantee the order of the values. When every value in a group is NULL
        // the result is NULL.
        builder.expression("GROUP_CONCAT(tags.value,'<||>')");
        builder.as("tags_alias");
        builder = ((SqlQuery.SelectQuery) builder.from("notes")).builder;
        builder.startJoins();
        SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
        join.onWithArgs(ColumnConditions.compare("notes", "user_id", "==", "users", "id"), new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("note_associations");
        // Only associations flagged primary and not deleted qualify; the per-resource note queries
        // then match this row's resource_type and resource_id against their own table.
        join.onWithArgs(ColumnConditions.compare("notes", "id", "==", "note_associations", "note_id"), new Object[0]);
        WhereClauses.Condition condition = WhereClauses.column("note_associations", "is_primary");
        condition.operator("==");
        condition.expression.append(String.valueOf(1));
        join.onWithArgs(condition);
        condition = WhereClauses.column("note_associations", "deleted_flag");
        condition.operator("==");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        // Although built between joins, this deleted-note condition is attached with where(), so
        // it filters result rows rather than the users or association join.
        condition = WhereClauses.column("notes", "deleted_flag");
        condition.operator("!=");
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("tagging");
        // taggable_id is read together with taggable_type, so a tagging counts for a note only
        // when its type is "Note" and it is not deleted.
        join.onWithArgs(ColumnConditions.compare("tagging", "taggable_id", "==", "notes", "id"), new Object[0]);
        join.onWithArgs(CursorRowMapper.createSlotQuery("tagging", "taggable_type", "==", "Note"));
        condition = WhereClauses.column("tagging", "deleted_flag");
        condition.operator("==");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        builder = join.builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("tags");
        // Tag values reach GROUP_CONCAT only through live note taggings, since tags are joined via
        // tagging.tag_id.
        join.onWithArgs(ColumnConditions.compare("tagging", "tag_id", "==", "tags", "id"), new Object[0]);
        noteFeed = join.builder.build();

        // Status change rows take their owner from the user who made the change, their status name
        // from lead_statuses and their header from the lead.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        SwitchFunction.addPairs(builder, "owner_id", "lead_statuses", "name", "name");
        builder.columns("id", "status_id");
        builder.state.currentTable = "lead_status_changes";
        builder.commitColumns();
        builder.columns("status_id");
        builder.state.currentTable = "lead_status_changes";
        SwitchFunction.addPair(builder, "lead_unqualified_reasons", "name", "unqualified_reason");
        // _id is taken from leads, not from lead_status_changes, so a row's local id identifies
        // the lead it concerns.
        builder.column("leads", "_id");
        builder.as("_id");
        builder.expr(leadFullNameExpression);
        // feed_date is the change's own created_at, so one lead with three recorded changes yields
        // three rows with three dates.
        SwitchFunction.addPairs(builder, "header", "lead_status_changes", "created_at", "feed_date");
        builder = ((SqlQuery.SelectQuery) builder.from("lead_status_changes")).builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
        join.onWithArgs(ColumnConditions.compare("lead_status_changes", "user_id", "==", "users", "id"), new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("lead_statuses");
        join.onWithArgs(ColumnConditions.compare("lead_status_changes", "status_id", "==", "lead_statuses", "id"),
                new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("leads");
        join.onWithArgs(ColumnConditions.compare("lead_status_changes", "lead_id", "==", "leads", "id"), new Object[0]);
        builder = join.builder;
        builder.startJoins();
        // The reason join is keyed on unqualified_reason_id; a change without a reason gets a NULL
        // unqualified_reason, which is what the two LeadStatusChangesMissingReason variants test.
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("lead_unqualified_reasons");
        join.onWithArgs(ColumnConditions.compare("lead_status_changes", "unqualified_reason_id", "==",
                "lead_unqualified_reasons", "id"), new Object[0]);
        //exclude deleted
        condition = WhereClauses.column("leads", "deleted_flag");
        condition.operator("!=");
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        leadStatusChangeFeed = builder.build();

        // Reads leads directly instead of change rows; the owner is the user recorded in
        // local_status_change_user_id rather than the lead's own user.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        SwitchFunction.addPairs(builder, "owner_id", "lead_statuses", "name", "name");
        builder.columns("id", "_id", "status_id");
        builder.state.currentTable = "leads";
        builder.commitColumns();
        builder.column("lead_unqualified_reasons", "name");
        builder.as("unqualified_reason");
        builder.expr(leadFullNameExpression);
        builder.as("header");
        // local_status_change_at is unqualified, so it must remain a name that only leads has
        // among the joined users, lead_statuses and lead_unqualified_reasons tables.
        builder.expression("local_status_change_at");
        builder.as("feed_date");
        builder = ((SqlQuery.SelectQuery) builder.from("leads")).builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
        join.onWithArgs(ColumnConditions.compare("leads", "local_status_change_user_id", "==", "users", "id"),
                new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("lead_statuses");
        join.onWithArgs(ColumnConditions.compare("leads", "status_id", "==", "lead_statuses", "id"), new Object[0]);
        builder = join.builder;
        builder.startJoins();
        // On leads the reason id column is unqualify_reason_id, not the unqualified_reason_id used
        // on lead_status_changes.
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("lead_unqualified_reasons");
        join.onWithArgs(ColumnConditions.compare("leads", "unqualify_reason_id", "==", "lead_unqualified_reasons", "id"),
                new Object[0]);
        //exclude deleted
        condition = WhereClauses.column("leads", "deleted_flag");
        condition.operator("!=");
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        //only leads whose status was changed locally
        condition = WhereClauses.column("leads", "local_status_change_user_id");
        // Once local_status_change_user_id is cleared to NULL, the lead drops out of this feed.
        condition.operator("IS");
        condition.appendNot();
        condition.appendNull();
        builder.where(condition);
        leadFeed = builder.build();

        // Call rows take their owner from calls.user_id; contact, lead, deal count and outcome
        // data are joined around it.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "calls", "user_id");
        builder.as("owner_id");
        builder.columns("_id", "id", "callable_type", "missed", "is_incoming", "call_status", "summary", "has_recording",
                "recording_url", "duration");
        builder.state.currentTable = "calls";
        builder.commitColumns();
        // These four columns come from deals_alias, the grouped deal subquery joined further down,
        // so the names must match that subquery's aliases.
        builder.columns("deal_count", "deal_local_id", "deal_name", "a_ctype");
        builder.state.currentTable = "deals_alias";
        SwitchFunction.addPair(builder, "call_outcomes", "name", "outcome_name");
        // Each of the contacts and leads joins requires a different callable_type, so at most one
        // matches a given call and the coalesce yields that record's id; e.g. a contact call with
        // contacts._id 12 gives 12, a lead call gives leads._id.
        builder.expr(WhereClauses.coalesce(WhereClauses.column("contacts", "_id"), WhereClauses.column("leads", "_id")));
        builder.as("callable_local_id");
        // Same choice for the display name: a contact call shows contacts.name, a lead call the
        // name from leadFullNameExpression.
        builder.expr(WhereClauses.coalesce(WhereClauses.column("contacts", "name"), leadFullNameExpression));
        builder.as("callable_name");
        // Alias for main feed_field
        builder.column("calls", "timestamp");
        builder.as("feed_date");
        builder = ((SqlQuery.SelectQuery) builder.from("calls")).builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
        join.onWithArgs(SwitchFunction.buildMessage("calls", "user_id", "users", "id"), new Object[0]);
        builder = join.builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
        // The leads join requires callable_type to equal CallableType.LEAD's name, callable_id to
        // equal leads.id, and the lead to be live.
        condition = WhereClauses.column("calls", "callable_type");
        condition.eq();
        condition.value(CallableType.LEAD.getName());
        // Each ParcelReader.onThenColumn call here receives the join and the condition built so
        // far and returns a condition on the named column, which the following line completes;
        // keep that chain order when adding terms.
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "calls", "callable_id");
        condition.setRight("leads", "id");
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "leads", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        builder = join.builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
        // Mirror of the leads join for contacts, keyed on CallableType.CONTACT's name and a live
        // contact.
        condition = WhereClauses.column("calls", "callable_type");
        condition.eq();
        condition.value(CallableType.CONTACT.getName());
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "calls", "callable_id");
        condition.setRight("contacts", "id");
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "contacts", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        SqlQuery.SelectBuilder callsBuilder = join.builder;
        callsBuilder.startJoins();
        // Subquery counting the deals associated with each call
        SqlQuery.SelectBuilder dealsBuilder = SqlQuery.select();
        // deal_count comes from countAll() over each call_id group, e.g. a call linked to two live
        // deals gives 2. deal_local_id and deal_name are bare columns of a grouped query, so
        // SQLite takes them from one row of the group and only one deal is named.
        dealsBuilder.expr(WhereClauses.countAll());
        dealsBuilder.as("deal_count");
        dealsBuilder.column("deals", "_id");
        dealsBuilder.as("deal_local_id");
        dealsBuilder.column("deals", "name");
        SwitchFunction.addPairs(dealsBuilder, "deal_name", "call_associations", "call_id", "call_id");
        SwitchFunction.addPair(dealsBuilder, "call_associations", "entity_type", "a_ctype");
        // Association rows reach deals only when entity_id matches deals.id, entity_type is
        // "Deal", and neither the association nor the deal is deleted, so links to other entity
        // types are not counted.
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) dealsBuilder.from("call_associations")).builder.join("deals");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("call_associations", "entity_id", "deals", "id"), new Object[0],
                "call_associations", "entity_type");
        condition.value("Deal");
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "call_associations",
                "deleted_flag");
        condition.expression.append(String.valueOf(0));
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "deals", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        dealsBuilder = join.builder;
        // Grouping by call_id makes the subquery return one row per call, which the deals_alias
        // join below matches to calls.id.
        dealsBuilder.groupBy(WhereClauses.column("call_id"));
        // The built subquery is joined under the alias deals_alias, which the column list above
        // reads.
        join = (SqlQuery.SelectBuilder.JoinBuilder) callsBuilder.joinQuery(dealsBuilder.build());
        join.as("deals_alias");
        condition = WhereClauses.column("deals_alias", "call_id");
        condition.eq();
        condition.setRight("calls", "id");
        join.onWithArgs(condition);
        builder = join.builder;
        builder.startJoins();
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("call_outcomes");
        // The outcome join is keyed on calls.outcome_id; the condition returned for calls.logged
        // is passed to where(), so only logged calls are listed.
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("calls", "outcome_id", "call_outcomes", "id"), new Object[0], "calls",
                "logged");
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        // Deleted calls are dropped here, in addition to the lead and contact deletion checks
        // inside the joins.
        condition = WhereClauses.column("calls", "deleted_flag");
        condition.eq();
        condition.expression.append(String.valueOf(0));
        builder.where(condition);
        // Requiring a non-NULL contacts._id or leads._id keeps only calls whose callable matched a
        // live contact or lead through the join conditions above.
        condition = WhereClauses.column("contacts", "_id");
        condition.appendIs();
        condition.appendNot();
        condition.appendNull();
        condition.operator("OR");
        condition.setRight("leads", "_id");
        condition.appendIs();
        condition.appendNot();
        condition.appendNull();
        callFeed = builder.where(condition).build();

        // Task rows: owner, id and content, with done_at as feed_date.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        builder.as("owner_id");
        builder.columns("_id", "id", "content");
        builder.state.currentTable = "tasks";
        builder.commitColumns();
        builder.column("tasks", "done_at");
        builder.as("feed_date");
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("tasks")).builder.join("users");
        // The owner falls back to tasks.user_id when tasks.owner_id is NULL, e.g. owner_id NULL
        // with user_id 7 joins user 7, while owner_id 3 joins user 3 whatever user_id holds.
        condition = WhereClauses.ifNull(WhereClauses.column("tasks", "owner_id"), WhereClauses.column("tasks", "user_id"));
        condition.eq();
        condition.setRight("users", "id");
        join.onWithArgs(condition, new Object[0]);
        // Three filters: not deleted, done = 1, and done_at != 0, so a task marked done without a
        // completion time never appears with a zero feed_date.
        condition = WhereClauses.column("tasks", "deleted_flag");
        condition.notEq();
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        condition = WhereClauses.column("tasks", "done");
        condition.eq();
        condition.expression.append(String.valueOf(1));
        builder.where(condition);
        condition = WhereClauses.column("tasks", "done_at");
        condition.notEq();
        condition.expression.append(String.valueOf(0));
        taskFeed = builder.where(condition).build();

        // Built on a copy() of taskFeed's builder, adding the task's primary, live association;
        // TaskDealResources, TaskLeadResources and TaskContactResources join the resource named by
        // that association.
        join = (SqlQuery.SelectBuilder.JoinBuilder) taskFeed.builder.copy().join("task_associations");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("tasks", "id", "task_associations", "task_id"), new Object[0],
                "task_associations", "is_primary");
        condition.expression.append(String.valueOf(1));
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "task_associations",
                "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        taskAssociationFeed = join.builder.build();

        // Owner name and id come from view_documents' own uploader_name and uploader_id columns,
        // so this query needs no users join.
        builder = SwitchFunction.buildQuery("view_documents", "uploader_name", "owner_name", "view_documents",
                "uploader_id");
        builder.as("owner_id");
        builder.columns("_id", "id", "file_name");
        builder.state.currentTable = "view_documents";
        builder.commitColumns();
        builder.expression("view_documents.created_at");
        builder.as("feed_date");
        SqlQuery.FromClause from = builder.from("view_documents");
        condition = WhereClauses.column("view_documents", "deleted_flag");
        condition.notEq();
        condition.expression.append(String.valueOf(1));
        builder = ((SqlQuery.SelectQuery) from).builder;
        builder.where(condition, new Object[0]);
        viewDocumentFeed = builder.build();

        // appointmentFeed stays a local variable; only the two feeds derived from it, invitations
        // and past appointments, are published.
        builder = SqlQuery.select();
        builder.columns("_id", "id", "name", "start_at", "end_at", "all_day");
        builder.state.currentTable = "view_appointments_adjusted_time";
        // owner_id is the appointment's user_id; creator_id and the creator's name are selected
        // separately, so owner and creator can differ.
        SwitchFunction.addPair(builder, "view_appointments_adjusted_time", "user_id", "owner_id");
        builder.column("view_appointments_adjusted_time", "creator_id");
        SwitchFunction.addPairs(builder, "creator_id", "users", "name", "owner_name");
        // The record an appointment is associated with, by type, under the names the deal,
        // contact and lead appointment feeds filter on (FeedRegistry).
        for (String[] type : new String[][]{{"Deal", "deal_id"}, {"Contact", "contact_id"}, {"Lead", "lead_id"}}) {
            // Each pass adds a correlated scalar subquery, e.g. for {"Deal","deal_id"} it returns
            // the resource_id of a live Deal association of this appointment as deal_id; with no
            // such row the column is NULL, and with several SQLite returns one of them.
            builder.expression("(SELECT resource_id FROM appointment_associations WHERE appointment_id = view_appointments_adjusted_time.id AND deleted_flag = 0 AND resource_type = '" + type[0] + "')");
            builder.as(type[1]);
        }
        // creator_name reads the alias creator_users_alias, which the second users join below
        // declares; the first users join, on user_id, is the one unaliased users columns such as
        // owner_name and is_current_user refer to.
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(builder, "creator_users_alias", "name",
                "creator_name", "view_appointments_adjusted_time")).builder.join("users");
        join.onWithArgs(SwitchFunction.buildMessage("view_appointments_adjusted_time", "user_id", "users", "id"),
                new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("users");
        join.as("creator_users_alias");
        condition = WhereClauses.column("view_appointments_adjusted_time", "creator_id");
        condition.eq();
        condition.setRight("creator_users_alias", "id");
        join.onWithArgs(condition);
        condition = WhereClauses.column("view_appointments_adjusted_time", "deleted_flag");
        condition.notEq();
        condition.expression.append(String.valueOf(1));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        condition = WhereClauses.column("view_appointments_adjusted_time", "is_primary");
        condition.eq();
        condition.expression.append(String.valueOf(1));
        condition.operator("OR");
        condition.setRight("view_appointments_adjusted_time", "appointable");
        condition.eq();
        condition.expression.append(String.valueOf(1));
        builder.where(condition);
        SqlQuery appointmentFeed = builder.build();

        // Starts from a copy() of appointmentFeed's builder, appending rsvp_status and
        // originally_created_at as feed_date after the base columns.
        builder = appointmentFeed.builder.copy();
        builder.column("appointment_invitations", "status");
        builder.as("rsvp_status");
        builder.column("view_appointments_adjusted_time", "originally_created_at");
        builder.as("feed_date");
        builder.startJoins();
        // The invitation joined is the owner's own: invitable_type must equal
        // InvitableEntityType.USER's type name and invitable_id the appointment's user_id, so
        // rsvp_status is that user's response.
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("appointment_invitations");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("view_appointments_adjusted_time", "id", "appointment_invitations",
                        "appointment_id"), new Object[0], "appointment_invitations", "invitable_type");
        app.types.InvitableEntityType userType = app.types.InvitableEntityType.USER;
        condition.value(userType.getTypeName());
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "appointment_invitations",
                "invitable_id");
        condition.setRight("view_appointments_adjusted_time", "user_id");
        join.onWithArgs(condition);
        appointmentInvitationFeed = join.builder.build();

        builder = appointmentFeed.builder.copy();
        // An rsvp_status column is kept here as well, so both appointment feeds expose the same
        // column names.
        builder.nullColumn();
        builder.as("rsvp_status");
        // Dated by start_at, so a past appointment sits in the feed at its start time rather than
        // its creation time.
        builder.column("view_appointments_adjusted_time", "start_at");
        builder.as("feed_date");
        builder.startJoins();
        // Same owner-invitation join as in the invitation feed.
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("appointment_invitations");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("view_appointments_adjusted_time", "id", "appointment_invitations",
                        "appointment_id"), new Object[0], "appointment_invitations", "invitable_type");
        condition.value(userType.getTypeName());
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "appointment_invitations",
                "invitable_id");
        condition.setRight("view_appointments_adjusted_time", "user_id");
        join.onWithArgs(condition);
        // Only appointments that have already started
        condition = WhereClauses.column("view_appointments_adjusted_time", "start_at/1000");
        // start_at is divided by 1000 to compare with strftime('%s','now'), the current Unix time
        // in whole seconds as text, which "0 +" turns into a number; e.g. start_at 1500000000000
        // becomes 1500000000 and the row is kept only if that is before now.
        condition.operator("<");
        condition.expression.append("0 + strftime('%s','now')");
        builder = join.builder;
        builder.where(condition, new Object[0]);
        appointmentAcceptedFeed = builder.build();

        //Default feed fields
        builder = SqlQuery.select();
        // Incoming message rows with viewed_at, the local conversation id, the user's name and
        // is_current_user flag.
        builder.columns("_id", "id", "viewed_at");
        builder.state.currentTable = "incoming_messages";
        SwitchFunction.addPair(builder, "conversations", "_id", "local_conversation_id");
        builder.column("users", "name");
        SwitchFunction.addPairs(builder, "owner_name", "users", "is_current_user", "is_current_user");
        builder.column("incoming_messages", "received_at");
        builder.as("feed_date");
        // Only a prefix of the body is selected, so feed rows stay small whatever the message
        // length.
        builder.expression("SUBSTR(incoming_messages.body, 0, 200)");
        builder.as("body");
        //inner joins
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("incoming_messages")).builder.join("conversations");
        // Messages appear only while their conversation is not deleted.
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("conversations", "id", "incoming_messages", "conversation_id"),
                new Object[0], "conversations", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("users");
        // The user is matched on incoming_messages.user_id.
        join.onWithArgs(SwitchFunction.buildMessage("users", "id", "incoming_messages", "user_id"), new Object[0]);
        incomingMessageFeed = join.builder.build();

        builder = SqlQuery.select();
        builder.columns("_id", "id");
        builder.state.currentTable = "outgoing_messages";
        SwitchFunction.addPair(builder, "conversations", "_id", "local_conversation_id");
        builder.column("users", "name");
        builder.as("owner_name");
        // feed_date falls back in order: sent_at, then local_sent_at, then created_at; e.g.
        // sent_at NULL and local_sent_at 900 gives 900, and both NULL gives created_at.
        builder.expr(WhereClauses.coalesce(WhereClauses.column("outgoing_messages", "sent_at"), WhereClauses.column("outgoing_messages", "local_sent_at"),
                WhereClauses.column("outgoing_messages", "created_at")));
        builder.as("feed_date");
        builder.expression("SUBSTR(outgoing_messages.body, 0, 200)");
        builder.as("body");
        //inner join
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("outgoing_messages")).builder.join("conversations");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("conversations", "id", "outgoing_messages", "conversation_id"),
                new Object[0], "conversations", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        join.onWithArgs(condition);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("users");
        // Unlike incoming messages, the user is found through conversations.user_id, so every
        // outgoing message of a conversation carries that conversation's user.
        join.onWithArgs(SwitchFunction.buildMessage("users", "id", "conversations", "user_id"), new Object[0]);
        outgoingMessageFeed = join.builder.build();

        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        // owner_id is users.id and feed_date is the change's created_at.
        SwitchFunction.addPairs(builder, "owner_id", "participation_status_changes", "created_at", "feed_date");
        builder.column("participation_status_changes", "id");
        builder.as("id");
        builder.column("participation_status_changes", "action");
        // The owner is the participant whose status changed, matched on participant_id.
        join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("participation_status_changes")).builder.join("users");
        join.onWithArgs(SwitchFunction.buildMessage("users", "id", "participation_status_changes", "participant_id"),
                new Object[0]);
        condition = WhereClauses.column("participation_status_changes", "deleted_flag");
        SwitchFunction.addLimit(0, condition);
        builder = join.builder;
        builder.where(condition, new Object[0]);
        participationStatusFeed = builder.build();

        // The visit's owner is its creator, read from visits.creator_id.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "visits", "creator_id");
        builder.as("owner_id");
        builder.columns("_id", "id");
        builder.state.currentTable = "visits";
        builder.commitColumns();
        // resource_type tells callers which kind of record the visit's primary association points
        // at.
        builder.column("visit_associations", "resource_type");
        builder.column("visit_outcomes", "name");
        builder.column("visits", "visited_at");
        builder.as("feed_date");
        builder.column("visits", "resource_address");
        builder.column("visits", "rep_location_verification_status");
        builder.column("visits", "summary");
        join = (SqlQuery.SelectBuilder.JoinBuilder) builder.from("visits").join("users");
        join.onWithArgs(SwitchFunction.buildMessage("visits", "creator_id", "users", "id"), new Object[0]);
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("visit_outcomes");
        join.onWithArgs(SwitchFunction.buildMessage("visits", "outcome_id", "visit_outcomes", "id"), new Object[0]);
        // Only the primary association is joined; VisitDealResources, VisitContactResources and
        // VisitLeadResources match their resource on its resource_type and resource_id.
        join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("visit_associations");
        condition = ParcelReader.onThenColumn(join,
                SwitchFunction.buildMessage("visits", "id", "visit_associations", "visit_id"), new Object[0],
                "visit_associations", "is_primary");
        condition.expression.append(String.valueOf(1));
        join.onWithArgs(condition);
        // The association and visit deletion checks are chained through onThenColumn before the
        // final condition is passed to where().
        condition = WhereClauses.column("visit_associations", "deleted_flag");
        condition.eq();
        condition.expression.append(String.valueOf(0));
        condition = ParcelReader.onThenColumn(join, condition, new Object[0], "visits", "deleted_flag");
        condition.expression.append(String.valueOf(0));
        builder = join.builder;
        builder.where(condition, new Object[0]);
        visitFeed = builder.build();
    }

    /**
     * Visits whose primary association points at a live deal, with the deal's local id and name as
     * resource_local_id and resource_name.
     */
    public interface VisitDealResources {
        /**
         * Interface fields are initialized when the interface is first initialized, here on first
         * read of query, so create() runs once and later reads return the same SqlQuery; this
         * holds for every query field in the nested interfaces below.
         */
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.visitFeed.builder.copy();
            builder.expr(WhereClauses.column("deals", "_id"));
            builder.as("resource_local_id");
            builder.expr(WhereClauses.column("deals", "name"));
            builder.as("resource_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deals");
            // The deals join requires resource_type "Deal", a matching resource_id and a live
            // deal.
            join.onWithArgs(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("visit_associations", "resource_id", "==", "deals", "id"));
            WhereClauses.Condition condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            join.onWithArgs(condition);
            // deals._id IS NOT NULL removes any row where no deal was matched, e.g. a visit whose
            // primary association is a contact.
            condition = WhereClauses.column("deals", "_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Same shape as VisitDealResources for contacts; resource_name is contacts.name.
     */
    public interface VisitContactResources {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.visitFeed.builder.copy();
            builder.expr(WhereClauses.column("contacts", "_id"));
            builder.as("resource_local_id");
            builder.expr(WhereClauses.column("contacts", "name"));
            builder.as("resource_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            join.onWithArgs(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("visit_associations", "resource_id", "==", "contacts", "id"));
            WhereClauses.Condition condition = WhereClauses.column("contacts", "deleted_flag");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Lead version; resource_name is the lead name from leadFullNameExpression.
     */
    public interface VisitLeadResources {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.visitFeed.builder.copy();
            builder.expr(WhereClauses.column("leads", "_id"));
            builder.as("resource_local_id");
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("resource_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            join.onWithArgs(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("visit_associations", "resource_id", "==", "leads", "id"));
            WhereClauses.Condition condition = WhereClauses.column("leads", "deleted_flag");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            join.onWithArgs(condition);
            condition = WhereClauses.column("leads", "_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Participation changes on live leads, adding the lead's _id and its full name as header.
     */
    public interface ParticipationLeadChanges {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.participationStatusFeed.builder.copy();
            builder.columns("_id");
            builder.state.currentTable = "leads";
            builder.commitColumns();
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("header");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            // The lead is matched on resource_id with resource_type compared to the literal
            // "Lead", so a change on a contact with the same numeric id is not picked up.
            join.onWithArgs(ColumnConditions.compare("leads", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            WhereClauses.Condition condition = WhereClauses.column("participation_status_changes", "resource_type");
            condition.value(WhereClauses.literal("Lead"));
            join.onWithArgs(condition);
            condition = WhereClauses.column("leads", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Contact version: contacts.name and contacts._id are added, and the change must have
     * resource_type "Contact".
     */
    public interface ParticipationContactChanges {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.participationStatusFeed.builder.copy();
            builder.columns("name", "_id");
            builder.state.currentTable = "contacts";
            builder.commitColumns();
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            join.onWithArgs(ColumnConditions.compare("contacts", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            WhereClauses.Condition condition = WhereClauses.column("participation_status_changes", "resource_type");
            condition.value(WhereClauses.literal("Contact"));
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Deal version, with deals.name and deals._id and resource_type "Deal".
     */
    public interface ParticipationDealChanges {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.participationStatusFeed.builder.copy();
            builder.columns("name", "_id");
            builder.state.currentTable = "deals";
            builder.commitColumns();
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deals");
            join.onWithArgs(ColumnConditions.compare("deals", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            WhereClauses.Condition condition = WhereClauses.column("participation_status_changes", "resource_type");
            condition.value(WhereClauses.literal("Deal"));
            join.onWithArgs(condition);
            condition = WhereClauses.column("deals", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Outgoing messages whose conversation belongs to a live lead; local_entity_id and entity_name
     * give the lead and contact variants the same column names.
     */
    public interface OutgoingLeadConversations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.outgoingMessageFeed.builder.copy();
            builder.column("leads", "_id");
            builder.as("local_entity_id");
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("entity_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            // The lead is found through conversations.entity_id, and only when
            // conversations.entity_type equals EntityType2.LEAD's typeLiteral.
            WhereClauses.Condition condition = WhereClauses.column("leads", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(EntityType2.LEAD.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("leads", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Contact version, using EntityType2.CONTACT's typeLiteral and contacts.name.
     */
    public interface OutgoingContactConversations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.outgoingMessageFeed.builder.copy();
            builder.column("contacts", "_id");
            builder.as("local_entity_id");
            builder.column("contacts", "name");
            builder.as("entity_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            WhereClauses.Condition condition = WhereClauses.column("contacts", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(EntityType2.CONTACT.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Incoming messages for notification: an is_gsm flag, lead and contact entity columns, and a
     * display name with fallbacks.
     */
    public interface IncomingDeviceConversations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.incomingMessageFeed.builder.copy();
            //Alias is_gsm field
            WhereClauses.Condition isGsm = WhereClauses.column("conversations", "device_id");
            isGsm.operator("IS");
            isGsm.appendNot();
            isGsm.appendNull();
            builder.expr(isGsm);
            builder.as("is_gsm");
            EntityType2 leadType = EntityType2.LEAD;
            // A constant column holding EntityType2.LEAD's typeLiteral, aliased local_entity_type.
            builder.selectLiteral(leadType.typeLiteral);
            builder.as("local_entity_type");
            builder.column("leads", "_id");
            builder.as("local_entity_id");
            WhereClauses.Condition contactName = WhereClauses.column("contacts", "name");
            WhereClauses.Condition entityNumber = WhereClauses.column("conversations", "entity_number");
            // The display name falls back in order: contact name, then lead full name, then the
            // conversation's entity_number; e.g. with no contact name but a lead name it shows the
            // lead name, and with neither it shows the number.
            builder.expr(WhereClauses.coalesce(contactName, FeedQueries.leadFullNameExpression, entityNumber));
            builder.as("entity_name");
            builder.startJoins();
            // The lead join mirrors IncomingLeadConversations: entity_id plus the lead entity
            // type, live leads only.
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            WhereClauses.Condition condition = WhereClauses.column("leads", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(leadType.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("leads", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            //Alias contact entity type for unification
            EntityType2 contactType = EntityType2.CONTACT;
            String contactTypeLiteral = contactType.typeLiteral;
            builder = join.builder;
            // A second local_entity_type and local_entity_id pair, for contacts, follows the lead
            // pair, with its own contacts join below.
            builder.selectLiteral(contactTypeLiteral);
            builder.as("local_entity_type");
            builder.column("contacts", "_id");
            builder.as("local_entity_id");
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            condition = WhereClauses.column("contacts", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(contactType.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Incoming messages whose conversation belongs to a live lead, with the same local_entity_id
     * and entity_name columns as the contact variant.
     */
    public interface IncomingLeadConversations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.incomingMessageFeed.builder.copy();
            builder.column("leads", "_id");
            builder.as("local_entity_id");
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("entity_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            WhereClauses.Condition condition = WhereClauses.column("leads", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(EntityType2.LEAD.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("leads", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * Contact version of IncomingLeadConversations, with contacts.name as entity_name.
     */
    public interface IncomingContactConversations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.incomingMessageFeed.builder.copy();
            builder.column("contacts", "_id");
            builder.as("local_entity_id");
            builder.column("contacts", "name");
            builder.as("entity_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            WhereClauses.Condition condition = WhereClauses.column("contacts", "id");
            condition.value(WhereClauses.column("conversations", "entity_id"));
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("conversations", "entity_type");
            condition.value(WhereClauses.literal(EntityType2.CONTACT.typeLiteral));
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "deleted_flag");
            SwitchFunction.addLimit(0, condition);
            join.onWithArgs(condition);
            return join.builder.build();
        }
    }

    /**
     * appointmentAcceptedFeed limited to appointments whose owner, the users row joined on
     * user_id, is not the current user.
     */
    public interface OtherUsersPastAppointments {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.appointmentAcceptedFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("users", "is_current_user");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Invitation feed limited to other users' appointments by the same is_current_user == 0 test
     * on the owner's users row.
     */
    public interface OtherUsersAppointmentInvitations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.appointmentInvitationFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("users", "is_current_user");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Past appointments whose owner is the current user (is_current_user == 1).
     */
    public interface CurrentUserPastAppointments {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.appointmentAcceptedFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("users", "is_current_user");
            condition.operator("==");
            condition.expression.append(String.valueOf(1));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Invitation feed rows whose appointment owner is the current user.
     */
    public interface CurrentUserAppointmentInvitations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.appointmentInvitationFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("users", "is_current_user");
            condition.operator("==");
            condition.expression.append(String.valueOf(1));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Wraps DealStageChanges.query as a subquery and keeps rows with a loss reason; a change
     * carrying both a loss and an unqualified reason is listed here and in
     * UnqualifiedDealStageChanges.
     */
    public interface LostDealStageChanges {
        SqlQuery query = create();

        static SqlQuery create() {
            // Reading DealStageChanges.query initializes that interface first if nothing has done
            // so yet.
            SqlQuery.FromClause from = SqlQuery.select().fromQuery(DealStageChanges.query);
            SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
            // Filtering from the outer query lets one raw condition apply to rows from both halves
            // of the union.
            builder.whereRaw("loss_reason_name IS NOT NULL", new Object[0]);
            return builder.build();
        }
    }

    /**
     * Same wrapping as LostDealStageChanges, keeping rows with an unqualified reason.
     */
    public interface UnqualifiedDealStageChanges {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.FromClause from = SqlQuery.select().fromQuery(DealStageChanges.query);
            SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
            builder.whereRaw("unqualified_reason_name IS NOT NULL", new Object[0]);
            return builder.build();
        }
    }

    /**
     * Deal stage changes from two sources: deals whose stage changed locally, and
     * deal_stage_changes rows.
     */
    public interface DealStageChanges {
        // Union of locally changed deal stages and synced deal stage changes
        SqlQuery query = create();

        static SqlQuery create() {
            // A union matches columns by position, so both selects must list the same thirteen
            // columns in the same order: id, deal_id, to_pipeline_stage_id, local_deal_id, name,
            // feed_date, owner_name, owner_id, to_stage_name, to_stage_category,
            // to_pipeline_local_id, loss_reason_name, unqualified_reason_name.
            SqlQuery[] queries = new SqlQuery[2];
            SqlQuery.SelectBuilder builder = SqlQuery.select();
            Integer zero = 0;
            // Local rows have no deal_stage_changes row, so their id is the constant 0; the same
            // zero is reused as the deleted_flag value below.
            builder.selectValue(zero);
            builder.as("id");
            builder.column("deals", "id");
            SwitchFunction.addPairs(builder, "deal_id", "deals", "pipeline_stage_id", "to_pipeline_stage_id");
            builder.column("deals", "_id");
            SwitchFunction.addPairs(builder, "local_deal_id", "deals", "name", "name");
            // feed_date for local changes is deals.last_stage_change_at.
            builder.column("deals", "last_stage_change_at");
            SwitchFunction.addPairs(builder, "feed_date", "users", "name", "owner_name");
            builder.column("users", "id");
            SwitchFunction.addPairs(builder, "owner_id", "pipeline_stages", "name", "to_stage_name");
            builder.column("pipeline_stages", "category");
            SwitchFunction.addPairs(builder, "to_stage_category", "pipelines", "_id", "to_pipeline_local_id");
            builder.column("loss_reasons", "name");
            SwitchFunction.addPairs(builder, "loss_reason_name", "deal_unqualified_reasons", "name",
                    "unqualified_reason_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("deals")).builder.join("pipeline_stages");
            join.onWithArgs(ColumnConditions.compare("deals", "pipeline_stage_id", "==", "pipeline_stages", "id"),
                    new Object[0]);
            join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("pipelines");
            join.onWithArgs(ColumnConditions.compare("pipeline_stages", "pipeline_id", "==", "pipelines", "id"),
                    new Object[0]);
            join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("users");
            // This users join condition does not reference deals; it attaches the user row flagged
            // is_current_user = 1 to every local change, so such changes are attributed to the
            // current user.
            WhereClauses.Condition condition = WhereClauses.column("users", "is_current_user");
            condition.operator("==");
            condition.expression.append(String.valueOf(1));
            join.onWithArgs(condition, new Object[0]);
            builder = join.builder;
            builder.startJoins();
            // Reasons here come from the deal's current loss_reason_id and unqualified_reason_id;
            // a deal with neither gets NULL in both name columns and lands in withoutReasonQuery.
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("loss_reasons");
            join.onWithArgs(ColumnConditions.compare("deals", "loss_reason_id", "==", "loss_reasons", "id"), new Object[0]);
            builder = join.builder;
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deal_unqualified_reasons");
            condition = WhereClauses.column("deals", "unqualified_reason_id");
            condition.operator("==");
            condition.setRight("deal_unqualified_reasons", "id");
            join.onWithArgs(condition, new Object[0]);
            condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("==");
            condition.expression.append(zero.toString());
            builder = join.builder;
            builder.where(condition, new Object[0]);
            // Only live deals with local_stage_changed = 1 contribute local rows.
            condition = WhereClauses.column("deals", "local_stage_changed");
            condition.operator("==");
            condition.expression.append(String.valueOf(1));
            builder.where(condition);
            SqlQuery localChanges = builder.build();

            // Rows from deal_stage_changes are dated by its created_at and attributed to its
            // user_id.
            builder = SqlQuery.select();
            builder.columns("id", "deal_id", "to_pipeline_stage_id");
            builder.state.currentTable = "deal_stage_changes";
            SwitchFunction.addPair(builder, "deals", "_id", "local_deal_id");
            builder.column("deals", "name");
            SwitchFunction.addPairs(builder, "name", "deal_stage_changes", "created_at", "feed_date");
            builder.column("users", "name");
            SwitchFunction.addPairs(builder, "owner_name", "users", "id", "owner_id");
            builder.column("pipeline_stages", "name");
            SwitchFunction.addPairs(builder, "to_stage_name", "pipeline_stages", "category", "to_stage_category");
            builder.column("pipelines", "_id");
            SwitchFunction.addPairs(builder, "to_pipeline_local_id", "loss_reasons", "name", "loss_reason_name");
            join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(builder, "deal_unqualified_reasons", "name",
                    "unqualified_reason_name", "deal_stage_changes")).builder.join("deals");
            // Changes of deleted deals are excluded in the deals join condition.
            join.onWithArgs(ColumnConditions.compare("deal_stage_changes", "deal_id", "==", "deals", "id"), new Object[0]);
            condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("==");
            condition.expression.append(zero.toString());
            join.onWithArgs(condition);
            join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("pipeline_stages");
            join.onWithArgs(ColumnConditions.compare("deal_stage_changes", "to_pipeline_stage_id", "==", "pipeline_stages",
                    "id"), new Object[0]);
            join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("pipelines");
            join.onWithArgs(ColumnConditions.compare("pipeline_stages", "pipeline_id", "==", "pipelines", "id"),
                    new Object[0]);
            join = (SqlQuery.SelectBuilder.JoinBuilder) join.builder.join("users");
            join.onWithArgs(ColumnConditions.compare("deal_stage_changes", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.builder;
            builder.startJoins();
            // Reason names here come from the change row's own loss_reason_id and
            // unqualified_reason_id, not from the deal's current ones.
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("loss_reasons");
            join.onWithArgs(ColumnConditions.compare("deal_stage_changes", "loss_reason_id", "==", "loss_reasons", "id"),
                    new Object[0]);
            builder = join.builder;
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deal_unqualified_reasons");
            join.onWithArgs(ColumnConditions.compare("deal_stage_changes", "unqualified_reason_id", "==",
                    "deal_unqualified_reasons", "id"), new Object[0]);
            SqlQuery syncedChanges = join.builder.build();
            // localChanges is placed first and syncedChanges second in the array handed to
            // unionOf.
            queries[0] = localChanges;
            queries[1] = syncedChanges;
            return SqlQuery.unionOf(queries);
        }

        /**
         * Interface fields initialize in textual order, so withoutReasonQuery must stay below
         * query: createWithoutReason reads query, which would still be null if this field came
         * first.
         */
        SqlQuery withoutReasonQuery = createWithoutReason();

        static SqlQuery createWithoutReason() {
            // A row with either reason set is excluded, leaving it to LostDealStageChanges or
            // UnqualifiedDealStageChanges.
            SqlQuery.FromClause from = SqlQuery.select().fromQuery(query);
            SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
            builder.whereRaw("loss_reason_name IS NULL", new Object[0]);
            builder.whereRaw("unqualified_reason_name IS NULL");
            return builder.build();
        }
    }

    /**
     * Account creation: owner_name is the account's own name and owner_id the constant 0, since no
     * users row is joined.
     */
    public interface AccountCreated {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = SqlQuery.select();
            builder.column("accounts", "name");
            builder.as("owner_name");
            builder.selectValue(0);
            builder.as("owner_id");
            builder.column("accounts", "id");
            builder.as("id");
            // created_at is unqualified and resolves against accounts, the only table in the FROM
            // clause.
            builder.expression("created_at");
            builder.as("feed_date");
            SqlQuery.FromClause from = builder.from("accounts");
            // Accounts with a NULL created_at are left out, so every row has a feed_date.
            WhereClauses.Condition condition = WhereClauses.column("accounts", "created_at");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder = ((SqlQuery.SelectQuery) from).builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Documents attached to deals, built on a copy() of viewDocumentFeed's builder.
     */
    public interface DealDocuments {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.viewDocumentFeed.builder.copy();
            builder.column("view_documents", "attachable_name");
            builder.as("name");
            builder.column("view_documents", "local_attachable_id");
            // local_attachable_id is exposed as local_deal_id, the name the filter below tests.
            SwitchFunction.addPairs(builder, "local_deal_id", "view_documents", "content_type", "content_type");
            // attachable_type must equal AttachableType.DEAL's database value.
            WhereClauses.Condition condition = WhereClauses.column("view_documents", "attachable_type");
            condition.operator("==");
            condition.value(AttachableType.DEAL.getDbValue());
            builder.where(condition);
            // local_deal_id is an output alias, which SQLite accepts in WHERE; rows whose
            // local_attachable_id is NULL are dropped.
            condition = WhereClauses.column("local_deal_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Lead version; attachable_name is aliased header rather than name, as in the other lead
     * queries here.
     */
    public interface LeadDocuments {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.viewDocumentFeed.builder.copy();
            builder.column("view_documents", "attachable_name");
            builder.as("header");
            builder.column("view_documents", "local_attachable_id");
            SwitchFunction.addPairs(builder, "local_lead_id", "view_documents", "content_type", "content_type");
            WhereClauses.Condition condition = WhereClauses.column("view_documents", "attachable_type");
            condition.operator("==");
            condition.value(AttachableType.LEAD.getDbValue());
            builder.where(condition);
            // The alias test drops lead documents whose local_attachable_id is NULL.
            condition = WhereClauses.column("local_lead_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Contact version, exposing local_contact_id.
     */
    public interface ContactDocuments {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.viewDocumentFeed.builder.copy();
            builder.column("view_documents", "attachable_name");
            builder.as("name");
            builder.column("view_documents", "local_attachable_id");
            SwitchFunction.addPairs(builder, "local_contact_id", "view_documents", "content_type", "content_type");
            WhereClauses.Condition condition = WhereClauses.column("view_documents", "attachable_type");
            condition.operator("==");
            condition.value(AttachableType.CONTACT.getDbValue());
            builder.where(condition);
            condition = WhereClauses.column("local_contact_id");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Tasks with a live association whose resource_id is NULL; built from taskFeed rather than
     * taskAssociationFeed, so the association need not be primary.
     */
    public interface TaskAssociations {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.taskFeed.builder.copy();
            builder.startJoins();
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("task_associations");
            join.onWithArgs(ColumnConditions.compare("tasks", "id", "==", "task_associations", "task_id"), new Object[0]);
            WhereClauses.Condition condition = WhereClauses.column("task_associations", "deleted_flag");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            join.onWithArgs(condition);
            condition = WhereClauses.column("task_associations", "resource_id");
            condition.operator("IS");
            condition.appendNull();
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Completed tasks whose primary association is a live deal, adding the deal's name and
     * local_deal_id.
     */
    public interface TaskDealResources {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.taskAssociationFeed.builder.copy();
            builder.column("deals", "name");
            builder.as("name");
            builder.column("deals", "_id");
            builder.as("local_deal_id");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deals");
            // The deal is matched on resource_type "Deal" and resource_id; deleted deals are
            // dropped in WHERE rather than in the join.
            join.onWithArgs(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("task_associations", "resource_id", "==", "deals", "id"));
            WhereClauses.Condition condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Lead version with header from leadFullNameExpression and local_lead_id.
     */
    public interface TaskLeadResources {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.taskAssociationFeed.builder.copy();
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("header");
            builder.column("leads", "_id");
            builder.as("local_lead_id");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            join.onWithArgs(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("task_associations", "resource_id", "==", "leads", "id"));
            WhereClauses.Condition condition = WhereClauses.column("leads", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Contact version with contacts.name and local_contact_id.
     */
    public interface TaskContactResources {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.taskAssociationFeed.builder.copy();
            builder.column("contacts", "name");
            builder.as("name");
            builder.column("contacts", "_id");
            builder.as("local_contact_id");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            join.onWithArgs(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("task_associations", "resource_id", "==", "contacts", "id"));
            WhereClauses.Condition condition = WhereClauses.column("contacts", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * callFeed rows with is_incoming = 0.
     */
    public interface OutgoingCalls {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.callFeed.builder.copy();
            // is_incoming is unqualified, so it must stay unique among callFeed's joined tables
            // and subquery to resolve to calls.is_incoming.
            WhereClauses.Condition condition = WhereClauses.column("is_incoming");
            condition.operator("==");
            condition.expression.append(String.valueOf(0));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * callFeed rows with is_incoming = 1; together with OutgoingCalls it covers values 0 and 1,
     * and a NULL is_incoming falls in neither.
     */
    public interface IncomingCalls {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.callFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("is_incoming");
            condition.operator("==");
            condition.expression.append(String.valueOf(1));
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * leadFeed rows that do have an unqualified reason; unqualified_reason is the output alias of
     * lead_unqualified_reasons.name.
     */
    public interface LeadsMissingReasonStrict {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.leadFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("unqualified_reason");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * leadFeed rows without an unqualified reason; with LeadsMissingReasonStrict this splits
     * leadFeed so each row lands in exactly one of the two.
     */
    public interface LeadsMissingReason {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.leadFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("unqualified_reason");
            condition.operator("IS");
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * leadStatusChangeFeed rows that have an unqualified reason.
     */
    public interface LeadStatusChangesMissingReasonStrict {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.leadStatusChangeFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("unqualified_reason");
            condition.operator("IS");
            condition.appendNot();
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * leadStatusChangeFeed rows with no unqualified reason, the complement of the strict variant.
     */
    public interface LeadStatusChangesMissingReason {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.leadStatusChangeFeed.builder.copy();
            WhereClauses.Condition condition = WhereClauses.column("unqualified_reason");
            condition.operator("IS");
            condition.appendNull();
            builder.where(condition);
            return builder.build();
        }
    }

    /**
     * Lead creations: each live lead once, dated by leads.created_at and owned by leads.user_id;
     * unlike the leadFeed field, which lists local status changes.
     */
    public interface LeadFeed {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
            builder.as("owner_id");
            builder.columns("_id", "id");
            builder.state.currentTable = "leads";
            builder.commitColumns();
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("header");
            builder.column("leads", "created_at");
            builder.as("feed_date");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("leads")).builder.join("users");
            join.onWithArgs(ColumnConditions.compare("leads", "user_id", "==", "users", "id"), new Object[0]);
            WhereClauses.Condition condition = WhereClauses.column("leads", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Notes on live leads, adding local_lead_id and the lead name as header.
     */
    public interface LeadNotes {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.noteFeed.builder.copy();
            builder.column("leads", "_id");
            builder.as("local_lead_id");
            builder.expr(FeedQueries.leadFullNameExpression);
            builder.as("header");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("leads");
            join.onWithArgs(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("note_associations", "resource_id", "==", "leads", "id"));
            WhereClauses.Condition condition = WhereClauses.column("leads", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            // Grouping by notes.id makes GROUP_CONCAT fold the tag rows of one note into a single
            // row, e.g. a note with three tags yields one row whose tags_alias holds three values.
            builder.groupBy(WhereClauses.column("notes", "id"));
            return builder.build();
        }
    }

    /**
     * Deal version, adding local_deal_id and the deal's name.
     */
    public interface DealNotes {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.noteFeed.builder.copy();
            builder.column("deals", "_id");
            builder.as("local_deal_id");
            builder.column("deals", "name");
            builder.as("name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("deals");
            join.onWithArgs(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("note_associations", "resource_id", "==", "deals", "id"));
            WhereClauses.Condition condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            builder.groupBy(WhereClauses.column("notes", "id"));
            return builder.build();
        }
    }

    /**
     * Contact version, adding local_contact_id and the contact's name.
     */
    public interface ContactNotes {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = FeedQueries.noteFeed.builder.copy();
            builder.column("contacts", "_id");
            builder.as("local_contact_id");
            builder.column("contacts", "name");
            builder.as("name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            join.onWithArgs(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.onWithArgs(ColumnConditions.compare("note_associations", "resource_id", "==", "contacts", "id"));
            WhereClauses.Condition condition = WhereClauses.column("contacts", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            builder.groupBy(WhereClauses.column("notes", "id"));
            return builder.build();
        }
    }

    /**
     * Deal creations with owner, creator, the deal's account contact and created_via.
     */
    public interface DealFeed {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = SqlQuery.select();
            // With distinct set, identical result rows come back once.
            builder.state.distinct = true;
            builder.column("users", "name");
            SwitchFunction.addPairs(builder, "owner_name", "users", "id", "owner_id");
            builder.column("deals", "created_via");
            builder.columns("_id", "id", "name");
            builder.state.currentTable = "deals";
            // local_account_id is the local id of the contact joined through
            // deals.deal_account_id.
            SwitchFunction.addPair(builder, "contacts", "_id", "local_account_id");
            // contact_name prefers the joined contact's name and otherwise falls back to
            // deals.entity_name, e.g. a deal with no matching contact shows its entity_name.
            builder.expr(WhereClauses.coalesce(WhereClauses.column("contacts", "name"), WhereClauses.column("deals", "entity_name")));
            builder.as("contact_name");
            builder.column("deals", "created_at");
            SwitchFunction.addPairs(builder, "feed_date", "creator_users_alias", "name", "creator_name");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("deals")).builder.join("users");
            join.onWithArgs(ColumnConditions.compare("deals", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.builder;
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("contacts");
            join.onWithArgs(ColumnConditions.compare("contacts", "id", "==", "deals", "deal_account_id"), new Object[0]);
            builder = join.builder;
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
            // This second users join must carry the alias creator_users_alias, which creator_name
            // reads, and is matched on deals.creator_id; the first users join, on user_id,
            // supplies owner_name and owner_id.
            WhereClauses.Condition condition = CursorRowMapper.createSlotQueryWithFilter(join, "creator_users_alias", "creator_users_alias",
                    "id", "==");
            condition.setRight("deals", "creator_id");
            join.onWithArgs(condition);
            condition = WhereClauses.column("deals", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * Contact creations, with the same owner and creator structure as DealFeed but without
     * distinct.
     */
    public interface ContactFeed {
        SqlQuery query = create();

        static SqlQuery create() {
            SqlQuery.SelectBuilder builder = SqlQuery.select();
            builder.columns("_id", "id", "name", "is_organisation");
            builder.state.currentTable = "contacts";
            SwitchFunction.addPair(builder, "users", "name", "owner_name");
            builder.column("users", "id");
            SwitchFunction.addPairs(builder, "owner_id", "creator_users_alias", "name", "creator_name");
            builder.column("contacts", "created_at");
            builder.as("feed_date");
            builder.column("contacts", "created_via");
            SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) builder.from("contacts")).builder.join("users");
            join.onWithArgs(ColumnConditions.compare("contacts", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.builder;
            builder.startJoins();
            join = (SqlQuery.SelectBuilder.JoinBuilder) builder.join("users");
            // The creator join is matched on contacts.creator_id, separate from the owner join on
            // contacts.user_id.
            WhereClauses.Condition condition = CursorRowMapper.createSlotQueryWithFilter(join, "creator_users_alias", "creator_users_alias",
                    "id", "==");
            condition.setRight("contacts", "creator_id");
            join.onWithArgs(condition);
            condition = WhereClauses.column("contacts", "deleted_flag");
            condition.operator("!=");
            condition.expression.append(String.valueOf(1));
            builder = join.builder;
            builder.where(condition, new Object[0]);
            return builder.build();
        }
    }

    /**
     * The local query of each activity type over the tables that its rows come from (the feed
     * observes their URIs); chats are not stored locally and are fetched from the API.
     */
    public static QuerySource sourceOf(ActivityType type) {
        // Switching on a null type throws NullPointerException. Each case pairs a query with the
        // tables whose URIs are observed, so changes to a table the query reads but the list omits
        // do not concern that source.
        switch (type) {
            case ACCOUNT_ADDED:
                return source(AccountCreated.query, "accounts");
            case CALL_MADE:
                return source(OutgoingCalls.query, "calls", "contacts", "leads", "deals");
            case CALL_RECEIVED:
                return source(IncomingCalls.query, "calls", "contacts", "leads", "deals");
            case CHAT:
                // CHAT gets the empty source, so no local query or URI is involved.
                return QuerySource.EmptyQuerySource.Instance.INSTANCE;
            case CONTACT_CREATED:
                return source(ContactFeed.query, "contacts");
            case CONTACT_VISIT_LOG:
                return source(VisitContactResources.query, "visits", "contacts");
            case DEAL_CREATED:
                return source(DealFeed.query, "deals", "contacts");
            case DEAL_STAGE_CHANGED:
                // DEAL_STAGE_CHANGED uses withoutReasonQuery, so a change with a reason shows only
                // under the loss or unqualified reason types.
                return source(DealStageChanges.withoutReasonQuery, "deals", "deal_stage_changes");
            case DEAL_STAGE_CHANGED_WITH_LOSS_REASON:
                return source(LostDealStageChanges.query, "deals", "deal_stage_changes");
            case DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON:
                return source(UnqualifiedDealStageChanges.query, "deals", "deal_stage_changes");
            case DEAL_VISIT_LOG:
                return source(VisitDealResources.query, "visits", "deals");
            case DOCUMENT_ADDED_FOR_CONTACT:
                // The document types observe "documents" although their queries read
                // view_documents.
                return source(ContactDocuments.query, "documents");
            case DOCUMENT_ADDED_FOR_DEAL:
                return source(DealDocuments.query, "documents");
            case DOCUMENT_ADDED_FOR_LEAD:
                return source(LeadDocuments.query, "documents");
            case INCOMING_EMAIL:
                // The email types take their queries from EmailQueries and observe only "emails".
                return source(EmailQueries.incomingEmailsQuery, "emails");
            case INCOMING_MESSAGE_FOR_NOTIFICATION:
                return source(IncomingDeviceConversations.query, "incoming_messages", "conversations");
            case INCOMING_MESSAGE_FROM_CONTACT:
                return source(IncomingContactConversations.query, "incoming_messages", "conversations");
            case INCOMING_MESSAGE_FROM_LEAD:
                return source(IncomingLeadConversations.query, "incoming_messages", "conversations");
            case LEAD_CREATED:
                return source(LeadFeed.query, "leads");
            case LEAD_STATUS_CHANGED:
                // The four lead status cases split by reason presence and by source:
                // lead_status_changes rows versus leads with a local change.
                return source(LeadStatusChangesMissingReason.query, "lead_status_changes", "leads");
            case LEAD_STATUS_CHANGED_LOCAL:
                return source(LeadsMissingReason.query, "leads");
            case LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON:
                return source(LeadStatusChangesMissingReasonStrict.query, "lead_status_changes", "leads");
            case LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON_LOCAL:
                return source(LeadsMissingReasonStrict.query, "leads");
            case LEAD_VISIT_LOG:
                return source(VisitLeadResources.query, "visits", "leads");
            case MY_APPOINTMENT_CREATED:
                // The appointment types observe "appointments" and "appointment_invitations"
                // although the queries read view_appointments_adjusted_time.
                return source(CurrentUserAppointmentInvitations.query, "appointments", "appointment_invitations");
            case MY_APPOINTMENT_TOOK_PLACE:
                return source(CurrentUserPastAppointments.query, "appointments", "appointment_invitations");
            case NOTE_CREATED_FOR_CONTACT:
                return source(ContactNotes.query, "notes");
            case NOTE_CREATED_FOR_DEAL:
                return source(DealNotes.query, "notes");
            case NOTE_CREATED_FOR_LEAD:
                return source(LeadNotes.query, "notes");
            case OTHERS_APPOINTMENT_CREATED:
                return source(OtherUsersAppointmentInvitations.query, "appointments", "appointment_invitations");
            case OTHERS_APPOINTMENT_TOOK_PLACE:
                return source(OtherUsersPastAppointments.query, "appointments", "appointment_invitations");
            case OUTGOING_EMAIL:
                return source(EmailQueries.outgoingEmailsQuery, "emails");
            case OUTGOING_MESSAGE_TO_CONTACT:
                return source(OutgoingContactConversations.query, "outgoing_messages", "conversations");
            case OUTGOING_MESSAGE_TO_LEAD:
                return source(OutgoingLeadConversations.query, "outgoing_messages", "conversations");
            case PARTICIPATION_ON_CONTACT:
                return source(ParticipationContactChanges.query, "participation_status_changes");
            case PARTICIPATION_ON_DEAL:
                return source(ParticipationDealChanges.query, "participation_status_changes");
            case PARTICIPATION_ON_LEAD:
                return source(ParticipationLeadChanges.query, "participation_status_changes");
            case TASK_COMPLETED_FLOATING:
                return source(TaskAssociations.query, "tasks");
            case TASK_COMPLETED_FOR_CONTACT:
                return source(TaskContactResources.query, "tasks");
            case TASK_COMPLETED_FOR_DEAL:
                return source(TaskDealResources.query, "tasks");
            // The default branch serves every ActivityType constant without its own case, giving
            // it the lead task query.
            default:
                return source(TaskLeadResources.query, "tasks");
        }
    }

    /**
     * Builds one content URI per table name, in the given order, by appending the name as a path
     * segment to ProviderContract.BASE_CONTENT_URI, e.g. "calls" gives that base URI followed by
     * "/calls"; every call in sourceOf passes at least one table.
     */
    private static QuerySource source(SqlQuery query, String... tables) {
        Uri[] uris = new Uri[tables.length];
        for (int i = 0; i < tables.length; i++) {
            uris[i] = Uri.withAppendedPath(ProviderContract.BASE_CONTENT_URI, tables[i]);
        }
        return new QuerySource.UriQuerySource(query, uris);
    }
}
