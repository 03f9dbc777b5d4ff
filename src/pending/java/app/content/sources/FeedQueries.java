package app.content.sources;

import agenda.CursorRowMapper;
import app.document.AttachableType;
import calls.CallableType;
import com.selratia.base.provider.ProviderContract.EntityTypes.EntityType2;
import conditions.ColumnConditions;
import entities.EntityType;
import joins.ParcelReader;
import yk.b_2;
import yk.e_2;

public final class FeedQueries {

    // Lead display name: "first_name last_name", else last_name, else company_name
    public static final b_2.b_3 leadFullNameExpression = b_2.b(b_2.k(" ", b_2.d("leads", "first_name"),
            b_2.d("leads", "last_name")), b_2.d("leads", "last_name"), b_2.d("leads", "company_name"));
    public static final e_2 noteFeed;
    public static final e_2 leadStatusChangeFeed;
    public static final e_2 leadFeed;
    public static final e_2 callFeed;
    public static final e_2 taskFeed;
    public static final e_2 taskAssociationFeed;
    public static final e_2 viewDocumentFeed;
    public static final e_2 appointmentInvitationFeed;
    public static final e_2 appointmentAcceptedFeed;
    public static final e_2 incomingMessageFeed;
    public static final e_2 outgoingMessageFeed;
    public static final e_2 participationStatusFeed;
    public static final e_2 visitFeed;

    static {
        e_2.r_2 builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        builder.A("owner_id");
        builder.f("_id", "id");
        builder.a.d = "notes";
        builder.B();
        // SQLite's SUBSTR counts from 1, so a start of 0 sits before the first character. The
        // result is one character shorter than the length given: at most 999 characters of the
        // note, not 1000.
        builder.u("SUBSTR(notes.content, 0, 1000)");
        builder.A("content");
        builder.t("notes", "is_important");
        SwitchFunction.addPairs(builder, "is_important", "notes", "type", "type");
        builder.t("notes", "created_at");
        builder.A("feed_date");
        // Tags are joined into one string with '<||>' between them. A reader splitting tags_alias
        // must use the same separator, and a tag value that contains '<||>' will split into extra
        // pieces.
        builder.u("GROUP_CONCAT(tags.value,'<||>')");
        builder.A("tags_alias");
        // Every column above is projected before the FROM table is set. The joins below refer to
        // notes, users, note_associations, tagging and tags by name, so those table names must
        // stay as written here.
        builder = ((e_2.s_2) builder.g("notes")).a;
        builder.j();
        e_2.r_2.c join = (e_2.r_2.c) builder.l("users");
        join.A(ColumnConditions.compare("notes", "user_id", "==", "users", "id"), new Object[0]);
        join = (e_2.r_2.c) join.a.l("note_associations");
        join.A(ColumnConditions.compare("notes", "id", "==", "note_associations", "note_id"), new Object[0]);
        // The association join keeps only the primary, non-deleted link. Without it a note with
        // several associations would appear once per link.
        b_2.b_3 condition = b_2.d("note_associations", "is_primary");
        condition.j("==");
        condition.a.append(String.valueOf(1));
        join.A(condition);
        condition = b_2.d("note_associations", "deleted_flag");
        condition.j("==");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        condition = b_2.d("notes", "deleted_flag");
        condition.j("!=");
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        builder.j();
        join = (e_2.r_2.c) builder.l("tagging");
        join.A(ColumnConditions.compare("tagging", "taggable_id", "==", "notes", "id"), new Object[0]);
        // Tags are polymorphic, so only tagging rows whose taggable_type is "Note" may match
        // notes.id. Otherwise a tag on another entity with the same id would attach to the note.
        join.A(CursorRowMapper.createSlotQuery("tagging", "taggable_type", "==", "Note"));
        condition = b_2.d("tagging", "deleted_flag");
        condition.j("==");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("tags");
        join.A(ColumnConditions.compare("tagging", "tag_id", "==", "tags", "id"), new Object[0]);
        // noteFeed has no grouping of its own. Queries built from it pass notes.id to the builder
        // so the GROUP_CONCAT of tags collapses to one row per note.
        noteFeed = join.a.a();

        // This is a feed of synced lead status change rows. The lead's name comes from leads, and
        // the unqualified reason is optional.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        SwitchFunction.addPairs(builder, "owner_id", "lead_statuses", "name", "name");
        builder.f("id", "status_id");
        builder.a.d = "lead_status_changes";
        builder.B();
        // The status id is taken from lead_status_changes, not from leads. The row shows the
        // status at the time of the change, not the lead's current one.
        builder.f("status_id");
        builder.a.d = "lead_status_changes";
        SwitchFunction.addPair(builder, "lead_unqualified_reasons", "name", "unqualified_reason");
        builder.t("leads", "_id");
        builder.A("_id");
        builder.w(leadFullNameExpression);
        SwitchFunction.addPairs(builder, "header", "lead_status_changes", "created_at", "feed_date");
        builder = ((e_2.s_2) builder.g("lead_status_changes")).a;
        builder.j();
        join = (e_2.r_2.c) builder.l("users");
        join.A(ColumnConditions.compare("lead_status_changes", "user_id", "==", "users", "id"), new Object[0]);
        join = (e_2.r_2.c) join.a.l("lead_statuses");
        join.A(ColumnConditions.compare("lead_status_changes", "status_id", "==", "lead_statuses", "id"),
                new Object[0]);
        // The status change rows are kept only while their lead is not deleted, as the filter
        // below enforces.
        join = (e_2.r_2.c) join.a.l("leads");
        join.A(ColumnConditions.compare("lead_status_changes", "lead_id", "==", "leads", "id"), new Object[0]);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("lead_unqualified_reasons");
        join.A(ColumnConditions.compare("lead_status_changes", "unqualified_reason_id", "==",
                "lead_unqualified_reasons", "id"), new Object[0]);
        //exclude deleted
        condition = b_2.d("leads", "deleted_flag");
        condition.j("!=");
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        leadStatusChangeFeed = builder.a();

        // This feed covers status changes made on the device and not yet synced. The date, the
        // user and the status all come from the leads row itself.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        SwitchFunction.addPairs(builder, "owner_id", "lead_statuses", "name", "name");
        builder.f("id", "_id", "status_id");
        builder.a.d = "leads";
        builder.B();
        builder.t("lead_unqualified_reasons", "name");
        builder.A("unqualified_reason");
        builder.w(leadFullNameExpression);
        builder.A("header");
        // local_status_change_at is written unqualified. Only leads carries a column with this
        // name among the joined tables, so an added join with the same column would make it
        // ambiguous.
        builder.u("local_status_change_at");
        builder.A("feed_date");
        builder = ((e_2.s_2) builder.g("leads")).a;
        builder.j();
        join = (e_2.r_2.c) builder.l("users");
        // The owner here is the user who made the local status change, not the lead's owner.
        join.A(ColumnConditions.compare("leads", "local_status_change_user_id", "==", "users", "id"),
                new Object[0]);
        join = (e_2.r_2.c) join.a.l("lead_statuses");
        join.A(ColumnConditions.compare("leads", "status_id", "==", "lead_statuses", "id"), new Object[0]);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("lead_unqualified_reasons");
        join.A(ColumnConditions.compare("leads", "unqualify_reason_id", "==", "lead_unqualified_reasons", "id"),
                new Object[0]);
        //exclude deleted
        condition = b_2.d("leads", "deleted_flag");
        condition.j("!=");
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        //only leads whose status was changed locally
        condition = b_2.d("leads", "local_status_change_user_id");
        condition.j("IS");
        condition.y();
        condition.A();
        builder.x(condition);
        leadFeed = builder.a();

        // The owner name and id come from the user on the call, calls.user_id.
        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "calls", "user_id");
        builder.A("owner_id");
        builder.f("_id", "id", "callable_type", "missed", "is_incoming", "call_status", "summary", "has_recording",
                "recording_url", "duration");
        builder.a.d = "calls";
        builder.B();
        builder.f("deal_count", "deal_local_id", "deal_name");
        builder.a.d = "deals_alias";
        SwitchFunction.addPair(builder, "call_outcomes", "name", "outcome_name");
        // For each call at most one of the contact or lead joins matches, decided by
        // callable_type. The first non-null _id becomes callable_local_id.
        builder.w(b_2.b(b_2.d("contacts", "_id"), b_2.d("leads", "_id")));
        builder.A("callable_local_id");
        // The callable name follows the same order: the contact name first, then the composed lead
        // name.
        builder.w(b_2.b(b_2.d("contacts", "name"), leadFullNameExpression));
        builder.A("callable_name");
        // Alias for main feed_field
        builder.t("calls", "timestamp");
        builder.A("feed_date");
        builder = ((e_2.s_2) builder.g("calls")).a;
        builder.j();
        join = (e_2.r_2.c) builder.l("users");
        join.A(SwitchFunction.buildMessage("calls", "user_id", "users", "id"), new Object[0]);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("leads");
        // Lead rows match only when callable_type is the lead value, callable_id equals leads.id
        // and the lead is not deleted. A deleted lead leaves the lead columns null for that call.
        condition = b_2.d("calls", "callable_type");
        condition.l();
        condition.w(CallableType.LEAD.value());
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "calls", "callable_id");
        condition.k("leads", "id");
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "leads", "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("contacts");
        // This mirrors the lead join for contacts, with the same deleted_flag rule.
        condition = b_2.d("calls", "callable_type");
        condition.l();
        condition.w(CallableType.CONTACT.value());
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "calls", "callable_id");
        condition.k("contacts", "id");
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "contacts", "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        e_2.r_2 callsBuilder = join.a;
        callsBuilder.j();
        // Subquery counting the deals associated with each call
        e_2.r_2 dealsBuilder = e_2.b();
        dealsBuilder.w(b_2.f());
        dealsBuilder.A("deal_count");
        dealsBuilder.t("deals", "_id");
        dealsBuilder.A("deal_local_id");
        dealsBuilder.t("deals", "name");
        SwitchFunction.addPairs(dealsBuilder, "deal_name", "call_associations", "call_id", "call_id");
        join = (e_2.r_2.c) ((e_2.s_2) dealsBuilder.g("call_associations")).a.l("deals");
        // Only associations of type "Deal" count, and both the association and the deal must be
        // undeleted, so deleted links do not inflate deal_count.
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("call_associations", "entity_id", "deals", "id"), new Object[0],
                "call_associations", "entity_type");
        condition.w("Deal");
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "call_associations",
                "deleted_flag");
        condition.a.append(String.valueOf(0));
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "deals", "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        dealsBuilder = join.a;
        dealsBuilder.i(b_2.c("call_id"));
        // The subquery is aliased deals_alias so the outer select can read deal_count,
        // deal_local_id and deal_name under that name.
        join = (e_2.r_2.c) callsBuilder.h(dealsBuilder.a());
        join.z("deals_alias");
        condition = b_2.d("deals_alias", "call_id");
        condition.l();
        condition.k("calls", "id");
        join.A(condition);
        builder = join.a;
        builder.j();
        join = (e_2.r_2.c) builder.l("call_outcomes");
        // The outcome join also requires calls.logged = 1, so outcomes of calls that were not
        // logged show as null.
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("calls", "outcome_id", "call_outcomes", "id"), new Object[0], "calls",
                "logged");
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        condition = b_2.d("calls", "deleted_flag");
        condition.l();
        condition.a.append(String.valueOf(0));
        builder.x(condition);
        // This last filter tests contacts._id and leads._id, combined with OR. It decides whether
        // a call whose callable row was not found, or was deleted, still appears.
        condition = b_2.d("contacts", "_id");
        condition.t();
        condition.y();
        condition.A();
        condition.j("OR");
        condition.k("leads", "_id");
        condition.t();
        condition.y();
        condition.A();
        callFeed = builder.x(condition).a();

        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        builder.A("owner_id");
        builder.f("_id", "id", "content");
        builder.a.d = "tasks";
        builder.B();
        builder.t("tasks", "done_at");
        builder.A("feed_date");
        join = (e_2.r_2.c) ((e_2.s_2) builder.g("tasks")).a.l("users");
        // The user is taken from tasks.owner_id first and falls back to tasks.user_id when the
        // owner is null.
        condition = b_2.j(b_2.d("tasks", "owner_id"), b_2.d("tasks", "user_id"));
        condition.l();
        condition.k("users", "id");
        join.A(condition, new Object[0]);
        condition = b_2.d("tasks", "deleted_flag");
        condition.x();
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        // Only finished tasks appear, and they are dated by done_at. Tasks with done_at of 0 are
        // kept out, so a completed task without a real completion time does not sort to the epoch.
        condition = b_2.d("tasks", "done");
        condition.l();
        condition.a.append(String.valueOf(1));
        builder.x(condition);
        condition = b_2.d("tasks", "done_at");
        condition.x();
        condition.a.append(String.valueOf(0));
        taskFeed = builder.x(condition).a();

        // Starts from the finished-task query and adds the primary, non-deleted task association.
        // That gives one row per task for the resource-specific queries built on it.
        join = (e_2.r_2.c) taskFeed.a.D().l("task_associations");
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("tasks", "id", "task_associations", "task_id"), new Object[0],
                "task_associations", "is_primary");
        condition.a.append(String.valueOf(1));
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "task_associations",
                "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        taskAssociationFeed = join.a.a();

        // The owner columns come straight from view_documents.uploader_name and uploader_id, so
        // this query needs no users join.
        builder = SwitchFunction.buildQuery("view_documents", "uploader_name", "owner_name", "view_documents",
                "uploader_id");
        builder.A("owner_id");
        builder.f("_id", "id", "file_name");
        builder.a.d = "view_documents";
        builder.B();
        builder.u("view_documents.created_at");
        builder.A("feed_date");
        e_2.v_2 from = builder.g("view_documents");
        condition = b_2.d("view_documents", "deleted_flag");
        condition.x();
        condition.a.append(String.valueOf(1));
        builder = ((e_2.s_2) from).a;
        builder.x(condition, new Object[0]);
        viewDocumentFeed = builder.a();

        // This is the base appointment query shared by the invitation and accepted feeds. It
        // carries the same columns in the same order, so the two feeds can be read the same way.
        builder = e_2.b();
        builder.f("_id", "id", "name", "start_at", "end_at", "all_day");
        builder.a.d = "view_appointments_adjusted_time";
        SwitchFunction.addPair(builder, "view_appointments_adjusted_time", "user_id", "owner_id");
        builder.t("view_appointments_adjusted_time", "creator_id");
        SwitchFunction.addPairs(builder, "creator_id", "users", "name", "owner_name");
        // users is joined twice. The plain name is the appointment's user (owner_name), and
        // creator_users_alias is the creator (creator_name). The alias keeps the two joins apart.
        join = (e_2.r_2.c) ((e_2.s_2) CursorRowMapper.columnAsFrom(builder, "creator_users_alias", "name",
                "creator_name", "view_appointments_adjusted_time")).a.l("users");
        join.A(SwitchFunction.buildMessage("view_appointments_adjusted_time", "user_id", "users", "id"),
                new Object[0]);
        join = (e_2.r_2.c) join.a.l("users");
        join.z("creator_users_alias");
        condition = b_2.d("view_appointments_adjusted_time", "creator_id");
        condition.l();
        condition.k("creator_users_alias", "id");
        join.A(condition);
        condition = b_2.d("view_appointments_adjusted_time", "deleted_flag");
        condition.x();
        condition.a.append(String.valueOf(1));
        builder = join.a;
        builder.x(condition, new Object[0]);
        // An appointment is kept when it is the primary row or when appointable is 1. Either flag
        // alone is enough.
        condition = b_2.d("view_appointments_adjusted_time", "is_primary");
        condition.l();
        condition.a.append(String.valueOf(1));
        condition.j("OR");
        condition.k("view_appointments_adjusted_time", "appointable");
        condition.l();
        condition.a.append(String.valueOf(1));
        builder.x(condition);
        e_2 appointmentFeed = builder.a();

        builder = appointmentFeed.a.D();
        // The invitation feed reports the user's invitation status as rsvp_status and is dated by
        // when the appointment was first created.
        builder.t("appointment_invitations", "status");
        builder.A("rsvp_status");
        builder.t("view_appointments_adjusted_time", "originally_created_at");
        builder.A("feed_date");
        builder.j();
        join = (e_2.r_2.c) builder.l("appointment_invitations");
        // Only invitations addressed to a user match, and only the invitation of the appointment's
        // own user (invitable_id = user_id). So the join gives at most one invitation per
        // appointment row.
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("view_appointments_adjusted_time", "id", "appointment_invitations",
                        "appointment_id"), new Object[0], "appointment_invitations", "invitable_type");
        EntityType userType = EntityType.USER;
        condition.w(userType.getTypeName());
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "appointment_invitations",
                "invitable_id");
        condition.k("view_appointments_adjusted_time", "user_id");
        join.A(condition);
        appointmentInvitationFeed = join.a.a();

        builder = appointmentFeed.a.D();
        // This builder has no status column. rsvp_status is aliased here so the accepted feed
        // keeps the same column names as the invitation feed.
        builder.I();
        builder.A("rsvp_status");
        builder.t("view_appointments_adjusted_time", "start_at");
        builder.A("feed_date");
        builder.j();
        join = (e_2.r_2.c) builder.l("appointment_invitations");
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("view_appointments_adjusted_time", "id", "appointment_invitations",
                        "appointment_id"), new Object[0], "appointment_invitations", "invitable_type");
        condition.w(userType.getTypeName());
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "appointment_invitations",
                "invitable_id");
        condition.k("view_appointments_adjusted_time", "user_id");
        join.A(condition);
        // Only appointments that have already started
        condition = b_2.d("view_appointments_adjusted_time", "start_at/1000");
        condition.j("<");
        // strftime returns text. Adding 0 turns it into a number, because SQLite orders every
        // number before every text value, and without the cast this test would hold for every row.
        condition.a.append("0 + strftime('%s','now')");
        builder = join.a;
        builder.x(condition, new Object[0]);
        appointmentAcceptedFeed = builder.a();

        //Default feed fields
        builder = e_2.b();
        builder.f("_id", "id", "viewed_at");
        builder.a.d = "incoming_messages";
        SwitchFunction.addPair(builder, "conversations", "_id", "local_conversation_id");
        builder.t("users", "name");
        SwitchFunction.addPairs(builder, "owner_name", "users", "is_current_user", "is_current_user");
        builder.t("incoming_messages", "received_at");
        builder.A("feed_date");
        // As in the note feed, SUBSTR with start 0 returns at most 199 characters of the body.
        builder.u("SUBSTR(incoming_messages.body, 0, 200)");
        builder.A("body");
        //inner joins
        join = (e_2.r_2.c) ((e_2.s_2) builder.g("incoming_messages")).a.l("conversations");
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("conversations", "id", "incoming_messages", "conversation_id"),
                new Object[0], "conversations", "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        join = (e_2.r_2.c) join.a.l("users");
        // For incoming messages the owner is the message's own user_id.
        join.A(SwitchFunction.buildMessage("users", "id", "incoming_messages", "user_id"), new Object[0]);
        incomingMessageFeed = join.a.a();

        builder = e_2.b();
        builder.f("_id", "id");
        builder.a.d = "outgoing_messages";
        SwitchFunction.addPair(builder, "conversations", "_id", "local_conversation_id");
        builder.t("users", "name");
        builder.A("owner_name");
        // The date falls back from sent_at to local_sent_at to created_at. Unsent messages that
        // exist only on the device still get a date.
        builder.w(b_2.b(b_2.d("outgoing_messages", "sent_at"), b_2.d("outgoing_messages", "local_sent_at"),
                b_2.d("outgoing_messages", "created_at")));
        builder.A("feed_date");
        builder.u("SUBSTR(outgoing_messages.body, 0, 200)");
        builder.A("body");
        //inner join
        join = (e_2.r_2.c) ((e_2.s_2) builder.g("outgoing_messages")).a.l("conversations");
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("conversations", "id", "outgoing_messages", "conversation_id"),
                new Object[0], "conversations", "deleted_flag");
        condition.a.append(String.valueOf(0));
        join.A(condition);
        join = (e_2.r_2.c) join.a.l("users");
        // For outgoing messages the owner comes from conversations.user_id, not from the message.
        join.A(SwitchFunction.buildMessage("users", "id", "conversations", "user_id"), new Object[0]);
        outgoingMessageFeed = join.a.a();

        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
        // The participant is joined as the owner. feed_date is the change's created_at.
        SwitchFunction.addPairs(builder, "owner_id", "participation_status_changes", "created_at", "feed_date");
        builder.t("participation_status_changes", "id");
        builder.A("id");
        builder.t("participation_status_changes", "action");
        join = (e_2.r_2.c) ((e_2.s_2) builder.g("participation_status_changes")).a.l("users");
        join.A(SwitchFunction.buildMessage("users", "id", "participation_status_changes", "participant_id"),
                new Object[0]);
        condition = b_2.d("participation_status_changes", "deleted_flag");
        SwitchFunction.isEqualTo(0, condition);
        builder = join.a;
        builder.x(condition, new Object[0]);
        participationStatusFeed = builder.a();

        builder = SwitchFunction.buildQuery("users", "name", "owner_name", "visits", "creator_id");
        builder.A("owner_id");
        builder.f("_id", "id");
        builder.a.d = "visits";
        builder.B();
        // resource_type is projected so the Visit*Resources queries can pick the matching entity
        // table.
        builder.t("visit_associations", "resource_type");
        builder.t("visit_outcomes", "name");
        builder.t("visits", "visited_at");
        builder.A("feed_date");
        builder.t("visits", "resource_address");
        builder.t("visits", "rep_location_verification_status");
        builder.t("visits", "summary");
        join = (e_2.r_2.c) builder.g("visits").l("users");
        join.A(SwitchFunction.buildMessage("visits", "creator_id", "users", "id"), new Object[0]);
        join = (e_2.r_2.c) join.a.l("visit_outcomes");
        join.A(SwitchFunction.buildMessage("visits", "outcome_id", "visit_outcomes", "id"), new Object[0]);
        join = (e_2.r_2.c) join.a.l("visit_associations");
        // Only the primary visit association is joined, so each visit yields one row.
        condition = ParcelReader.joinOnThenColumn(join,
                SwitchFunction.buildMessage("visits", "id", "visit_associations", "visit_id"), new Object[0],
                "visit_associations", "is_primary");
        condition.a.append(String.valueOf(1));
        join.A(condition);
        condition = b_2.d("visit_associations", "deleted_flag");
        condition.l();
        condition.a.append(String.valueOf(0));
        condition = ParcelReader.joinOnThenColumn(join, condition, new Object[0], "visits", "deleted_flag");
        condition.a.append(String.valueOf(0));
        builder = join.a;
        builder.x(condition, new Object[0]);
        visitFeed = builder.a();
    }

    public interface VisitDealResources {
        /**
         * The query is built once, on first access to this interface. It depends on FeedQueries'
         * static block having built visitFeed.
         */
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.visitFeed.a.D();
            builder.w(b_2.d("deals", "_id"));
            builder.A("resource_local_id");
            builder.w(b_2.d("deals", "name"));
            builder.A("resource_name");
            // The deals join matches only associations whose resource_type is "Deal" and whose
            // deal is not deleted. The condition on deals._id then decides which visit rows
            // survive the join.
            e_2.r_2.c join = (e_2.r_2.c) builder.l("deals");
            join.A(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.A(ColumnConditions.compare("visit_associations", "resource_id", "==", "deals", "id"));
            b_2.b_3 condition = b_2.d("deals", "deleted_flag");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            join.A(condition);
            condition = b_2.d("deals", "_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface VisitContactResources {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.visitFeed.a.D();
            builder.w(b_2.d("contacts", "_id"));
            builder.A("resource_local_id");
            builder.w(b_2.d("contacts", "name"));
            builder.A("resource_name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            join.A(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.A(ColumnConditions.compare("visit_associations", "resource_id", "==", "contacts", "id"));
            b_2.b_3 condition = b_2.d("contacts", "deleted_flag");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            join.A(condition);
            condition = b_2.d("contacts", "_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface VisitLeadResources {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.visitFeed.a.D();
            builder.w(b_2.d("leads", "_id"));
            builder.A("resource_local_id");
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("resource_name");
            // Leads are named with the shared expression, the same as in the other lead feeds.
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            join.A(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.A(ColumnConditions.compare("visit_associations", "resource_id", "==", "leads", "id"));
            b_2.b_3 condition = b_2.d("leads", "deleted_flag");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            join.A(condition);
            condition = b_2.d("leads", "_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface ParticipationLeadChanges {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.participationStatusFeed.a.D();
            builder.f("_id");
            builder.a.d = "leads";
            builder.B();
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("header");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            join.A(ColumnConditions.compare("leads", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            b_2.b_3 condition = b_2.d("participation_status_changes", "resource_type");
            // This compares with the literal "Lead" as resource_type, so only participation
            // changes on leads can join.
            condition.m(b_2.m("Lead"));
            join.A(condition);
            condition = b_2.d("leads", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface ParticipationContactChanges {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.participationStatusFeed.a.D();
            builder.f("name", "_id");
            builder.a.d = "contacts";
            builder.B();
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            join.A(ColumnConditions.compare("contacts", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            b_2.b_3 condition = b_2.d("participation_status_changes", "resource_type");
            condition.m(b_2.m("Contact"));
            join.A(condition);
            condition = b_2.d("contacts", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface ParticipationDealChanges {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.participationStatusFeed.a.D();
            builder.f("name", "_id");
            builder.a.d = "deals";
            builder.B();
            e_2.r_2.c join = (e_2.r_2.c) builder.l("deals");
            join.A(ColumnConditions.compare("deals", "id", "==", "participation_status_changes", "resource_id"),
                    new Object[0]);
            b_2.b_3 condition = b_2.d("participation_status_changes", "resource_type");
            condition.m(b_2.m("Deal"));
            join.A(condition);
            condition = b_2.d("deals", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface OutgoingLeadConversations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.outgoingMessageFeed.a.D();
            builder.t("leads", "_id");
            builder.A("local_entity_id");
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("entity_name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            b_2.b_3 condition = b_2.d("leads", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            // The entity type comes from EntityType2's literal, not from a hand-written string. A
            // change to that literal changes which conversations match.
            condition.m(b_2.m(EntityType2.LEAD.typeLiteral));
            join.A(condition);
            condition = b_2.d("leads", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface OutgoingContactConversations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.outgoingMessageFeed.a.D();
            builder.t("contacts", "_id");
            builder.A("local_entity_id");
            builder.t("contacts", "name");
            builder.A("entity_name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            b_2.b_3 condition = b_2.d("contacts", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            condition.m(b_2.m(EntityType2.CONTACT.typeLiteral));
            join.A(condition);
            condition = b_2.d("contacts", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface IncomingDeviceConversations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.incomingMessageFeed.a.D();
            //Alias is_gsm field
            b_2.b_3 isGsm = b_2.d("conversations", "device_id");
            isGsm.j("IS");
            isGsm.y();
            isGsm.A();
            builder.w(isGsm);
            builder.A("is_gsm");
            EntityType2 leadType = EntityType2.LEAD;
            builder.r(leadType.typeLiteral);
            builder.A("local_entity_type");
            builder.t("leads", "_id");
            builder.A("local_entity_id");
            b_2.b_3 contactName = b_2.d("contacts", "name");
            b_2.b_3 entityNumber = b_2.d("conversations", "entity_number");
            // The display name falls back from the contact name to the lead's name to the raw
            // entity_number. A conversation with no matching entity still shows its number.
            builder.w(b_2.b(contactName, FeedQueries.leadFullNameExpression, entityNumber));
            builder.A("entity_name");
            builder.j();
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            b_2.b_3 condition = b_2.d("leads", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            condition.m(b_2.m(leadType.typeLiteral));
            join.A(condition);
            condition = b_2.d("leads", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            //Alias contact entity type for unification
            EntityType2 contactType = EntityType2.CONTACT;
            String contactTypeLiteral = contactType.typeLiteral;
            builder = join.a;
            builder.r(contactTypeLiteral);
            builder.A("local_entity_type");
            builder.t("contacts", "_id");
            builder.A("local_entity_id");
            builder.j();
            join = (e_2.r_2.c) builder.l("contacts");
            condition = b_2.d("contacts", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            condition.m(b_2.m(contactType.typeLiteral));
            join.A(condition);
            condition = b_2.d("contacts", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface IncomingLeadConversations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.incomingMessageFeed.a.D();
            builder.t("leads", "_id");
            builder.A("local_entity_id");
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("entity_name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            b_2.b_3 condition = b_2.d("leads", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            condition.m(b_2.m(EntityType2.LEAD.typeLiteral));
            join.A(condition);
            condition = b_2.d("leads", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface IncomingContactConversations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.incomingMessageFeed.a.D();
            builder.t("contacts", "_id");
            builder.A("local_entity_id");
            builder.t("contacts", "name");
            builder.A("entity_name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            b_2.b_3 condition = b_2.d("contacts", "id");
            condition.m(b_2.d("conversations", "entity_id"));
            join.A(condition, new Object[0]);
            condition = b_2.d("conversations", "entity_type");
            condition.m(b_2.m(EntityType2.CONTACT.typeLiteral));
            join.A(condition);
            condition = b_2.d("contacts", "deleted_flag");
            SwitchFunction.isEqualTo(0, condition);
            join.A(condition);
            return join.a.a();
        }
    }

    public interface OtherUsersPastAppointments {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.appointmentAcceptedFeed.a.D();
            // Past appointments of other users, where the joined user is not the current user.
            b_2.b_3 condition = b_2.d("users", "is_current_user");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface OtherUsersAppointmentInvitations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.appointmentInvitationFeed.a.D();
            b_2.b_3 condition = b_2.d("users", "is_current_user");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface CurrentUserPastAppointments {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.appointmentAcceptedFeed.a.D();
            b_2.b_3 condition = b_2.d("users", "is_current_user");
            condition.j("==");
            condition.a.append(String.valueOf(1));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface CurrentUserAppointmentInvitations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.appointmentInvitationFeed.a.D();
            b_2.b_3 condition = b_2.d("users", "is_current_user");
            condition.j("==");
            condition.a.append(String.valueOf(1));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LostDealStageChanges {
        e_2 query = create();

        static e_2 create() {
            // The filter is applied in an outer query over the union, so it refers to the union's
            // column alias loss_reason_name, not to a table column.
            e_2.v_2 from = e_2.b().s(DealStageChanges.query);
            e_2.r_2 builder = ((e_2.s_2) from).a;
            builder.o("loss_reason_name IS NOT NULL", new Object[0]);
            return builder.a();
        }
    }

    public interface UnqualifiedDealStageChanges {
        e_2 query = create();

        static e_2 create() {
            e_2.v_2 from = e_2.b().s(DealStageChanges.query);
            e_2.r_2 builder = ((e_2.s_2) from).a;
            builder.o("unqualified_reason_name IS NOT NULL", new Object[0]);
            return builder.a();
        }
    }

    public interface DealStageChanges {
        // Union of locally changed deal stages and synced deal stage changes
        e_2 query = create();

        static e_2 create() {
            e_2[] queries = new e_2[2];
            e_2.r_2 builder = e_2.b();
            Integer zero = 0;
            // Local changes have no server id yet, so the constant 0 stands in for the id column
            // of the union.
            builder.G(zero);
            builder.A("id");
            builder.t("deals", "id");
            SwitchFunction.addPairs(builder, "deal_id", "deals", "pipeline_stage_id", "to_pipeline_stage_id");
            builder.t("deals", "_id");
            SwitchFunction.addPairs(builder, "local_deal_id", "deals", "name", "name");
            // A local change is dated by deals.last_stage_change_at.
            builder.t("deals", "last_stage_change_at");
            SwitchFunction.addPairs(builder, "feed_date", "users", "name", "owner_name");
            builder.t("users", "id");
            SwitchFunction.addPairs(builder, "owner_id", "pipeline_stages", "name", "to_stage_name");
            builder.t("pipeline_stages", "category");
            SwitchFunction.addPairs(builder, "to_stage_category", "pipelines", "_id", "to_pipeline_local_id");
            builder.t("loss_reasons", "name");
            SwitchFunction.addPairs(builder, "loss_reason_name", "deal_unqualified_reasons", "name",
                    "unqualified_reason_name");
            e_2.r_2.c join = (e_2.r_2.c) ((e_2.s_2) builder.g("deals")).a.l("pipeline_stages");
            join.A(ColumnConditions.compare("deals", "pipeline_stage_id", "==", "pipeline_stages", "id"),
                    new Object[0]);
            join = (e_2.r_2.c) join.a.l("pipelines");
            join.A(ColumnConditions.compare("pipeline_stages", "pipeline_id", "==", "pipelines", "id"),
                    new Object[0]);
            join = (e_2.r_2.c) join.a.l("users");
            // The users join has no link to the deal. It joins the current user, so the owner of
            // every local change is the current user.
            b_2.b_3 condition = b_2.d("users", "is_current_user");
            condition.j("==");
            condition.a.append(String.valueOf(1));
            join.A(condition, new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("loss_reasons");
            join.A(ColumnConditions.compare("deals", "loss_reason_id", "==", "loss_reasons", "id"), new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("deal_unqualified_reasons");
            condition = b_2.d("deals", "unqualified_reason_id");
            condition.j("==");
            condition.k("deal_unqualified_reasons", "id");
            join.A(condition, new Object[0]);
            condition = b_2.d("deals", "deleted_flag");
            condition.j("==");
            condition.a.append(zero.toString());
            builder = join.a;
            builder.x(condition, new Object[0]);
            // Only deals with local_stage_changed = 1 form the local branch. Synced changes come
            // from deal_stage_changes below.
            condition = b_2.d("deals", "local_stage_changed");
            condition.j("==");
            condition.a.append(String.valueOf(1));
            builder.x(condition);
            e_2 localChanges = builder.a();

            builder = e_2.b();
            builder.f("id", "deal_id", "to_pipeline_stage_id");
            builder.a.d = "deal_stage_changes";
            SwitchFunction.addPair(builder, "deals", "_id", "local_deal_id");
            builder.t("deals", "name");
            SwitchFunction.addPairs(builder, "name", "deal_stage_changes", "created_at", "feed_date");
            builder.t("users", "name");
            SwitchFunction.addPairs(builder, "owner_name", "users", "id", "owner_id");
            builder.t("pipeline_stages", "name");
            SwitchFunction.addPairs(builder, "to_stage_name", "pipeline_stages", "category", "to_stage_category");
            builder.t("pipelines", "_id");
            SwitchFunction.addPairs(builder, "to_pipeline_local_id", "loss_reasons", "name", "loss_reason_name");
            join = (e_2.r_2.c) ((e_2.s_2) CursorRowMapper.columnAsFrom(builder, "deal_unqualified_reasons", "name",
                    "unqualified_reason_name", "deal_stage_changes")).a.l("deals");
            // A synced change is dropped when its deal is deleted.
            join.A(ColumnConditions.compare("deal_stage_changes", "deal_id", "==", "deals", "id"), new Object[0]);
            condition = b_2.d("deals", "deleted_flag");
            condition.j("==");
            condition.a.append(zero.toString());
            join.A(condition);
            join = (e_2.r_2.c) join.a.l("pipeline_stages");
            join.A(ColumnConditions.compare("deal_stage_changes", "to_pipeline_stage_id", "==", "pipeline_stages",
                    "id"), new Object[0]);
            join = (e_2.r_2.c) join.a.l("pipelines");
            join.A(ColumnConditions.compare("pipeline_stages", "pipeline_id", "==", "pipelines", "id"),
                    new Object[0]);
            join = (e_2.r_2.c) join.a.l("users");
            join.A(ColumnConditions.compare("deal_stage_changes", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("loss_reasons");
            join.A(ColumnConditions.compare("deal_stage_changes", "loss_reason_id", "==", "loss_reasons", "id"),
                    new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("deal_unqualified_reasons");
            join.A(ColumnConditions.compare("deal_stage_changes", "unqualified_reason_id", "==",
                    "deal_unqualified_reasons", "id"), new Object[0]);
            e_2 syncedChanges = join.a.a();
            queries[0] = localChanges;
            queries[1] = syncedChanges;
            return e_2.c(queries);
        }

        /**
         * Interface fields are initialised in the order they appear, so this field must come after
         * query, which it reads.
         */
        e_2 withoutReasonQuery = createWithoutReason();

        static e_2 createWithoutReason() {
            e_2.v_2 from = e_2.b().s(query);
            e_2.r_2 builder = ((e_2.s_2) from).a;
            // Keeps only changes with neither a loss reason nor an unqualified reason.
            builder.o("loss_reason_name IS NULL", new Object[0]);
            builder.o("unqualified_reason_name IS NULL");
            return builder.a();
        }
    }

    public interface AccountCreated {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = e_2.b();
            builder.t("accounts", "name");
            builder.A("owner_name");
            // The account has no owning user, so owner_id is the constant 0.
            builder.G(0);
            builder.A("owner_id");
            builder.t("accounts", "id");
            builder.A("id");
            // created_at is written unqualified. accounts is the only table in this query, so the
            // name is unambiguous.
            builder.u("created_at");
            builder.A("feed_date");
            e_2.v_2 from = builder.g("accounts");
            b_2.b_3 condition = b_2.d("accounts", "created_at");
            condition.j("IS");
            condition.y();
            condition.A();
            builder = ((e_2.s_2) from).a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface DealDocuments {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.viewDocumentFeed.a.D();
            builder.t("view_documents", "attachable_name");
            builder.A("name");
            builder.t("view_documents", "local_attachable_id");
            SwitchFunction.addPairs(builder, "local_deal_id", "view_documents", "content_type", "content_type");
            b_2.b_3 condition = b_2.d("view_documents", "attachable_type");
            condition.j("==");
            condition.w(AttachableType.DEAL.h());
            builder.x(condition);
            // local_deal_id here is the alias given to view_documents.local_attachable_id above,
            // so this test refers to the projected column.
            condition = b_2.c("local_deal_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadDocuments {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.viewDocumentFeed.a.D();
            builder.t("view_documents", "attachable_name");
            builder.A("header");
            builder.t("view_documents", "local_attachable_id");
            SwitchFunction.addPairs(builder, "local_lead_id", "view_documents", "content_type", "content_type");
            b_2.b_3 condition = b_2.d("view_documents", "attachable_type");
            condition.j("==");
            condition.w(AttachableType.LEAD.h());
            builder.x(condition);
            condition = b_2.c("local_lead_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface ContactDocuments {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.viewDocumentFeed.a.D();
            builder.t("view_documents", "attachable_name");
            builder.A("name");
            builder.t("view_documents", "local_attachable_id");
            SwitchFunction.addPairs(builder, "local_contact_id", "view_documents", "content_type", "content_type");
            b_2.b_3 condition = b_2.d("view_documents", "attachable_type");
            condition.j("==");
            condition.w(AttachableType.CONTACT.h());
            builder.x(condition);
            condition = b_2.c("local_contact_id");
            condition.j("IS");
            condition.y();
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface TaskAssociations {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.taskFeed.a.D();
            builder.j();
            e_2.r_2.c join = (e_2.r_2.c) builder.l("task_associations");
            join.A(ColumnConditions.compare("tasks", "id", "==", "task_associations", "task_id"), new Object[0]);
            b_2.b_3 condition = b_2.d("task_associations", "deleted_flag");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            join.A(condition);
            // The test on resource_id uses only IS and A(), without the y() call that the IS tests
            // elsewhere in this file include.
            condition = b_2.d("task_associations", "resource_id");
            condition.j("IS");
            condition.A();
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface TaskDealResources {
        e_2 query = create();

        static e_2 create() {
            // The base query already holds only the primary, non-deleted association. The deal
            // join then requires resource_type "Deal".
            e_2.r_2 builder = FeedQueries.taskAssociationFeed.a.D();
            builder.t("deals", "name");
            builder.A("name");
            builder.t("deals", "_id");
            builder.A("local_deal_id");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("deals");
            join.A(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.A(ColumnConditions.compare("task_associations", "resource_id", "==", "deals", "id"));
            b_2.b_3 condition = b_2.d("deals", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface TaskLeadResources {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.taskAssociationFeed.a.D();
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("header");
            builder.t("leads", "_id");
            builder.A("local_lead_id");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            join.A(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.A(ColumnConditions.compare("task_associations", "resource_id", "==", "leads", "id"));
            b_2.b_3 condition = b_2.d("leads", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface TaskContactResources {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.taskAssociationFeed.a.D();
            builder.t("contacts", "name");
            builder.A("name");
            builder.t("contacts", "_id");
            builder.A("local_contact_id");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            join.A(CursorRowMapper.createSlotQuery("task_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.A(ColumnConditions.compare("task_associations", "resource_id", "==", "contacts", "id"));
            b_2.b_3 condition = b_2.d("contacts", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface OutgoingCalls {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.callFeed.a.D();
            // is_incoming is named without a table because it is the projected column of callFeed.
            b_2.b_3 condition = b_2.c("is_incoming");
            condition.j("==");
            condition.a.append(String.valueOf(0));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface IncomingCalls {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.callFeed.a.D();
            b_2.b_3 condition = b_2.c("is_incoming");
            condition.j("==");
            condition.a.append(String.valueOf(1));
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadsMissingReasonStrict {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.leadFeed.a.D();
            // The Strict form adds y() to the IS test and the non-strict LeadsMissingReason leaves
            // it out. The two queries differ only in that call.
            b_2.b_3 condition = b_2.c("unqualified_reason");
            condition.j("IS");
            condition.y();
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadsMissingReason {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.leadFeed.a.D();
            b_2.b_3 condition = b_2.c("unqualified_reason");
            condition.j("IS");
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadStatusChangesMissingReasonStrict {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.leadStatusChangeFeed.a.D();
            b_2.b_3 condition = b_2.c("unqualified_reason");
            condition.j("IS");
            condition.y();
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadStatusChangesMissingReason {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.leadStatusChangeFeed.a.D();
            b_2.b_3 condition = b_2.c("unqualified_reason");
            condition.j("IS");
            condition.A();
            builder.x(condition);
            return builder.a();
        }
    }

    public interface LeadFeed {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = SwitchFunction.buildQuery("users", "name", "owner_name", "users", "id");
            builder.A("owner_id");
            builder.f("_id", "id");
            builder.a.d = "leads";
            builder.B();
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("header");
            builder.t("leads", "created_at");
            builder.A("feed_date");
            e_2.r_2.c join = (e_2.r_2.c) ((e_2.s_2) builder.g("leads")).a.l("users");
            join.A(ColumnConditions.compare("leads", "user_id", "==", "users", "id"), new Object[0]);
            b_2.b_3 condition = b_2.d("leads", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface LeadNotes {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.noteFeed.a.D();
            builder.t("leads", "_id");
            builder.A("local_lead_id");
            builder.w(FeedQueries.leadFullNameExpression);
            builder.A("header");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("leads");
            join.A(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Lead"),
                    new Object[0]);
            join.A(ColumnConditions.compare("note_associations", "resource_id", "==", "leads", "id"));
            b_2.b_3 condition = b_2.d("leads", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            // notes.id is the key the note query is grouped on, so each note gives one row with
            // its tags concatenated.
            builder.i(b_2.d("notes", "id"));
            return builder.a();
        }
    }

    public interface DealNotes {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.noteFeed.a.D();
            builder.t("deals", "_id");
            builder.A("local_deal_id");
            builder.t("deals", "name");
            builder.A("name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("deals");
            join.A(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Deal"),
                    new Object[0]);
            join.A(ColumnConditions.compare("note_associations", "resource_id", "==", "deals", "id"));
            b_2.b_3 condition = b_2.d("deals", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            builder.i(b_2.d("notes", "id"));
            return builder.a();
        }
    }

    public interface ContactNotes {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = FeedQueries.noteFeed.a.D();
            builder.t("contacts", "_id");
            builder.A("local_contact_id");
            builder.t("contacts", "name");
            builder.A("name");
            e_2.r_2.c join = (e_2.r_2.c) builder.l("contacts");
            join.A(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Contact"),
                    new Object[0]);
            join.A(ColumnConditions.compare("note_associations", "resource_id", "==", "contacts", "id"));
            b_2.b_3 condition = b_2.d("contacts", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            builder.i(b_2.d("notes", "id"));
            return builder.a();
        }
    }

    public interface DealFeed {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = e_2.b();
            // A flag is set on the builder before any column is added. No other query in this file
            // sets it.
            builder.a.k = true;
            builder.t("users", "name");
            SwitchFunction.addPairs(builder, "owner_name", "users", "id", "owner_id");
            builder.t("deals", "created_via");
            builder.f("_id", "id", "name");
            builder.a.d = "deals";
            SwitchFunction.addPair(builder, "contacts", "_id", "local_account_id");
            // The contact name falls back to deals.entity_name when there is no account contact.
            builder.w(b_2.b(b_2.d("contacts", "name"), b_2.d("deals", "entity_name")));
            builder.A("contact_name");
            builder.t("deals", "created_at");
            SwitchFunction.addPairs(builder, "feed_date", "creator_users_alias", "name", "creator_name");
            e_2.r_2.c join = (e_2.r_2.c) ((e_2.s_2) builder.g("deals")).a.l("users");
            join.A(ColumnConditions.compare("deals", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("contacts");
            join.A(ColumnConditions.compare("contacts", "id", "==", "deals", "deal_account_id"), new Object[0]);
            builder = join.a;
            builder.j();
            join = (e_2.r_2.c) builder.l("users");
            // The second users join is aliased creator_users_alias and matched on
            // deals.creator_id. It fills creator_name without disturbing the owner join on users.
            b_2.b_3 condition = CursorRowMapper.aliasJoinCondition(join, "creator_users_alias", "creator_users_alias",
                    "id", "==");
            condition.k("deals", "creator_id");
            join.A(condition);
            condition = b_2.d("deals", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }

    public interface ContactFeed {
        e_2 query = create();

        static e_2 create() {
            e_2.r_2 builder = e_2.b();
            builder.f("_id", "id", "name", "is_organisation");
            builder.a.d = "contacts";
            SwitchFunction.addPair(builder, "users", "name", "owner_name");
            builder.t("users", "id");
            SwitchFunction.addPairs(builder, "owner_id", "creator_users_alias", "name", "creator_name");
            builder.t("contacts", "created_at");
            builder.A("feed_date");
            builder.t("contacts", "created_via");
            e_2.r_2.c join = (e_2.r_2.c) ((e_2.s_2) builder.g("contacts")).a.l("users");
            join.A(ColumnConditions.compare("contacts", "user_id", "==", "users", "id"), new Object[0]);
            builder = join.a;
            builder.j();
            // This is the same creator alias pattern as in DealFeed. The alias lets users be
            // joined a second time for contacts.creator_id.
            join = (e_2.r_2.c) builder.l("users");
            b_2.b_3 condition = CursorRowMapper.aliasJoinCondition(join, "creator_users_alias", "creator_users_alias",
                    "id", "==");
            condition.k("contacts", "creator_id");
            join.A(condition);
            condition = b_2.d("contacts", "deleted_flag");
            condition.j("!=");
            condition.a.append(String.valueOf(1));
            builder = join.a;
            builder.x(condition, new Object[0]);
            return builder.a();
        }
    }
}
