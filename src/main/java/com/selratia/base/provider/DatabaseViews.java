/*
 * Builds the SQLite views that the app's local database exposes for tasks, notes, deals, leads,
 * contacts, map markers, phone and email fields, messages, conversations, calls, documents and
 * appointments. The static initializer assembles the larger queries with the SqlQuery builder and
 * stores them in public static fields, next to two raw SQL strings. createViews adds further
 * queries of its own, compiles every query, checks that none carries bound arguments, and issues
 * one CREATE VIEW per query on the given database. addActionableItemsCounts is applied to the
 * lead, deal and contact queries just before their views are created, adding one count column per
 * item type.
 */
package com.selratia.base.provider;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selratia.base.provider.phonelookup.PhoneLookupSource;
import com.selratia.base.ui.emails.EmailParticipantType;

import agenda.ViewQueryHelpers;

import app.telderen.fetchers.ValueMapper;

import app.customfields.CustomFieldType;

import app.document.AttachableType;

import java.util.ArrayList;

import checks.Preconditions;

import contacts.loader.ItemType;
import app.filters.FilterableModel;

import op.ParcelReader;

import app.content.sources.FeedQueries;

import callables.CallableType;

import app.content.sources.QueryHelpers;

import app.sync4.CrossProcessSyncStorage;

import sql.WhereClauses;
import sql.SqlQuery;
import sql.SqlQuery.Builder.JoinBuilder;
import sql.SqlQuery.Builder.SqlBuilderBase;
import sql.SqlQuery.Builder.UnionBuilder;
import sql.SqlQuery.Builder.UnionStep;
import sql.ViewDefinition;

/**
 * Has no instance state. All query fields are static finals filled once by the static initializer,
 * which the JVM runs before the first call to createViews or addActionableItemsCounts, so both
 * methods can rely on every field being set.
 */
public final class DatabaseViews {
    /**
     * Lists deals, contacts and leads as one set of attachable records. Each record carries a type
     * label taken from AttachableType and a display name. Plain UNION removes duplicate rows
     * across the three branches. A lead's name falls back step by step because SQLite's || yields
     * NULL when either side is NULL. For example, first_name NULL and last_name 'Smith' gives
     * 'Smith', and both names NULL gives company_name.
     */
    public static final String attachablesViewSql = "CREATE VIEW view_attachables AS SELECT id, _id, '" + AttachableType.DEAL.getTypeName()
            + "' AS attachable_type, name AS attachable_name FROM deals UNION SELECT id, _id, '" + AttachableType.CONTACT.getTypeName()
            + "' AS attachable_type, name AS attachable_name FROM contacts UNION SELECT id, _id, '" + AttachableType.LEAD.getTypeName()
            + "' AS attachable_type, COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name) AS attachable_name FROM leads";
    /**
     * Query behind view_tasks: every live task, one row each, with its assignee, the primary
     * related deal, contact or lead, and that item's local id. Built in the static initializer as
     * a two-part UNION.
     */
    public static final SqlQuery tasksView;
    /**
     * Query behind contacts_for_markers: live contacts that have a geolocation row of type
     * Contact, with the fields a map marker shows.
     */
    public static final SqlQuery contactsForMarkers;
    /**
     * Query behind leads_for_markers: live leads with a geolocation of type Lead, with owner,
     * status and address city.
     */
    public static final SqlQuery leadsForMarkers;
    /**
     * Query behind deals_for_markers: live deals placed at their account contact's geolocation,
     * with stage name and the account's organisation flag.
     */
    public static final SqlQuery dealsForMarkers;
    /**
     * Base query for view_deals. createViews adds the actionable-item count columns to it before
     * the view is created.
     */
    public static final SqlQuery dealsView;
    /**
     * Base query for view_leads, with computed header and subheader text. createViews adds the
     * actionable-item count columns to it.
     */
    public static final SqlQuery leadsView;
    /**
     * Query behind view_notes: live notes with author name and the name and local id of the
     * primary related deal, contact or lead.
     */
    public static final SqlQuery notesView;
    /**
     * Base query for view_contacts, with employee count, organisation local id, owner name and
     * geolocation. createViews adds the count columns.
     */
    public static final SqlQuery contactsView;
    /**
     * Query behind contact_phone_fields. It is a UNION ALL of four selects with identical columns:
     * main phone, mobile, person or organisation custom phone fields, and sales-account common
     * phone fields.
     */
    public static final SqlQuery contactPhoneFields;
    /**
     * Query behind lead_phone_fields. It is a UNION ALL of lead main phone, mobile, and lead
     * custom phone fields, with the same column layout as contactPhoneFields.
     */
    public static final SqlQuery leadPhoneFields;
    /**
     * Raw CREATE VIEW statement for view_visible_appointments, run as-is by createViews.
     */
    public static final String visibleAppointmentsViewSql;
    /**
     * Query behind contact_email_fields: one row per contact email address, from the contact
     * record, person or organisation custom fields, and sales-account common fields.
     */
    public static final SqlQuery contactEmailFields;
    /**
     * Query behind lead_email_fields: lead emails from contact_data and from lead custom email
     * fields.
     */
    public static final SqlQuery leadEmailFields;

    static {
        // The first select of the tasks union only defines the columns; its joins on 1 = 0 return no rows
        SqlQuery.Builder tasksSelect = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("tasks");
        // A UNION takes its column names from its first select and pairs columns by position. The
        // columns and aliases added here must therefore match the second select one for one, in
        // the same order. Adding a column to one select without the other breaks view creation.
        tasksSelect.column("owner_id");
        tasksSelect.as("assigned_to");
        tasksSelect.column("users", "name");
        QueryHelpers.asThenColumnAs(tasksSelect, "username", "users", "is_current_user", "is_assigned_to_current_user");
        tasksSelect.column("contacts", "name");
        QueryHelpers.asThenColumnAs(tasksSelect, "related_item_description", "contacts", "name", "related_item_name");
        tasksSelect.column("tasks", "deleted_flag");
        QueryHelpers.asThenColumnAs(tasksSelect, "related_item_deleted_flag", "tasks", "_id", "local_contact_id");
        tasksSelect.column("tasks", "_id");
        QueryHelpers.asThenColumnAs(tasksSelect, "local_deal_id", "tasks", "_id", "local_lead_id");
        tasksSelect.column("tasks", "_id");
        tasksSelect.as("local_taskable_id");
        // Boxed literals used in the comparisons below. zero marks live rows (deleted_flag = 0),
        // and one marks set flags such as is_primary and is_floating.
        Integer zero = 0;
        tasksSelect.number(zero);
        tasksSelect.as("taskable_id");
        tasksSelect.value("");
        tasksSelect.as("taskable_type");
        // The contacts and users joins make the table-qualified columns named above resolvable.
        // Their ON 1 = 0 condition ensures this branch contributes no rows.
        SqlQuery.JoinStep placeholderContactsJoin = ((SqlQuery.BuilderStep) tasksSelect.from("tasks")).join("contacts");
        Integer one = 1;
        WhereClauses.Expression neverMatchingContacts = WhereClauses.number(one);
        neverMatchingContacts.eq();
        neverMatchingContacts.number(zero);
        JoinBuilder placeholderContacts = (JoinBuilder) placeholderContactsJoin;
        placeholderContacts.on(neverMatchingContacts, new Object[0]);
        SqlQuery.JoinStep placeholderUsersJoin = placeholderContacts.join("users");
        WhereClauses.Expression neverMatchingUsers = WhereClauses.number(one);
        neverMatchingUsers.eq();
        neverMatchingUsers.number(zero);
        JoinBuilder placeholderUsers = (JoinBuilder) placeholderUsersJoin;
        placeholderUsers.on(neverMatchingUsers, new Object[0]);
        // Second UNION branch: the rows the view actually returns, one per task. It is joined to
        // its primary association and to whichever deal, contact or lead that association points
        // at.
        SqlQuery.Builder tasksWithRelations = ((SqlBuilderBase) ((UnionBuilder) placeholderUsers.union()).thenSelect().allColumns()).ofTable("tasks");
        // assigned_to is IFNULL(NULLIF(owner_id, 0), user_id), so an owner_id of 0 or NULL falls
        // back to the creator. For example, owner_id 0 and user_id 7 give 7, while owner_id 12
        // gives 12.
        tasksWithRelations.expression(WhereClauses.ifNull(WhereClauses.nullIf(WhereClauses.column("tasks", "owner_id"), WhereClauses.number(zero)), WhereClauses.column("tasks", "user_id")));
        tasksWithRelations.as("assigned_to");
        tasksWithRelations.column("users", "name");
        QueryHelpers.asThenColumnAs(tasksWithRelations, "username", "users", "is_current_user", "is_assigned_to_current_user");
        // The description prefers a deal, shown as name plus entity name in brackets. For example,
        // 'Renewal' with entity 'Acme' becomes 'Renewal (Acme)'. If entity_name is NULL the
        // concatenation is NULL and COALESCE moves on to the contact name, then the lead name,
        // then ''.
        WhereClauses.Expression dealDescription = WhereClauses.concat(WhereClauses.column("deals", "name"), WhereClauses.value(" ("), WhereClauses.column("deals", "entity_name"),
                WhereClauses.value(")"));
        WhereClauses.Expression contactName = WhereClauses.column("contacts", "name");
        WhereClauses.Expression leadName = FeedQueries.leadFullNameExpression;
        tasksWithRelations.expression(WhereClauses.coalesce(dealDescription, contactName, leadName, WhereClauses.value("")));
        tasksWithRelations.as("related_item_description");
        // related_item_name uses the same order without the bracketed entity, so a deal shows just
        // 'Renewal'. The empty-string fallback keeps the column non-NULL for tasks with no related
        // item.
        tasksWithRelations.expression(WhereClauses.coalesce(WhereClauses.column("deals", "name"), WhereClauses.column("contacts", "name"), leadName, WhereClauses.value("")));
        tasksWithRelations.as("related_item_name");
        // This COALESCE has no literal fallback, so related_item_deleted_flag is NULL when no
        // deal, contact or lead matched. The WHERE filter below relies on that NULL.
        tasksWithRelations.expression(WhereClauses.coalesce(WhereClauses.column("deals", "deleted_flag"), WhereClauses.column("contacts", "deleted_flag"),
                WhereClauses.column("leads", "deleted_flag")));
        tasksWithRelations.as("related_item_deleted_flag");
        tasksWithRelations.column("contacts", "_id");
        QueryHelpers.asThenColumnAs(tasksWithRelations, "local_contact_id", "deals", "_id", "local_deal_id");
        tasksWithRelations.column("leads", "_id");
        tasksWithRelations.as("local_lead_id");
        // local_taskable_id is the local _id of whichever related record joined. It is NULL when
        // the task has no live primary association or that association's record is missing.
        tasksWithRelations.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "_id"), WhereClauses.column("deals", "_id"), WhereClauses.column("leads", "_id")));
        tasksWithRelations.as("local_taskable_id");
        tasksWithRelations.column("task_associations", "resource_id");
        QueryHelpers.asThenColumnAs(tasksWithRelations, "taskable_id", "task_associations", "resource_type", "taskable_type");
        // The LEFT JOIN keeps tasks without an association. The ON condition is built as a chain:
        // task ids match, is_primary = 1 and the association's deleted_flag = 0. As a result, each
        // task meets at most its primary live link rather than one row per association.
        SqlQuery.JoinStep taskAssociationsJoin = ((SqlQuery.BuilderStep) tasksWithRelations.from("tasks")).left().join("task_associations");
        WhereClauses.Expression taskAssociationsCondition = QueryHelpers.columnsEqual("tasks", "id", "task_associations", "task_id");
        JoinBuilder taskAssociations = (JoinBuilder) taskAssociationsJoin;
        WhereClauses.Expression primaryTaskAssociation = ParcelReader.onThenColumn(taskAssociations, taskAssociationsCondition, new Object[0], "task_associations", "is_primary");
        primaryTaskAssociation.number(one);
        WhereClauses.Expression liveTaskAssociation = ParcelReader.onThenColumn(taskAssociations, primaryTaskAssociation, new Object[0], "task_associations", "deleted_flag");
        liveTaskAssociation.number(zero);
        taskAssociations.on(liveTaskAssociation);
        // Each of the deal, contact and lead joins requires resource_type to name its own table's
        // type ('Deal', 'Contact', 'Lead'). A resource_id therefore never matches a record of
        // another kind that happens to share the same id.
        SqlQuery.JoinStep taskDealsJoin = ((SqlQuery.Builder) taskAssociations.left()).join("deals");
        WhereClauses.Expression taskDealsCondition = QueryHelpers.columnsEqual("task_associations", "resource_id", "deals", "id");
        JoinBuilder taskDeals = (JoinBuilder) taskDealsJoin;
        WhereClauses.Expression taskDealType = ParcelReader.onThenColumn(taskDeals, taskDealsCondition, new Object[0], "task_associations", "resource_type");
        taskDealType.string("Deal");
        taskDeals.on(taskDealType);
        SqlQuery.JoinStep taskContactsJoin = ((SqlQuery.Builder) taskDeals.left()).join("contacts");
        WhereClauses.Expression taskContactsCondition = QueryHelpers.columnsEqual("task_associations", "resource_id", "contacts", "id");
        JoinBuilder taskContacts = (JoinBuilder) taskContactsJoin;
        WhereClauses.Expression taskContactType = ParcelReader.onThenColumn(taskContacts, taskContactsCondition, new Object[0], "task_associations", "resource_type");
        taskContactType.string("Contact");
        taskContacts.on(taskContactType);
        SqlQuery.JoinStep taskLeadsJoin = ((SqlQuery.Builder) taskContacts.left()).join("leads");
        WhereClauses.Expression taskLeadsCondition = QueryHelpers.columnsEqual("task_associations", "resource_id", "leads", "id");
        JoinBuilder taskLeads = (JoinBuilder) taskLeadsJoin;
        WhereClauses.Expression taskLeadType = ParcelReader.onThenColumn(taskLeads, taskLeadsCondition, new Object[0], "task_associations", "resource_type");
        taskLeadType.string("Lead");
        taskLeads.on(taskLeadType);
        // The user join matches IFNULL(owner_id, user_id) against users.id and feeds the username
        // and is_current_user columns. The deleted_flag comparison built next becomes the WHERE
        // clause, dropping deleted tasks.
        SqlQuery.JoinStep taskUsersJoin = ((SqlQuery.Builder) taskLeads.left()).join("users");
        WhereClauses.Expression taskOwnerCondition = WhereClauses.ifNull(WhereClauses.column("tasks", "owner_id"), WhereClauses.column("tasks", "user_id"));
        taskOwnerCondition.eq();
        taskOwnerCondition.column("users", "id");
        JoinBuilder taskUsers = (JoinBuilder) taskUsersJoin;
        WhereClauses.Expression taskNotDeleted = ParcelReader.onThenColumn(taskUsers, taskOwnerCondition, new Object[0], "tasks", "deleted_flag");
        taskNotDeleted.number(zero);
        SqlQuery.JoinWhereStep liveTasks = taskUsers.where(taskNotDeleted);
        // Builds 'related_item_deleted_flag IS NULL OR related_item_deleted_flag = 0' by appending
        // raw SQL. This keeps tasks whose related record is live, as well as tasks with no related
        // record at all.
        WhereClauses.Expression relatedItemNotDeleted = WhereClauses.column("related_item_deleted_flag");
        relatedItemNotDeleted.is();
        relatedItemNotDeleted.nullValue();
        relatedItemNotDeleted.operator("OR");
        relatedItemNotDeleted.sql.append("related_item_deleted_flag");
        relatedItemNotDeleted.eq();
        relatedItemNotDeleted.number(zero);
        SqlQuery.Builder liveTasksWhere = (SqlQuery.Builder) liveTasks;
        liveTasksWhere.where(relatedItemNotDeleted, new Object[0]);
        // Builds 'is_floating = 1 OR local_taskable_id IS NOT NULL'. A task with no resolved
        // related record stays in the view only when it is marked floating.
        WhereClauses.Expression floatingOrLinked = WhereClauses.column("tasks", "is_floating");
        floatingOrLinked.eq();
        floatingOrLinked.number(one);
        floatingOrLinked.operator("OR");
        floatingOrLinked.sql.append("local_taskable_id");
        floatingOrLinked.is();
        floatingOrLinked.not();
        floatingOrLinked.nullValue();
        tasksView = liveTasksWhere.where(floatingOrLinked).build();
        // The marker queries select only the columns a map pin needs. selectColumns and
        // asThenColumnAs add a column, close the previous alias and open the next one, so each
        // call covers two output columns.
        SqlQuery.Builder contactMarkers = QueryHelpers.selectColumns("contacts", "_id", "_id", "contacts", "id");
        QueryHelpers.asThenColumnAs(contactMarkers, "id", "contacts", "name", "name");
        contactMarkers.column("contacts", "title");
        QueryHelpers.asThenColumnAs(contactMarkers, "title", "contacts", "is_organisation", "is_organisation");
        contactMarkers.column("contacts", "user_id");
        QueryHelpers.asThenColumnAs(contactMarkers, "user_id", "contacts", "is_sales_account", "is_sales_account");
        contactMarkers.column("contacts", "company_name");
        QueryHelpers.asThenColumnAs(contactMarkers, "company_name", "contacts", "customer_status", "customer_status");
        contactMarkers.column("contacts", "prospect_status");
        contactMarkers.as("prospect_status");
        contactMarkers.column("latitude");
        contactMarkers.column("longitude");
        contactMarkers.column("geolocations", "city");
        contactMarkers.as("city");
        SqlQuery.Builder contactMarkersFrom = (SqlQuery.Builder) ((SqlQuery.BuilderStep) contactMarkers.from("contacts")).column("geolocations", "resource_type");
        QueryHelpers.asThenColumnAs(contactMarkersFrom, "entity_type", "geolocations", "resource_id", "entity_id");
        // An inner join with geolocations of type Contact means contacts that have never been
        // geocoded produce no marker. The deleted_flag comparison built after the ON chain becomes
        // the WHERE filter.
        SqlQuery.JoinStep contactMarkerGeolocationsJoin = contactMarkersFrom.join("geolocations");
        WhereClauses.Expression contactMarkerGeolocationsCondition = QueryHelpers.columnsEqual("contacts", "id", "geolocations", "resource_id");
        JoinBuilder contactMarkerGeolocations = (JoinBuilder) contactMarkerGeolocationsJoin;
        WhereClauses.Expression contactMarkerGeolocationType = ParcelReader.onThenColumn(contactMarkerGeolocations, contactMarkerGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        contactMarkerGeolocationType.string("Contact");
        WhereClauses.Expression contactMarkerNotDeleted = ParcelReader.onThenColumn(contactMarkerGeolocations, contactMarkerGeolocationType, new Object[0], "contacts", "deleted_flag");
        contactMarkerNotDeleted.number(zero);
        contactsForMarkers = ((SqlQuery.Builder) contactMarkerGeolocations.where(contactMarkerNotDeleted)).build();
        // Lead markers follow the contact pattern. Here the deleted filter is applied as WHERE
        // before the inner geolocation join, and the ON requires resource_type 'Lead'.
        SqlQuery.Builder leadMarkers = QueryHelpers.selectColumns("leads", "_id", "_id", "leads", "id");
        QueryHelpers.asThenColumnAs(leadMarkers, "id", "leads", "first_name", "first_name");
        leadMarkers.column("leads", "last_name");
        QueryHelpers.asThenColumnAs(leadMarkers, "last_name", "leads", "company_name", "company_name");
        leadMarkers.column("leads", "owner_id");
        QueryHelpers.asThenColumnAs(leadMarkers, "owner_id", "leads", "status_id", "status_id");
        leadMarkers.column("latitude");
        leadMarkers.column("longitude");
        leadMarkers.column("geolocations", "city");
        QueryHelpers.asThenColumnAs(leadMarkers, "city", "geolocations", "resource_type", "entity_type");
        SqlQuery.FromStep leadMarkersFrom = ViewQueryHelpers.columnAsThenFrom(leadMarkers, "geolocations", "resource_id", "entity_id", "leads");
        WhereClauses.Expression leadMarkerNotDeleted = WhereClauses.column("leads", "deleted_flag");
        leadMarkerNotDeleted.eq();
        leadMarkerNotDeleted.number(zero);
        SqlQuery.JoinStep leadMarkerGeolocationsJoin = ((SqlQuery.BuilderStep) leadMarkersFrom).where(leadMarkerNotDeleted, new Object[0]).join("geolocations");
        WhereClauses.Expression leadMarkerGeolocationsCondition = QueryHelpers.columnsEqual("leads", "id", "geolocations", "resource_id");
        JoinBuilder leadMarkerGeolocations = (JoinBuilder) leadMarkerGeolocationsJoin;
        WhereClauses.Expression leadMarkerGeolocationType = ParcelReader.onThenColumn(leadMarkerGeolocations, leadMarkerGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        leadMarkerGeolocationType.string("Lead");
        leadMarkerGeolocations.on(leadMarkerGeolocationType);
        leadsForMarkers = leadMarkerGeolocations.build();
        // Deal markers carry stage data through an inner join with pipeline_stages. Deals whose
        // stage row is missing therefore have no marker.
        SqlQuery.Builder dealMarkers = QueryHelpers.selectColumns("deals", "_id", "_id", "deals", "id");
        QueryHelpers.asThenColumnAs(dealMarkers, "id", "deals", "entity_name", "entity_name");
        dealMarkers.column("deals", "name");
        QueryHelpers.asThenColumnAs(dealMarkers, "name", "pipeline_stages", "name", "stage_name");
        dealMarkers.column("deals", "scope");
        QueryHelpers.asThenColumnAs(dealMarkers, "scope", "deals", "currency", "currency");
        dealMarkers.column("deals", "hot");
        QueryHelpers.asThenColumnAs(dealMarkers, "hot", "deals", "pipeline_stage_id", "pipeline_stage_id");
        dealMarkers.column("deals", "user_id");
        dealMarkers.as("user_id");
        dealMarkers.column("deals", "deal_account_id");
        dealMarkers.column("contacts", "is_organisation");
        dealMarkers.as("is_organisation");
        dealMarkers.column("latitude");
        dealMarkers.column("longitude");
        dealMarkers.column("geolocations", "city");
        dealMarkers.as("city");
        dealMarkers.column("geolocations", "resource_type");
        QueryHelpers.asThenColumnAs(dealMarkers, "entity_type", "geolocations", "resource_id", "entity_id");
        SqlQuery.FromStep dealMarkersFrom = dealMarkers.from("deals");
        WhereClauses.Expression dealMarkerNotDeleted = WhereClauses.column("deals", "deleted_flag");
        dealMarkerNotDeleted.eq();
        dealMarkerNotDeleted.number(zero);
        SqlQuery.JoinStep dealMarkerStagesJoin = ((SqlQuery.BuilderStep) dealMarkersFrom).where(dealMarkerNotDeleted, new Object[0]).join("pipeline_stages");
        WhereClauses.Expression dealMarkerStagesCondition = QueryHelpers.columnsEqual("deals", "pipeline_stage_id", "pipeline_stages", "id");
        JoinBuilder dealMarkerStages = (JoinBuilder) dealMarkerStagesJoin;
        dealMarkerStages.on(dealMarkerStagesCondition, new Object[0]);
        // Deals have no geolocation of their own here. The pin uses the account contact's
        // geolocation (resource_id = deal_account_id, type 'Contact'), so a deal without a
        // geocoded account is left off the map.
        SqlQuery.JoinStep dealMarkerGeolocationsJoin = dealMarkerStages.join("geolocations");
        WhereClauses.Expression dealMarkerGeolocationsCondition = QueryHelpers.columnsEqual("deals", "deal_account_id", "geolocations", "resource_id");
        JoinBuilder dealMarkerGeolocations = (JoinBuilder) dealMarkerGeolocationsJoin;
        WhereClauses.Expression dealMarkerGeolocationType = ParcelReader.onThenColumn(dealMarkerGeolocations, dealMarkerGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        dealMarkerGeolocationType.string("Contact");
        dealMarkerGeolocations.on(dealMarkerGeolocationType);
        // The inner join with the account contact supplies is_organisation. Deals without an
        // account are already excluded by the geolocation join above.
        SqlQuery.JoinStep dealMarkerAccountsJoin = dealMarkerGeolocations.join("contacts");
        WhereClauses.Expression dealMarkerAccountsCondition = QueryHelpers.columnsEqual("deals", "deal_account_id", "contacts", "id");
        JoinBuilder dealMarkerAccounts = (JoinBuilder) dealMarkerAccountsJoin;
        dealMarkerAccounts.on(dealMarkerAccountsCondition, new Object[0]);
        dealsForMarkers = dealMarkerAccounts.build();
        // The deals list view combines stage position and category, pipeline, account address,
        // owner name and account geolocation with every deal column. Only deals with deleted_flag
        // 0 are included.
        SqlQuery.Builder dealsSelect = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("deals");
        dealsSelect.column("pipeline_stages", "position");
        dealsSelect.as("stage_ordinal");
        dealsSelect.column("pipeline_stages", "id");
        QueryHelpers.asThenColumnAs(dealsSelect, "pipeline_stage_id", "pipeline_stages", "name", "stage_name");
        dealsSelect.column("pipeline_stages", "pipeline_id");
        QueryHelpers.asThenColumnAs(dealsSelect, "pipeline_id", "pipeline_stages", "category", "stage_category");
        dealsSelect.column("pipelines", "_id");
        QueryHelpers.asThenColumnAs(dealsSelect, "pipeline_local_id", "pipelines", "name", "pipeline_name");
        dealsSelect.column("contacts", "_id");
        QueryHelpers.asThenColumnAs(dealsSelect, "local_account_id", "contacts", "name", "deal_account_name");
        dealsSelect.column("contacts", "city");
        QueryHelpers.asThenColumnAs(dealsSelect, "city", "contacts", "region", "region");
        dealsSelect.column("contacts", "country");
        QueryHelpers.asThenColumnAs(dealsSelect, "country", "contacts", "zip", "zip");
        dealsSelect.column("users", "name");
        dealsSelect.as("owner_name");
        dealsSelect.column("latitude");
        dealsSelect.column("longitude");
        dealsSelect.column("geolocations", "city");
        dealsSelect.as("city");
        SqlQuery.FromStep dealsFrom = dealsSelect.from("deals");
        WhereClauses.Expression dealNotDeleted = WhereClauses.column("deals", "deleted_flag");
        dealNotDeleted.eq();
        dealNotDeleted.number(zero);
        // Geolocation is a LEFT JOIN, so ungeocoded deals still appear, with NULL latitude and
        // longitude. It uses the account's Contact geolocation, as the marker query does.
        SqlQuery.JoinStep dealGeolocationsJoin = ((SqlQuery.BuilderStep) dealsFrom).where(dealNotDeleted, new Object[0]).left().join("geolocations");
        WhereClauses.Expression dealGeolocationsCondition = QueryHelpers.columnsEqual("deals", "deal_account_id", "geolocations", "resource_id");
        JoinBuilder dealGeolocations = (JoinBuilder) dealGeolocationsJoin;
        WhereClauses.Expression dealGeolocationType = ParcelReader.onThenColumn(dealGeolocations, dealGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        dealGeolocationType.string("Contact");
        dealGeolocations.on(dealGeolocationType);
        // pipeline_stages and pipelines are inner joins, so a deal appears only when both its
        // stage and that stage's pipeline exist locally.
        SqlQuery.JoinStep daldeTiaJoin = dealGeolocations.join("pipeline_stages");
        WhereClauses.Expression daldeTiaCondition = QueryHelpers.columnsEqual("deals", "pipeline_stage_id", "pipeline_stages", "id");
        JoinBuilder daldeTia = (JoinBuilder) daldeTiaJoin;
        daldeTia.on(daldeTiaCondition, new Object[0]);
        SqlQuery.JoinStep dealPipelinesJoin = daldeTia.join("pipelines");
        WhereClauses.Expression dealPipelinesCondition = QueryHelpers.columnsEqual("pipeline_stages", "pipeline_id", "pipelines", "id");
        JoinBuilder dealPipelines = (JoinBuilder) dealPipelinesJoin;
        dealPipelines.on(dealPipelinesCondition, new Object[0]);
        // The account and owner joins are LEFT JOINs, so deals without an account or with an
        // unknown user remain, with NULL names.
        SqlQuery.JoinStep dealAccountsJoin = ((SqlQuery.Builder) dealPipelines.left()).join("contacts");
        WhereClauses.Expression dealAccountsCondition = QueryHelpers.columnsEqual("deals", "deal_account_id", "contacts", "id");
        JoinBuilder dealAccounts = (JoinBuilder) dealAccountsJoin;
        dealAccounts.on(dealAccountsCondition, new Object[0]);
        SqlQuery.JoinStep dealOwnersJoin = ((SqlQuery.Builder) dealAccounts.left()).join("users");
        WhereClauses.Expression dealOwnersCondition = QueryHelpers.columnsEqual("users", "id", "deals", "user_id");
        JoinBuilder dealOwners = (JoinBuilder) dealOwnersJoin;
        dealOwners.on(dealOwnersCondition, new Object[0]);
        dealsView = dealOwners.build();
        SqlQuery.Builder leadsSelect = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("leads");
        // header falls back from full name to last name to company. For example, first 'Ann', last
        // 'Lee' gives 'Ann Lee', and last NULL gives company_name.
        leadsSelect.expression(WhereClauses.coalesce(WhereClauses.concat(WhereClauses.column("leads", "first_name"), WhereClauses.value(" "), WhereClauses.column("leads", "last_name")),
                WhereClauses.column("leads", "last_name"), WhereClauses.column("leads", "company_name")));
        leadsSelect.as("header");
        // subheader is '' when last_name IS NULL. Otherwise it is 'title, company'. If only one of
        // the two is set, that one is used on its own, because concatenating with NULL yields NULL
        // and COALESCE moves on.
        WhereClauses.Expression leadSubheader = WhereClauses.caseWhen();
        WhereClauses.Expression missingLastName = WhereClauses.column("leads", "last_name");
        missingLastName.is();
        missingLastName.nullValue();
        leadSubheader.when(missingLastName);
        leadSubheader.then(WhereClauses.value(""));
        leadSubheader.otherwise(WhereClauses.coalesce(WhereClauses.concat(WhereClauses.column("contact_data", "title"), WhereClauses.value(", "), WhereClauses.column("leads", "company_name")),
                WhereClauses.column("leads", "company_name"), WhereClauses.column("contact_data", "title")));
        leadsSelect.expression(leadSubheader);
        leadsSelect.as("subheader");
        leadsSelect.column("users", "name");
        QueryHelpers.asThenColumnAs(leadsSelect, "owner_name", "contact_data", "email", "email");
        leadsSelect.column("contact_data", "phone");
        leadsSelect.column("contact_data", "mobile");
        leadsSelect.column("addresses", "city");
        leadsSelect.as("city");
        leadsSelect.column("geolocations", "latitude");
        leadsSelect.column("geolocations", "longitude");
        leadsSelect.column("contact_data", "_id");
        leadsSelect.as("local_contact_data_id");
        leadsSelect.column("latitude");
        leadsSelect.column("longitude");
        leadsSelect.column("geolocations", "city");
        leadsSelect.as("city");
        SqlQuery.FromStep leadsFrom = leadsSelect.from("leads");
        WhereClauses.Expression leadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        leadNotDeleted.eq();
        leadNotDeleted.number(zero);
        // contact_data, addresses, geolocations (type 'Lead') and the owner are all LEFT JOINs
        // from live leads, so a lead with none of them still gets a row. Several addresses or
        // contact_data rows per lead would multiply its rows.
        SqlQuery.JoinStep leadContactDataJoin = ((SqlQuery.BuilderStep) leadsFrom).where(leadNotDeleted, new Object[0]).left().join("contact_data");
        WhereClauses.Expression leadContactDataCondition = QueryHelpers.columnsEqual("leads", "id", "contact_data", "lead_id");
        JoinBuilder leadContactData = (JoinBuilder) leadContactDataJoin;
        leadContactData.on(leadContactDataCondition, new Object[0]);
        SqlQuery.JoinStep leadAddressesJoin = ((SqlQuery.Builder) leadContactData.left()).join("addresses");
        WhereClauses.Expression leadAddressesCondition = QueryHelpers.columnsEqual("leads", "id", "addresses", "lead_id");
        JoinBuilder leadAddresses = (JoinBuilder) leadAddressesJoin;
        leadAddresses.on(leadAddressesCondition, new Object[0]);
        SqlQuery.JoinStep leadGeolocationsJoin = ((SqlQuery.Builder) leadAddresses.left()).join("geolocations");
        WhereClauses.Expression leadGeolocationsCondition = QueryHelpers.columnsEqual("leads", "id", "geolocations", "resource_id");
        JoinBuilder leadGeolocations = (JoinBuilder) leadGeolocationsJoin;
        WhereClauses.Expression leadGeolocationType = ParcelReader.onThenColumn(leadGeolocations, leadGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        leadGeolocationType.string("Lead");
        leadGeolocations.on(leadGeolocationType);
        SqlQuery.JoinStep leadOwnersJoin = ((SqlQuery.Builder) leadGeolocations.left()).join("users");
        WhereClauses.Expression leadOwnersCondition = QueryHelpers.columnsEqual("users", "id", "leads", "owner_id");
        JoinBuilder leadOwners = (JoinBuilder) leadOwnersJoin;
        leadOwners.on(leadOwnersCondition, new Object[0]);
        leadsView = leadOwners.build();
        // Notes resolve their primary live association the same way tasks do: LEFT JOIN with
        // is_primary = 1 and deleted_flag = 0, then type-checked joins to deals, contacts and
        // leads.
        SqlQuery.Builder notesSelect = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("notes");
        notesSelect.column("users", "name");
        notesSelect.as("username");
        notesSelect.column("note_associations", "resource_id");
        QueryHelpers.asThenColumnAs(notesSelect, "notable_id", "note_associations", "resource_type", "notable_type");
        notesSelect.expression(WhereClauses.coalesce(WhereClauses.column("deals", "name"), WhereClauses.column("contacts", "name"), leadName));
        notesSelect.as("related_to_name");
        notesSelect.expression(WhereClauses.coalesce(WhereClauses.column("deals", "_id"), WhereClauses.column("contacts", "_id"), WhereClauses.column("leads", "_id")));
        notesSelect.as("local_notable_id");
        SqlQuery.JoinStep noteAssociationsJoin = ((SqlQuery.BuilderStep) notesSelect.from("notes")).left().join("note_associations");
        WhereClauses.Expression noteAssociationsCondition = QueryHelpers.columnsEqual("notes", "id", "note_associations", "note_id");
        JoinBuilder noteAssociations = (JoinBuilder) noteAssociationsJoin;
        WhereClauses.Expression primaryNoteAssociation = ParcelReader.onThenColumn(noteAssociations, noteAssociationsCondition, new Object[0], "note_associations", "is_primary");
        primaryNoteAssociation.number(one);
        WhereClauses.Expression liveNoteAssociation = ParcelReader.onThenColumn(noteAssociations, primaryNoteAssociation, new Object[0], "note_associations", "deleted_flag");
        liveNoteAssociation.number(zero);
        noteAssociations.on(liveNoteAssociation);
        SqlQuery.JoinStep noteAuthorsJoin = ((SqlQuery.Builder) noteAssociations.left()).join("users");
        WhereClauses.Expression noteAuthorsCondition = QueryHelpers.columnsEqual("notes", "user_id", "users", "id");
        JoinBuilder noteAuthors = (JoinBuilder) noteAuthorsJoin;
        noteAuthors.on(noteAuthorsCondition, new Object[0]);
        SqlQuery.JoinStep noteDealsJoin = ((SqlQuery.Builder) noteAuthors.left()).join("deals");
        WhereClauses.Expression noteDealsCondition = QueryHelpers.columnsEqual("note_associations", "resource_id", "deals", "id");
        JoinBuilder noteDeals = (JoinBuilder) noteDealsJoin;
        WhereClauses.Expression noteDealType = ParcelReader.onThenColumn(noteDeals, noteDealsCondition, new Object[0], "note_associations", "resource_type");
        noteDealType.string("Deal");
        noteDeals.on(noteDealType);
        SqlQuery.JoinStep noteContactsJoin = ((SqlQuery.Builder) noteDeals.left()).join("contacts");
        WhereClauses.Expression noteContactsCondition = QueryHelpers.columnsEqual("note_associations", "resource_id", "contacts", "id");
        JoinBuilder noteContacts = (JoinBuilder) noteContactsJoin;
        WhereClauses.Expression noteContactType = ParcelReader.onThenColumn(noteContacts, noteContactsCondition, new Object[0], "note_associations", "resource_type");
        noteContactType.string("Contact");
        noteContacts.on(noteContactType);
        SqlQuery.JoinStep noteLeadsJoin = ((SqlQuery.Builder) noteContacts.left()).join("leads");
        WhereClauses.Expression noteLeadsCondition = QueryHelpers.columnsEqual("note_associations", "resource_id", "leads", "id");
        JoinBuilder noteLeads = (JoinBuilder) noteLeadsJoin;
        WhereClauses.Expression noteLeadType = ParcelReader.onThenColumn(noteLeads, noteLeadsCondition, new Object[0], "note_associations", "resource_type");
        noteLeadType.string("Lead");
        WhereClauses.Expression noteNotDeleted = ParcelReader.onThenColumn(noteLeads, noteLeadType, new Object[0], "notes", "deleted_flag");
        noteNotDeleted.number(zero);
        SqlQuery.JoinWhereStep liveNotes = noteLeads.where(noteNotDeleted);
        // The related-record filter is COALESCE(deals, contacts, leads deleted_flag) = 0. A note
        // whose association resolves to no record gives NULL = 0, which is not true, so such notes
        // are left out, unlike floating tasks.
        WhereClauses.Expression noteRelatedItemNotDeleted = WhereClauses.coalesce(WhereClauses.column("deals", "deleted_flag"), WhereClauses.column("contacts", "deleted_flag"),
                WhereClauses.column("leads", "deleted_flag"));
        noteRelatedItemNotDeleted.eq();
        noteRelatedItemNotDeleted.number(zero);
        SqlQuery.Builder liveNotesWhere = (SqlQuery.Builder) liveNotes;
        liveNotesWhere.where(noteRelatedItemNotDeleted, new Object[0]);
        notesView = liveNotesWhere.build();
        // The contacts view adds the employee count for organisations, the local id of a person's
        // organisation, the owner name and the contact's geolocation.
        SqlQuery.Builder contactsSelect = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("contacts");
        contactsSelect.column("organization", "_id");
        contactsSelect.as("local_organisation_id");
        contactsSelect.column("employees_count");
        contactsSelect.column("users", "name");
        contactsSelect.as("owner_name");
        contactsSelect.column("latitude");
        contactsSelect.column("longitude");
        contactsSelect.column("geolocations", "city");
        contactsSelect.as("city");
        SqlQuery.JoinTypeStep contactsLeftJoin = ((SqlQuery.BuilderStep) contactsSelect.from("contacts")).left();
        // This subquery counts live person contacts (is_organisation = 0) grouped by contact_id,
        // the organisation they belong to. The count is LEFT JOINed where contacts.id equals that
        // organisation id, so persons and organisations without employees get NULL.
        SqlQuery.Builder employeesCount = SqlQuery.select();
        employeesCount.expression(WhereClauses.count(WhereClauses.column("_id")));
        employeesCount.as("employees_count");
        employeesCount.column("contact_id");
        employeesCount.as("employees_count_contact_id");
        SqlQuery.FromStep employeesFrom = employeesCount.from("contacts");
        WhereClauses.Expression personsOnly = WhereClauses.column("is_organisation");
        personsOnly.eq();
        personsOnly.number(zero);
        SqlQuery.WhereStep persons = ((SqlQuery.BuilderStep) employeesFrom).where(personsOnly, new Object[0]);
        WhereClauses.Expression employeeNotDeleted = WhereClauses.column("deleted_flag");
        employeeNotDeleted.eq();
        employeeNotDeleted.number(zero);
        employeesCount.groupBy(WhereClauses.column("contact_id"));
        SqlQuery.JoinStep employeesCountJoin = contactsLeftJoin.joinSubquery(persons.where(employeeNotDeleted).as("employees_count_contact_id"));
        WhereClauses.Expression employeesCountCondition = WhereClauses.column("contacts", "id");
        employeesCountCondition.eq();
        employeesCountCondition.sql.append("employees_count_contact_id");
        JoinBuilder employeesCounts = (JoinBuilder) employeesCountJoin;
        employeesCounts.on(employeesCountCondition, new Object[0]);
        // Self-join aliased 'organization'. It matches only for person rows
        // (contacts.is_organisation = 0) whose contact_id names a live organisation, and fills
        // local_organisation_id.
        JoinBuilder organizations = (JoinBuilder) ((SqlQuery.Builder) employeesCounts.left()).join("contacts");
        organizations.as("organization");
        WhereClauses.Expression personContact = WhereClauses.column("contacts", "is_organisation");
        personContact.eq();
        personContact.number(zero);
        WhereClauses.Expression organizationMatch = ParcelReader.onThenColumn(organizations, personContact, new Object[0], "organization", "id");
        organizationMatch.column("contacts", "contact_id");
        WhereClauses.Expression organizationNotDeleted = ParcelReader.onThenColumn(organizations, organizationMatch, new Object[0], "organization", "deleted_flag");
        organizationNotDeleted.number(zero);
        organizations.on(organizationNotDeleted);
        SqlQuery.JoinStep contactOwnersJoin = ((SqlQuery.Builder) organizations.left()).join("users");
        WhereClauses.Expression contactOwnersCondition = QueryHelpers.columnsEqual("users", "id", "contacts", "user_id");
        JoinBuilder contactOwners = (JoinBuilder) contactOwnersJoin;
        contactOwners.on(contactOwnersCondition, new Object[0]);
        // Geolocation of type 'Contact' is a LEFT JOIN. The contacts.deleted_flag comparison
        // chained after it is used as the WHERE filter for the whole view.
        SqlQuery.JoinStep contactGeolocationsJoin = ((SqlQuery.Builder) contactOwners.left()).join("geolocations");
        WhereClauses.Expression contactGeolocationsCondition = QueryHelpers.columnsEqual("contacts", "id", "geolocations", "resource_id");
        JoinBuilder contactGeolocations = (JoinBuilder) contactGeolocationsJoin;
        WhereClauses.Expression contactGeolocationType = ParcelReader.onThenColumn(contactGeolocations, contactGeolocationsCondition, new Object[0], "geolocations", "resource_type");
        contactGeolocationType.string("Contact");
        WhereClauses.Expression contactNotDeleted = ParcelReader.onThenColumn(contactGeolocations, contactGeolocationType, new Object[0], "contacts", "deleted_flag");
        contactNotDeleted.number(zero);
        contactsView = ((SqlQuery.Builder) contactGeolocations.where(contactNotDeleted)).build();
        // Each branch emits callable_id, number, type, order_nr, name, cf_id, cf_local_id and
        // cfv_id in this order, because UNION ALL pairs columns by position. The main phone branch
        // reads contacts.phone for every live contact, including rows where phone is NULL.
        SqlQuery.Builder contactPhones = QueryHelpers.selectColumns("contacts", "_id", "callable_id", "contacts", "phone");
        contactPhones.as("number");
        ProviderContract.PhoneNumberType mainType = ProviderContract.PhoneNumberType.MAIN;
        // type holds the PhoneNumberType value and order_nr its enum ordinal, so sorting by
        // order_nr lists main, mobile and custom numbers in enum declaration order.
        contactPhones.value(mainType);
        contactPhones.as("type");
        contactPhones.number(mainType.ordinal());
        contactPhones.as("order_nr");
        // Built-in numbers have no custom field, so the four custom-field columns are NULL here.
        // They keep the column count equal to the custom-field branches below.
        contactPhones.nullValue();
        contactPhones.as("name");
        contactPhones.nullValue();
        contactPhones.as("cf_id");
        contactPhones.nullValue();
        contactPhones.as("cf_local_id");
        contactPhones.nullValue();
        contactPhones.as("cfv_id");
        SqlQuery.FromStep contactPhonesFrom = contactPhones.from("contacts");
        WhereClauses.Expression contactPhoneNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        contactPhoneNotDeleted.eq();
        contactPhoneNotDeleted.number(zero);
        // UNION ALL keeps every row, so a contact whose phone and mobile hold the same number
        // appears twice, once per type.
        UnionStep contactPhonesUnion = (UnionStep) ((SqlQuery.BuilderStep) contactPhonesFrom).where(contactPhoneNotDeleted, new Object[0]).union();
        contactPhonesUnion.all();
        SqlQuery.Builder contactMobiles = ((UnionBuilder) contactPhonesUnion).thenSelect();
        contactMobiles.column("contacts", "_id");
        contactMobiles.as("callable_id");
        contactMobiles.column("contacts", "mobile");
        contactMobiles.as("number");
        ProviderContract.PhoneNumberType mobileType = ProviderContract.PhoneNumberType.MOBILE;
        contactMobiles.value(mobileType);
        contactMobiles.as("type");
        contactMobiles.number(mobileType.ordinal());
        contactMobiles.as("order_nr");
        contactMobiles.nullValue();
        contactMobiles.as("name");
        contactMobiles.nullValue();
        contactMobiles.as("cf_id");
        contactMobiles.nullValue();
        contactMobiles.as("cf_local_id");
        contactMobiles.nullValue();
        contactMobiles.as("cfv_id");
        SqlQuery.FromStep contactMobilesFrom = contactMobiles.from("contacts");
        WhereClauses.Expression contactMobileNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        contactMobileNotDeleted.eq();
        contactMobileNotDeleted.number(zero);
        UnionStep contactMobilesUnion = (UnionStep) ((SqlQuery.BuilderStep) contactMobilesFrom).where(contactMobileNotDeleted, new Object[0]).union();
        contactMobilesUnion.all();
        // Custom phone branch: name, cf_id and cf_local_id describe the field definition, and
        // cfv_id the stored value row. The value becomes the number.
        SqlQuery.Builder contactCustomPhones = ((UnionBuilder) contactMobilesUnion).thenSelect();
        contactCustomPhones.column("contacts", "_id");
        contactCustomPhones.as("callable_id");
        contactCustomPhones.column("custom_fields_values", "value");
        contactCustomPhones.as("number");
        ProviderContract.PhoneNumberType classicCustomType = ProviderContract.PhoneNumberType.CLASSIC_CUSTOM;
        contactCustomPhones.value(classicCustomType);
        contactCustomPhones.as("type");
        contactCustomPhones.number(classicCustomType.ordinal());
        contactCustomPhones.as("order_nr");
        contactCustomPhones.column("custom_fields", "name");
        QueryHelpers.asThenColumnAs(contactCustomPhones, "name", "custom_fields", "id", "cf_id");
        contactCustomPhones.column("custom_fields", "_id");
        QueryHelpers.asThenColumnAs(contactCustomPhones, "cf_local_id", "custom_fields_values", "_id", "cfv_id");
        // FROM contacts, custom_fields forms every contact-field pair. The LEFT JOIN adds the live
        // value for that contact, so a phone field with no value still yields a row with NULL
        // number. The field type comparison chained after the ON becomes a WHERE filter.
        SqlQuery.JoinStep contactCustomValuesJoin = ((SqlQuery.BuilderStep) contactCustomPhones.from("contacts")).from("custom_fields").left().join("custom_fields_values");
        WhereClauses.Expression contactCustomValuesCondition = QueryHelpers.columnsEqual("custom_fields_values", "custom_field_id", "custom_fields", "id");
        JoinBuilder contactCustomValues = (JoinBuilder) contactCustomValuesJoin;
        WhereClauses.Expression contactCustomValueSubject = ParcelReader.onThenColumn(contactCustomValues, contactCustomValuesCondition, new Object[0], "custom_fields_values", "subject_id");
        contactCustomValueSubject.column("contacts", "id");
        WhereClauses.Expression contactCustomValueNotDeleted = ParcelReader.onThenColumn(contactCustomValues, contactCustomValueSubject, new Object[0], "custom_fields_values", "deleted_flag");
        contactCustomValueNotDeleted.number(zero);
        WhereClauses.Expression contactCustomPhoneField = ParcelReader.onThenColumn(contactCustomValues, contactCustomValueNotDeleted, new Object[0], "custom_fields", "type");
        CustomFieldType phoneFieldType = CustomFieldType.PHONE;
        contactCustomPhoneField.string(phoneFieldType.getLabel());
        SqlQuery.JoinWhereStep contactCustomPhoneValues = contactCustomValues.where(contactCustomPhoneField);
        // scope is a bit mask: the CASE picks bit 2 for organisations and bit 1 for persons. For
        // example, scope 3 & 2 = 2 keeps the field for an organisation, while scope 1 & 2 = 0
        // drops it. The expression is passed as raw column text.
        WhereClauses.Expression fieldInScope = WhereClauses.column("custom_fields", "scope & (CASE WHEN is_organisation=1 THEN 2 ELSE 1 END)");
        fieldInScope.notEq();
        fieldInScope.number(zero);
        SqlQuery.Builder contactCustomPhonesWhere = (SqlQuery.Builder) contactCustomPhoneValues;
        contactCustomPhonesWhere.where(fieldInScope, new Object[0]);
        WhereClauses.Expression contactCustomPhoneNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        contactCustomPhoneNotDeleted.eq();
        contactCustomPhoneNotDeleted.number(zero);
        UnionStep contactCustomPhonesUnion = (UnionStep) contactCustomPhonesWhere.where(contactCustomPhoneNotDeleted).union();
        contactCustomPhonesUnion.all();
        // Sales-account branch: values from common_custom_field_values that are attached to the
        // contact (resource_type 'Contact', not deleted) for common fields of type phone.
        SqlQuery.Builder salesAccountPhones = ((UnionBuilder) contactCustomPhonesUnion).thenSelect();
        salesAccountPhones.column("contacts", "_id");
        salesAccountPhones.as("callable_id");
        salesAccountPhones.column("common_custom_field_values", "value");
        salesAccountPhones.as("number");
        ProviderContract.PhoneNumberType commonCustomType = ProviderContract.PhoneNumberType.COMMON_CUSTOM;
        salesAccountPhones.value(commonCustomType);
        salesAccountPhones.as("type");
        salesAccountPhones.number(commonCustomType.ordinal());
        salesAccountPhones.as("order_nr");
        salesAccountPhones.column("common_custom_fields", "name");
        QueryHelpers.asThenColumnAs(salesAccountPhones, "name", "common_custom_fields", "id", "cf_id");
        salesAccountPhones.column("common_custom_fields", "_id");
        QueryHelpers.asThenColumnAs(salesAccountPhones, "cf_local_id", "common_custom_field_values", "_id", "cfv_id");
        SqlQuery.JoinStep commonValuesJoin = ((SqlQuery.BuilderStep) salesAccountPhones.from("contacts")).from("common_custom_fields").left()
                .join("common_custom_field_values");
        WhereClauses.Expression commonValuesCondition = QueryHelpers.columnsEqual("common_custom_field_values", "field_id", "common_custom_fields", "id");
        JoinBuilder commonValues = (JoinBuilder) commonValuesJoin;
        WhereClauses.Expression commonValueResource = ParcelReader.onThenColumn(commonValues, commonValuesCondition, new Object[0], "common_custom_field_values", "resource_id");
        commonValueResource.column("contacts", "id");
        WhereClauses.Expression commonValueResourceType = ParcelReader.onThenColumn(commonValues, commonValueResource, new Object[0], "common_custom_field_values", "resource_type");
        commonValueResourceType.string("Contact");
        WhereClauses.Expression commonValueNotDeleted = ParcelReader.onThenColumn(commonValues, commonValueResourceType, new Object[0], "common_custom_field_values", "deleted_flag");
        commonValueNotDeleted.number(zero);
        WhereClauses.Expression commonPhoneField = ParcelReader.onThenColumn(commonValues, commonValueNotDeleted, new Object[0], "common_custom_fields", "type");
        commonPhoneField.string(phoneFieldType.getLabel());
        SqlQuery.JoinWhereStep commonPhoneValues = commonValues.where(commonPhoneField);
        // Restricts the common fields to those defined for 'SalesAccount' and the contacts to
        // is_sales_account = 1. Other contacts contribute nothing to this branch.
        WhereClauses.Expression salesAccountFields = WhereClauses.column("common_custom_fields", "resource_type");
        salesAccountFields.eq();
        salesAccountFields.string("SalesAccount");
        SqlQuery.Builder commonPhonesWhere = (SqlQuery.Builder) commonPhoneValues;
        commonPhonesWhere.where(salesAccountFields, new Object[0]);
        WhereClauses.Expression salesAccountsOnly = WhereClauses.column("contacts", "is_sales_account");
        salesAccountsOnly.eq();
        salesAccountsOnly.number(one);
        SqlQuery.WhereStep salesAccounts = commonPhonesWhere.where(salesAccountsOnly);
        WhereClauses.Expression salesAccountNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        salesAccountNotDeleted.eq();
        salesAccountNotDeleted.number(zero);
        contactPhoneFields = salesAccounts.where(salesAccountNotDeleted).build();
        // Lead branches read phone and mobile from contact_data through a LEFT JOIN limited to
        // live contact_data rows. A lead with no contact_data still yields rows, with NULL
        // numbers.
        SqlQuery.Builder leadPhones = QueryHelpers.selectColumns("leads", "_id", "callable_id", "contact_data", "phone");
        leadPhones.as("number");
        leadPhones.value(mainType);
        leadPhones.as("type");
        leadPhones.number(mainType.ordinal());
        leadPhones.as("order_nr");
        leadPhones.nullValue();
        leadPhones.as("name");
        leadPhones.nullValue();
        leadPhones.as("cf_id");
        leadPhones.nullValue();
        leadPhones.as("cf_local_id");
        leadPhones.nullValue();
        leadPhones.as("cfv_id");
        SqlQuery.JoinStep leadPhonesDataJoin = ((SqlQuery.BuilderStep) leadPhones.from("leads")).left().join("contact_data");
        WhereClauses.Expression leadPhonesDataCondition = QueryHelpers.columnsEqual("leads", "id", "contact_data", "lead_id");
        JoinBuilder leadPhonesData = (JoinBuilder) leadPhonesDataJoin;
        WhereClauses.Expression leadPhoneDataNotDeleted = ParcelReader.onThenColumn(leadPhonesData, leadPhonesDataCondition, new Object[0], "contact_data", "deleted_flag");
        leadPhoneDataNotDeleted.number(zero);
        WhereClauses.Expression leadPhoneLeadNotDeleted = ParcelReader.onThenColumn(leadPhonesData, leadPhoneDataNotDeleted, new Object[0], "leads", "deleted_flag");
        leadPhoneLeadNotDeleted.number(zero);
        UnionStep leadPhonesUnion = (UnionStep) ((SqlQuery.Builder) leadPhonesData.where(leadPhoneLeadNotDeleted)).union();
        leadPhonesUnion.all();
        SqlQuery.Builder leadMobiles = ((UnionBuilder) leadPhonesUnion).thenSelect();
        leadMobiles.column("leads", "_id");
        leadMobiles.as("callable_id");
        leadMobiles.column("contact_data", "mobile");
        leadMobiles.as("number");
        leadMobiles.value(mobileType);
        leadMobiles.as("type");
        leadMobiles.number(mobileType.ordinal());
        leadMobiles.as("order_nr");
        leadMobiles.nullValue();
        leadMobiles.as("name");
        leadMobiles.nullValue();
        leadMobiles.as("cf_id");
        leadMobiles.nullValue();
        leadMobiles.as("cf_local_id");
        leadMobiles.nullValue();
        leadMobiles.as("cfv_id");
        SqlQuery.JoinStep leadMobilesDataJoin = ((SqlQuery.BuilderStep) leadMobiles.from("leads")).left().join("contact_data");
        WhereClauses.Expression leadMobilesDataCondition = QueryHelpers.columnsEqual("leads", "id", "contact_data", "lead_id");
        JoinBuilder leadMobilesData = (JoinBuilder) leadMobilesDataJoin;
        WhereClauses.Expression leadMobileDataNotDeleted = ParcelReader.onThenColumn(leadMobilesData, leadMobilesDataCondition, new Object[0], "contact_data", "deleted_flag");
        leadMobileDataNotDeleted.number(zero);
        WhereClauses.Expression leadMobileLeadNotDeleted = ParcelReader.onThenColumn(leadMobilesData, leadMobileDataNotDeleted, new Object[0], "leads", "deleted_flag");
        leadMobileLeadNotDeleted.number(zero);
        UnionStep leadMobilesUnion = (UnionStep) ((SqlQuery.Builder) leadMobilesData.where(leadMobileLeadNotDeleted)).union();
        leadMobilesUnion.all();
        // Lead custom phones mirror the contact version using lead_custom_fields and
        // lead_custom_field_values, but with no scope test and no sales-account branch.
        SqlQuery.Builder leadCustomPhones = ((UnionBuilder) leadMobilesUnion).thenSelect();
        leadCustomPhones.column("leads", "_id");
        leadCustomPhones.as("callable_id");
        leadCustomPhones.column("lead_custom_field_values", "value");
        leadCustomPhones.as("number");
        leadCustomPhones.value(classicCustomType);
        leadCustomPhones.as("type");
        leadCustomPhones.number(classicCustomType.ordinal());
        leadCustomPhones.as("order_nr");
        leadCustomPhones.column("lead_custom_fields", "name");
        QueryHelpers.asThenColumnAs(leadCustomPhones, "name", "lead_custom_fields", "id", "cf_id");
        leadCustomPhones.column("lead_custom_fields", "_id");
        QueryHelpers.asThenColumnAs(leadCustomPhones, "cf_local_id", "lead_custom_field_values", "_id", "cfv_id");
        SqlQuery.JoinStep leadCustomValuesJoin = ((SqlQuery.BuilderStep) leadCustomPhones.from("leads")).from("lead_custom_fields").left().join("lead_custom_field_values");
        WhereClauses.Expression leadCustomValuesCondition = QueryHelpers.columnsEqual("lead_custom_field_values", "custom_field_id", "lead_custom_fields", "id");
        JoinBuilder leadCustomValues = (JoinBuilder) leadCustomValuesJoin;
        WhereClauses.Expression leadCustomValueSubject = ParcelReader.onThenColumn(leadCustomValues, leadCustomValuesCondition, new Object[0], "lead_custom_field_values", "subject_id");
        leadCustomValueSubject.column("leads", "id");
        WhereClauses.Expression leadCustomValueNotDeleted = ParcelReader.onThenColumn(leadCustomValues, leadCustomValueSubject, new Object[0], "lead_custom_field_values", "deleted_flag");
        leadCustomValueNotDeleted.number(zero);
        WhereClauses.Expression leadCustomPhoneField = ParcelReader.onThenColumn(leadCustomValues, leadCustomValueNotDeleted, new Object[0], "lead_custom_fields", "type");
        leadCustomPhoneField.string(phoneFieldType.getLabel());
        SqlQuery.JoinWhereStep leadCustomPhoneValues = leadCustomValues.where(leadCustomPhoneField);
        WhereClauses.Expression leadCustomPhoneNotDeleted = WhereClauses.column("leads", "deleted_flag");
        leadCustomPhoneNotDeleted.eq();
        leadCustomPhoneNotDeleted.number(zero);
        SqlQuery.Builder leadCustomPhonesWhere = (SqlQuery.Builder) leadCustomPhoneValues;
        leadCustomPhonesWhere.where(leadCustomPhoneNotDeleted, new Object[0]);
        leadPhoneFields = leadCustomPhonesWhere.build();
        // An appointment is visible when appointable = 1, or when its calendar is integrated and
        // the integration status is neither of the two escaped values. A missing integration row
        // gives a NULL status, and NOT IN over NULL is not true, so that arm fails. users is an
        // inner join.
        visibleAppointmentsViewSql = "CREATE VIEW view_visible_appointments AS SELECT appointments.*, calendars.is_primary, users.name AS owner_name  FROM appointments LEFT JOIN calendars ON calendars.id=appointments.calendar_id LEFT JOIN calendar_integrations ON calendars.integration_id=calendar_integrations.id JOIN users ON appointments.user_id=users.id WHERE appointments.appointable=1 OR  (calendars.integrated=1 AND calendar_integrations.status NOT IN  ("
                + DatabaseUtils.sqlEscapeString("disconnected") + ", " + DatabaseUtils.sqlEscapeString("unauthorized")
                + " )  )";
        // The first email branch takes contacts.email and leaves email_type NULL. The type column
        // carries the EmailParticipantType so consumers can tell contacts from leads.
        SqlQuery.Builder contactEmails = SqlQuery.select();
        contactEmails.columns("_id", "id", "is_sales_account");
        contactEmails.table("contacts");
        contactEmails.distinct();
        contactEmails.column("contacts", "name");
        contactEmails.as("name");
        contactEmails.column("contacts", "email");
        contactEmails.as("email");
        contactEmails.column("contacts", "user_id");
        contactEmails.as("owner_id");
        contactEmails.nullValue();
        contactEmails.as("email_type");
        EmailParticipantType contactParticipant = EmailParticipantType.CONTACT;
        contactEmails.value(contactParticipant.getType());
        contactEmails.as("type");
        SqlQuery.FromStep contactEmailsFrom = contactEmails.from("contacts");
        // Requires email IS NOT NULL and email != '' on live contacts. The NULL test alone would
        // still let empty strings through.
        WhereClauses.Expression contactHasEmail = WhereClauses.column("contacts", "email");
        contactHasEmail.is();
        contactHasEmail.not();
        contactHasEmail.nullValue();
        SqlQuery.WhereStep contactsWithEmail = ((SqlQuery.BuilderStep) contactEmailsFrom).where(contactHasEmail, new Object[0]);
        WhereClauses.Expression contactEmailNotEmpty = WhereClauses.column("contacts", "email");
        contactEmailNotEmpty.notEq();
        contactEmailNotEmpty.string("");
        SqlQuery.WhereStep contactsWithNonEmptyEmail = contactsWithEmail.where(contactEmailNotEmpty);
        WhereClauses.Expression contactEmailNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        contactEmailNotDeleted.eq();
        contactEmailNotDeleted.number(zero);
        UnionStep contactEmailsUnion = (UnionStep) contactsWithNonEmptyEmail.where(contactEmailNotDeleted).union();
        contactEmailsUnion.all();
        // Custom-email branch: inner joins to live values and to custom_fields of type email.
        // email_type is the field name, so the UI can label the address.
        SqlQuery.Builder contactCustomEmails = ((UnionBuilder) contactEmailsUnion).thenSelect();
        contactCustomEmails.columns("_id", "id", "is_sales_account");
        contactCustomEmails.table("contacts");
        contactCustomEmails.distinct();
        contactCustomEmails.column("contacts", "name");
        contactCustomEmails.as("name");
        contactCustomEmails.column("custom_fields_values", "value");
        QueryHelpers.asThenColumnAs(contactCustomEmails, "email", "contacts", "user_id", "owner_id");
        contactCustomEmails.column("custom_fields", "name");
        contactCustomEmails.as("email_type");
        contactCustomEmails.value(contactParticipant.getType());
        contactCustomEmails.as("type");
        SqlQuery.JoinStep contactEmailValuesJoin = ((SqlQuery.BuilderStep) contactCustomEmails.from("contacts")).join("custom_fields_values");
        WhereClauses.Expression contactEmailValuesCondition = QueryHelpers.columnsEqual("contacts", "id", "custom_fields_values", "subject_id");
        JoinBuilder contactEmailValues = (JoinBuilder) contactEmailValuesJoin;
        WhereClauses.Expression contactEmailValueNotDeleted = ParcelReader.onThenColumn(contactEmailValues, contactEmailValuesCondition, new Object[0], "custom_fields_values", "deleted_flag");
        contactEmailValueNotDeleted.number(zero);
        contactEmailValues.on(contactEmailValueNotDeleted);
        SqlQuery.JoinStep contactEmailFieldsJoin = contactEmailValues.join("custom_fields");
        WhereClauses.Expression contactEmailFieldsCondition = QueryHelpers.columnsEqual("custom_fields", "id", "custom_fields_values", "custom_field_id");
        JoinBuilder contactEmailCustomFields = (JoinBuilder) contactEmailFieldsJoin;
        WhereClauses.Expression contactEmailField = ParcelReader.onThenColumn(contactEmailCustomFields, contactEmailFieldsCondition, new Object[0], "custom_fields", "type");
        CustomFieldType emailFieldType = CustomFieldType.EMAIL;
        contactEmailField.string(emailFieldType.getLabel());
        WhereClauses.Expression contactCustomEmailNotDeleted = ParcelReader.onThenColumn(contactEmailCustomFields, contactEmailField, new Object[0], "contacts", "deleted_flag");
        contactCustomEmailNotDeleted.number(zero);
        UnionStep contactCustomEmailsUnion = (UnionStep) ((SqlQuery.Builder) contactEmailCustomFields.where(contactCustomEmailNotDeleted)).union();
        contactCustomEmailsUnion.all();
        // Sales-account emails come from live common field values of type email attached to the
        // contact, where the field's resource_type is 'SalesAccount'.
        SqlQuery.Builder salesAccountEmails = ((UnionBuilder) contactCustomEmailsUnion).thenSelect();
        salesAccountEmails.columns("_id", "id", "is_sales_account");
        salesAccountEmails.table("contacts");
        salesAccountEmails.distinct();
        salesAccountEmails.column("contacts", "name");
        salesAccountEmails.as("name");
        salesAccountEmails.column("common_custom_field_values", "value");
        QueryHelpers.asThenColumnAs(salesAccountEmails, "email", "contacts", "user_id", "owner_id");
        salesAccountEmails.column("common_custom_fields", "name");
        salesAccountEmails.as("email_type");
        salesAccountEmails.value(contactParticipant.getType());
        salesAccountEmails.as("type");
        SqlQuery.JoinStep commonEmailValuesJoin = ((SqlQuery.BuilderStep) salesAccountEmails.from("contacts")).join("common_custom_field_values");
        WhereClauses.Expression commonEmailValuesCondition = QueryHelpers.columnsEqual("common_custom_field_values", "resource_id", "contacts", "id");
        JoinBuilder commonEmailValues = (JoinBuilder) commonEmailValuesJoin;
        WhereClauses.Expression commonEmailResourceType = ParcelReader.onThenColumn(commonEmailValues, commonEmailValuesCondition, new Object[0], "common_custom_field_values", "resource_type");
        commonEmailResourceType.string("Contact");
        WhereClauses.Expression commonEmailValueNotDeleted = ParcelReader.onThenColumn(commonEmailValues, commonEmailResourceType, new Object[0], "common_custom_field_values", "deleted_flag");
        commonEmailValueNotDeleted.number(zero);
        commonEmailValues.on(commonEmailValueNotDeleted);
        SqlQuery.JoinStep commonEmailFieldsJoin = commonEmailValues.join("common_custom_fields");
        WhereClauses.Expression commonEmailFieldsCondition = QueryHelpers.columnsEqual("common_custom_fields", "id", "common_custom_field_values", "field_id");
        JoinBuilder commonEmailFields = (JoinBuilder) commonEmailFieldsJoin;
        WhereClauses.Expression commonEmailField = ParcelReader.onThenColumn(commonEmailFields, commonEmailFieldsCondition, new Object[0], "common_custom_fields", "type");
        commonEmailField.string(emailFieldType.getLabel());
        WhereClauses.Expression salesAccountEmailField = ParcelReader.onThenColumn(commonEmailFields, commonEmailField, new Object[0], "common_custom_fields", "resource_type");
        salesAccountEmailField.string("SalesAccount");
        WhereClauses.Expression salesAccountEmailNotDeleted = ParcelReader.onThenColumn(commonEmailFields, salesAccountEmailField, new Object[0], "contacts", "deleted_flag");
        salesAccountEmailNotDeleted.number(zero);
        contactEmailFields = ((SqlQuery.Builder) commonEmailFields.where(salesAccountEmailNotDeleted)).build();
        // Lead emails omit is_sales_account, unlike the contact branches. The lead name uses the
        // shared lead name expression.
        SqlQuery.Builder leadEmails = SqlQuery.select();
        leadEmails.columns("_id", "id");
        leadEmails.table("leads");
        leadEmails.distinct();
        leadEmails.expression(leadName);
        leadEmails.as("name");
        leadEmails.column("leads", "owner_id");
        leadEmails.as("owner_id");
        leadEmails.column("contact_data", "email");
        leadEmails.as("email");
        leadEmails.nullValue();
        leadEmails.as("email_type");
        EmailParticipantType leadParticipant = EmailParticipantType.LEAD;
        leadEmails.value(leadParticipant.getType());
        leadEmails.as("type");
        // The inner join to contact_data carries the non-NULL, non-empty email and live-lead
        // conditions in its ON chain. Because the join is inner, those conditions filter leads
        // exactly as a WHERE would.
        SqlQuery.JoinStep leadEmailDataJoin = ((SqlQuery.BuilderStep) leadEmails.from("leads")).join("contact_data");
        WhereClauses.Expression leadEmailDataCondition = QueryHelpers.columnsEqual("leads", "id", "contact_data", "lead_id");
        JoinBuilder leadEmailData = (JoinBuilder) leadEmailDataJoin;
        leadEmailData.on(leadEmailDataCondition, new Object[0]);
        WhereClauses.Expression leadHasEmail = WhereClauses.column("contact_data", "email");
        leadHasEmail.is();
        leadHasEmail.not();
        leadHasEmail.nullValue();
        leadEmailData.on(leadHasEmail);
        WhereClauses.Expression leadEmailNotEmpty = WhereClauses.column("contact_data", "email");
        leadEmailNotEmpty.notEq();
        leadEmailNotEmpty.string("");
        WhereClauses.Expression leadEmailNotDeleted = ParcelReader.onThenColumn(leadEmailData, leadEmailNotEmpty, new Object[0], "leads", "deleted_flag");
        leadEmailNotDeleted.number(zero);
        leadEmailData.on(leadEmailNotDeleted);
        UnionStep leadEmailsUnion = (UnionStep) leadEmailData.union();
        leadEmailsUnion.all();
        // Lead custom emails use lead_custom_field_values joined to lead_custom_fields of type
        // email, keeping only live values and live leads.
        SqlQuery.Builder leadCustomEmails = ((UnionBuilder) leadEmailsUnion).thenSelect();
        leadCustomEmails.columns("_id", "id");
        leadCustomEmails.table("leads");
        leadCustomEmails.distinct();
        leadCustomEmails.expression(leadName);
        leadCustomEmails.as("name");
        leadCustomEmails.column("leads", "owner_id");
        QueryHelpers.asThenColumnAs(leadCustomEmails, "owner_id", "lead_custom_field_values", "value", "email");
        leadCustomEmails.column("lead_custom_fields", "name");
        leadCustomEmails.as("email_type");
        leadCustomEmails.value(leadParticipant.getType());
        leadCustomEmails.as("type");
        SqlQuery.JoinStep leadEmailValuesJoin = ((SqlQuery.BuilderStep) leadCustomEmails.from("leads")).join("lead_custom_field_values");
        WhereClauses.Expression leadEmailValuesCondition = QueryHelpers.columnsEqual("leads", "id", "lead_custom_field_values", "subject_id");
        JoinBuilder leadEmailValues = (JoinBuilder) leadEmailValuesJoin;
        WhereClauses.Expression leadEmailValueNotDeleted = ParcelReader.onThenColumn(leadEmailValues, leadEmailValuesCondition, new Object[0], "lead_custom_field_values", "deleted_flag");
        leadEmailValueNotDeleted.number(zero);
        leadEmailValues.on(leadEmailValueNotDeleted);
        SqlQuery.JoinStep leadEmailFieldsJoin = leadEmailValues.join("lead_custom_fields");
        WhereClauses.Expression leadEmailFieldsCondition = QueryHelpers.columnsEqual("lead_custom_fields", "id", "lead_custom_field_values", "custom_field_id");
        JoinBuilder leadEmailCustomFields = (JoinBuilder) leadEmailFieldsJoin;
        WhereClauses.Expression leadEmailField = ParcelReader.onThenColumn(leadEmailCustomFields, leadEmailFieldsCondition, new Object[0], "lead_custom_fields", "type");
        leadEmailField.string(emailFieldType.getLabel());
        WhereClauses.Expression leadCustomEmailNotDeleted = ParcelReader.onThenColumn(leadEmailCustomFields, leadEmailField, new Object[0], "leads", "deleted_flag");
        leadCustomEmailNotDeleted.number(zero);
        leadEmailFields = ((SqlQuery.Builder) leadEmailCustomFields.where(leadCustomEmailNotDeleted)).build();
    }

    /**
     * Creates every view on the given database, one execSQL per view, and builds the queries that
     * are not kept as fields. Views that read other views come after them: view_deals before
     * view_contact_deals, view_call_log before view_deal_call_log, view_documents before
     * view_share_requests, and the appointment views in chain order. Each statement is plain
     * CREATE VIEW, so running this on a database that already has the views fails.
     */
    public static void createViews(SQLiteDatabase database) {
        ArrayList<String> phoneLookupQueries = new ArrayList<>();
        Integer zero = 0;
        // Each PhoneLookupSource supplies one SELECT, and the results are joined with UNION, so
        // the lookup view removes identical rows that appear in several sources.
        for (PhoneLookupSource source : PhoneLookupSource.values()) {
            phoneLookupQueries.add(source.query());
        }
        String phoneLookup = TextUtils.join(" UNION ", phoneLookupQueries);
        ArrayList<String> callLogQueries = new ArrayList<>();
        // One SELECT per CallableType. %1$s is the type's table, %2$s the callable_type value
        // stored on calls, and %3$s the column giving the display name. The inner subquery adds
        // user and outcome names to logged calls, and the outer join keeps calls whose callable
        // exists and is live.
        for (CallableType callableType : CallableType.values()) {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = callableType.getTableName();
            formatArgs[1] = callableType.getName();
            formatArgs[2] = callableType.getNameColumn();
            callLogQueries.add(String.format("SELECT calls.*, %1$s._id AS callable_local_id, %3$s AS callable_name FROM (SELECT calls.*, users.name AS user_name, call_outcomes.name AS outcome_name FROM calls LEFT JOIN users ON users.id = calls.user_id LEFT JOIN call_outcomes ON call_outcomes.id = calls.outcome_id WHERE calls.logged=1) AS calls JOIN %1$s ON calls.callable_id = %1$s.id AND calls.callable_type = '%2$s' AND %1$s.deleted_flag = 0",
                    formatArgs));
        }
        // UNION ALL keeps every call row from each branch without a duplicate-removal pass.
        String callLog = TextUtils.join(" UNION ALL ", callLogQueries);
        // Deal call log reads view_call_log and adds the local id of each live deal linked through
        // a live call_association of the deal entity type. A call linked to two deals appears
        // twice.
        String dealCallLog = "SELECT view_call_log.*, deals._id AS deal_local_id FROM view_call_log JOIN call_associations ON call_associations.call_id=view_call_log.id AND call_associations.deleted_flag=0 JOIN deals ON call_associations.entity_id = deals.id AND call_associations.entity_type = '"
                + ProviderContract.CallEntityType.DEAL.getTypeName() + "' AND deals.deleted_flag=0";
        // One row per upload that has a live attachment, grouped by upload_local_id.
        // download_request_id is the count of scheduled download requests, so it is 0 when none
        // exist. The attachable name and local id come from whichever of deals, contacts, leads or
        // repositories matches attachable_type.
        String documents = "SELECT attachments.*, uploads.file_name, uploads.content_type, uploads.file_size, uploads.uuid, uploads.local_uri, uploads.cached, uploads.notified, uploads.download_scheduled_timestamp, uploads.id AS upload_id, uploads._id AS upload_local_id, users.name AS uploader_name, users.id AS uploader_id, COALESCE(deals.name,contacts.name,COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name)) AS attachable_name,COALESCE(deals._id,contacts._id,leads._id,documents_repositories._id) AS local_attachable_id, count(download_requests._id) AS download_request_id FROM uploads JOIN attachments ON attachments.upload_id=uploads.id AND attachments.deleted_flag=0 JOIN users ON attachments.user_id=users.id LEFT OUTER JOIN download_requests ON attachment_local_id=attachments._id AND download_requests.status="
                + DatabaseUtils.sqlEscapeString(ProviderContract.DownloadRequestStatus.SCHEDULED.value)
                + " LEFT JOIN deals ON attachments.attachable_id=deals.id AND attachments.attachable_type="
                + DatabaseUtils.sqlEscapeString(AttachableType.DEAL.getTypeName())
                + " LEFT JOIN contacts ON attachments.attachable_id=contacts.id AND attachments.attachable_type="
                + DatabaseUtils.sqlEscapeString(AttachableType.CONTACT.getTypeName())
                + " LEFT JOIN leads ON attachments.attachable_id=leads.id AND attachments.attachable_type="
                + DatabaseUtils.sqlEscapeString(AttachableType.LEAD.getTypeName())
                + " LEFT JOIN documents_repositories ON attachments.attachable_id=documents_repositories.id AND attachments.attachable_type="
                + DatabaseUtils.sqlEscapeString(AttachableType.DOCUMENT_REPOSITORY.getTypeName()) + " GROUP BY upload_local_id";
        // all_messages merges incoming and outgoing messages into one shape: _id, id, body,
        // conversation_id, message_type, message_date, is_sent, failed. For incoming messages the
        // date is received_at, and is_sent and failed are NULL.
        SqlQuery.Builder incoming = SqlQuery.select();
        incoming.column("_id");
        incoming.column("id");
        incoming.column("body");
        SqlQuery.ColumnStep incomingConversationColumn = incoming.column("conversation_id");
        ProviderContract.Conversations.MessageType incomingType = ProviderContract.Conversations.MessageType.INCOMING;
        SqlQuery.Builder incomingTyped = (SqlQuery.Builder) incomingConversationColumn.expression(WhereClauses.value(incomingType));
        incomingTyped.as("message_type");
        incomingTyped.column("received_at");
        incomingTyped.as("message_date");
        incomingTyped.nullValue();
        incomingTyped.as("is_sent");
        incomingTyped.nullValue();
        incomingTyped.as("failed");
        SqlQuery.FromStep incomingFrom = incomingTyped.from("incoming_messages");
        WhereClauses.Expression incomingNotDeleted = WhereClauses.column("incoming_messages", "deleted_flag");
        incomingNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder incomingWhere = ((SqlQuery.BuilderStep) incomingFrom).builder;
        incomingWhere.where(incomingNotDeleted, new Object[0]);
        // Outgoing branch of the UNION, with the same columns in the same order as the incoming
        // branch.
        SqlQuery.Builder outgoing = ((UnionBuilder) incomingWhere.union()).thenSelect();
        outgoing.column("_id");
        outgoing.column("id");
        outgoing.column("body");
        SqlQuery.Builder outgoingTyped = (SqlQuery.Builder) outgoing.column("conversation_id").expression(WhereClauses.value(ProviderContract.Conversations.MessageType.OUTGOING));
        outgoingTyped.as("message_type");
        // message_date falls back from sent_at to local_sent_at to created_at. For example, an
        // unsent draft with only created_at set still gets a date to sort on.
        outgoingTyped.expression(WhereClauses.coalesce(WhereClauses.column("sent_at"), WhereClauses.column("local_sent_at"), WhereClauses.column("created_at")));
        outgoingTyped.as("message_date");
        WhereClauses.Expression sent = WhereClauses.column("sent_at");
        sent.is();
        sent.not();
        sent.nullValue();
        // is_sent is the boolean expression sent_at IS NOT NULL, which SQLite evaluates to 1 or 0.
        outgoingTyped.expression(sent);
        outgoingTyped.as("is_sent");
        outgoingTyped.column("failed");
        outgoingTyped.as("failed");
        SqlQuery.FromStep outgoingFrom = outgoingTyped.from("outgoing_messages");
        WhereClauses.Expression outgoingNotDeleted = WhereClauses.column("outgoing_messages", "deleted_flag");
        outgoingNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder outgoingWhere = ((SqlQuery.BuilderStep) outgoingFrom).builder;
        outgoingWhere.where(outgoingNotDeleted, new Object[0]);
        SqlQuery allMessages = outgoingWhere.build();
        // Local lead display name with the same fallback as the leads view header. It is used by
        // the conversation and phone-number queries below.
        WhereClauses.Expression leadName = WhereClauses.coalesce(WhereClauses.concat(WhereClauses.column("leads", "first_name"), WhereClauses.value(" "),
                WhereClauses.column("leads", "last_name")), WhereClauses.column("leads", "last_name"), WhereClauses.column("leads", "company_name"));
        // Conversation summary: live conversations with their user (inner join), the contact or
        // lead they concern (type-checked live LEFT JOINs), an unread flag, and the latest
        // message.
        SqlQuery.Builder conversations = SqlQuery.select();
        conversations.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "_id"), WhereClauses.column("leads", "_id")));
        conversations.as("local_entity_id");
        conversations.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "name"), leadName));
        conversations.as("entity_name");
        conversations.column("conversations", "id");
        QueryHelpers.asThenColumnAs(conversations, "id", "conversations", "_id", "_id");
        conversations.column("conversations", "entity_type");
        QueryHelpers.asThenColumnAs(conversations, "entity_type", "conversations", "entity_id", "entity_id");
        // has_unread_messages is NULL for a conversation that has no incoming messages. IFNULL
        // turns that NULL into 0.
        conversations.expression(WhereClauses.ifNull(WhereClauses.column("has_unread_messages"), WhereClauses.number(zero)));
        conversations.as("has_unread_messages");
        conversations.column("message_date");
        conversations.as("last_message_date");
        conversations.column("body");
        conversations.as("last_message_body");
        conversations.column("message_type");
        conversations.as("last_message_type");
        conversations.column("entity_number");
        conversations.column("user_number");
        conversations.column("users", "name");
        QueryHelpers.asThenColumnAs(conversations, "user_name", "users", "is_current_user", "is_current_user");
        SqlQuery.FromStep conversationsFrom = ViewQueryHelpers.columnAsThenFrom(conversations, "conversations", "user_id", "user_id", "conversations");
        WhereClauses.Expression conversationNotDeleted = WhereClauses.column("conversations", "deleted_flag");
        conversationNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder conversationsWhere = ((SqlQuery.BuilderStep) conversationsFrom).builder;
        conversationsWhere.where(conversationNotDeleted, new Object[0]);
        SqlQuery.JoinStep conversationUsersJoin = conversationsWhere.join("users");
        WhereClauses.Expression conversationUser = WhereClauses.column("users", "id");
        conversationUser.equalTo(WhereClauses.column("conversations", "user_id"));
        JoinBuilder conversationUsers = (JoinBuilder) conversationUsersJoin;
        conversationUsers.on(conversationUser, new Object[0]);
        SqlQuery.Builder afterConversationUsers = conversationUsers.builder;
        afterConversationUsers.left();
        SqlQuery.JoinStep conversationContactsJoin = afterConversationUsers.join("contacts");
        WhereClauses.Expression conversationContact = WhereClauses.column("contacts", "id");
        conversationContact.equalTo(WhereClauses.column("conversations", "entity_id"));
        JoinBuilder conversationContacts = (JoinBuilder) conversationContactsJoin;
        conversationContacts.on(conversationContact, new Object[0]);
        WhereClauses.Expression conversationContactType = WhereClauses.column("conversations", "entity_type");
        ProviderContract.Conversations.EntityType contactEntity = ProviderContract.Conversations.EntityType.CONTACT;
        conversationContactType.equalTo(WhereClauses.value(contactEntity.typeLiteral));
        conversationContacts.on(conversationContactType);
        WhereClauses.Expression conversationContactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        conversationContactNotDeleted.equalTo(WhereClauses.number(zero));
        conversationContacts.on(conversationContactNotDeleted);
        SqlQuery.Builder afterConversationContacts = conversationContacts.builder;
        afterConversationContacts.left();
        SqlQuery.JoinStep conversationLeadsJoin = afterConversationContacts.join("leads");
        WhereClauses.Expression conversationLead = WhereClauses.column("leads", "id");
        conversationLead.equalTo(WhereClauses.column("conversations", "entity_id"));
        JoinBuilder conversationLeads = (JoinBuilder) conversationLeadsJoin;
        conversationLeads.on(conversationLead, new Object[0]);
        WhereClauses.Expression conversationLeadType = WhereClauses.column("conversations", "entity_type");
        ProviderContract.Conversations.EntityType leadEntity = ProviderContract.Conversations.EntityType.LEAD;
        conversationLeadType.equalTo(WhereClauses.value(leadEntity.typeLiteral));
        conversationLeads.on(conversationLeadType);
        WhereClauses.Expression conversationLeadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        conversationLeadNotDeleted.equalTo(WhereClauses.number(zero));
        conversationLeads.on(conversationLeadNotDeleted);
        SqlQuery.Builder afterConversationLeads = conversationLeads.builder;
        afterConversationLeads.left();
        // For each conversation, MAX(viewed_at IS NULL) over its live incoming messages is 1 if
        // any message is unviewed. For example, viewed_at values (t, NULL) give MAX(0, 1) = 1. The
        // result is aliased id so the join can use USING(id).
        SqlQuery.Builder unreadMessages = SqlQuery.select();
        unreadMessages.column("conversation_id");
        unreadMessages.as("id");
        WhereClauses.Expression notViewed = WhereClauses.column("viewed_at");
        notViewed.is();
        notViewed.nullValue();
        unreadMessages.expression(WhereClauses.max(notViewed));
        unreadMessages.as("has_unread_messages");
        SqlQuery.FromStep unreadMessagesFrom = unreadMessages.from("incoming_messages");
        WhereClauses.Expression unreadMessageNotDeleted = WhereClauses.column("incoming_messages", "deleted_flag");
        unreadMessageNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder unreadMessagesWhere = ((SqlQuery.BuilderStep) unreadMessagesFrom).builder;
        unreadMessagesWhere.where(unreadMessageNotDeleted, new Object[0]);
        unreadMessagesWhere.groupBy(WhereClauses.column("conversation_id"));
        SqlQuery.JoinStep unreadMessagesJoin = afterConversationLeads.joinSubquery(unreadMessagesWhere);
        SqlQuery.Builder conversationsWithUnread = ((JoinBuilder) unreadMessagesJoin).using(new String[]{"id"});
        // Last-message lookup: all_messages rows, with conversation_id exposed as id, joined to a
        // per-conversation MAX(message_date) on id and message_date. Only messages carrying the
        // latest date are kept for each conversation.
        SqlQuery.Builder lastMessages = SqlQuery.select();
        lastMessages.column("conversation_id");
        lastMessages.as("id");
        lastMessages.column("body");
        lastMessages.column("message_date");
        lastMessages.column("message_type");
        SqlQuery.JoinTypeStep lastMessagesFrom = lastMessages.from(allMessages);
        SqlQuery.Builder latestMessageDates = SqlQuery.select();
        latestMessageDates.column("id");
        latestMessageDates.expression(WhereClauses.max(WhereClauses.column("message_date")));
        latestMessageDates.as("message_date");
        SqlQuery.FromStep latestMessageDatesFrom = latestMessageDates.from(allMessages);
        WhereClauses.Expression conversationIdColumn = WhereClauses.column("conversation_id");
        SqlQuery.Builder latestMessageDatesGrouped = ((SqlQuery.BuilderStep) latestMessageDatesFrom).builder;
        latestMessageDatesGrouped.groupBy(conversationIdColumn);
        SqlQuery.JoinStep latestMessagesJoin = lastMessagesFrom.joinSubquery(latestMessageDatesGrouped);
        // The latest-message rows are attached to the conversation rows by id.
        SqlQuery.JoinStep lastMessageJoin = conversationsWithUnread.joinQuery(((JoinBuilder) latestMessagesJoin).using(new String[]{"id", "message_date"}).build());
        SqlQuery conversationsWithMessages = ((JoinBuilder) lastMessageJoin).using(new String[]{"id"}).build();
        // Lighter conversation list without message data: every conversation column, the user name
        // and avatar URL, and the entity's local id and name.
        SqlQuery.Builder conversationList = SqlQuery.select();
        WhereClauses.Expression contactLocalId = WhereClauses.column("contacts", "_id");
        WhereClauses.Expression leadLocalId = WhereClauses.column("leads", "_id");
        conversationList.expression(WhereClauses.coalesce(contactLocalId, leadLocalId));
        conversationList.as("local_entity_id");
        conversationList.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "name"), leadName));
        conversationList.as("entity_name");
        conversationList.column("users", "name");
        QueryHelpers.asThenColumnAs(conversationList, "user_name", "users", "is_current_user", "is_current_user");
        conversationList.column("user_avatars", "upload_url");
        conversationList.as("user_avatar_url");
        SqlQuery.FromStep conversationListFrom = ((SqlBuilderBase) conversationList.allColumns()).ofTable("conversations").from("conversations");
        WhereClauses.Expression listedConversationNotDeleted = WhereClauses.column("conversations", "deleted_flag");
        listedConversationNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder conversationListWhere = ((SqlQuery.BuilderStep) conversationListFrom).builder;
        conversationListWhere.where(listedConversationNotDeleted, new Object[0]);
        SqlQuery.JoinStep listUsersJoin = conversationListWhere.join("users");
        WhereClauses.Expression listUser = WhereClauses.column("users", "id");
        listUser.equalTo(WhereClauses.column("conversations", "user_id"));
        JoinBuilder listUsers = (JoinBuilder) listUsersJoin;
        listUsers.on(listUser, new Object[0]);
        SqlQuery.Builder afterListUsers = listUsers.builder;
        afterListUsers.left();
        SqlQuery.JoinStep listAvatarsJoin = afterListUsers.join("user_avatars");
        WhereClauses.Expression listAvatar = WhereClauses.column("user_avatars", "user_id");
        listAvatar.equalTo(WhereClauses.column("conversations", "user_id"));
        JoinBuilder listAvatars = (JoinBuilder) listAvatarsJoin;
        listAvatars.on(listAvatar, new Object[0]);
        SqlQuery.Builder afterListAvatars = listAvatars.builder;
        afterListAvatars.left();
        SqlQuery.JoinStep listContactsJoin = afterListAvatars.join("contacts");
        WhereClauses.Expression listContact = WhereClauses.column("contacts", "id");
        listContact.equalTo(WhereClauses.column("conversations", "entity_id"));
        JoinBuilder listContacts = (JoinBuilder) listContactsJoin;
        listContacts.on(listContact, new Object[0]);
        WhereClauses.Expression listContactType = WhereClauses.column("conversations", "entity_type");
        listContactType.equalTo(WhereClauses.value(contactEntity.typeLiteral));
        listContacts.on(listContactType);
        WhereClauses.Expression listContactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        listContactNotDeleted.equalTo(WhereClauses.number(zero));
        listContacts.on(listContactNotDeleted);
        SqlQuery.Builder afterListContacts = listContacts.builder;
        afterListContacts.left();
        SqlQuery.JoinStep listLeadsJoin = afterListContacts.join("leads");
        WhereClauses.Expression listLead = WhereClauses.column("leads", "id");
        listLead.equalTo(WhereClauses.column("conversations", "entity_id"));
        JoinBuilder listLeads = (JoinBuilder) listLeadsJoin;
        listLeads.on(listLead, new Object[0]);
        WhereClauses.Expression listLeadType = WhereClauses.column("conversations", "entity_type");
        listLeadType.equalTo(WhereClauses.value(leadEntity.typeLiteral));
        listLeads.on(listLeadType);
        WhereClauses.Expression listLeadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        listLeadNotDeleted.equalTo(WhereClauses.number(zero));
        listLeads.on(listLeadNotDeleted);
        SqlQuery conversationsView = listLeads.builder.build();
        // Extends the conversations-with-messages query with an inner join to live
        // conversation_associations. A conversation with several associations yields one row per
        // association, and one with none is dropped.
        SqlQuery.Builder withAssociations = conversationsWithMessages.builder.copy();
        withAssociations.column("conversation_associations", "entity_type");
        withAssociations.as("association_entity_type");
        withAssociations.column("conversation_associations", "entity_id");
        withAssociations.as("association_entity_id");
        SqlQuery.JoinStep associationsJoin = withAssociations.join("conversation_associations");
        WhereClauses.Expression associationConversation = WhereClauses.column("conversation_associations", "conversation_id");
        associationConversation.equalTo(WhereClauses.column("conversations", "id"));
        JoinBuilder associations = (JoinBuilder) associationsJoin;
        associations.on(associationConversation, new Object[0]);
        WhereClauses.Expression associationNotDeleted = WhereClauses.column("conversation_associations", "deleted_flag");
        associationNotDeleted.equalTo(WhereClauses.number(zero));
        associations.on(associationNotDeleted);
        SqlQuery conversationsWithAssociations = associations.builder.build();
        // Numbers in gsm_phone_numbers with no live mapping: LEFT JOIN on id and deleted_flag = 0,
        // then keep rows where the mapping side is NULL. The condition is assembled from raw SQL
        // appends.
        SqlQuery.Builder gsmNumbers = ((SqlQuery.BuilderStep) SqlQuery.select().from("gsm_phone_numbers")).builder;
        gsmNumbers.left();
        SqlQuery.JoinStep mappingsJoin = gsmNumbers.join("phone_number_mappings");
        WhereClauses.Expression mappingCondition = WhereClauses.column("gsm_phone_numbers", "id");
        mappingCondition.eq();
        mappingCondition.column("phone_number_mappings", "gsm_phone_number_id");
        mappingCondition.operator("AND");
        mappingCondition.column("phone_number_mappings", "deleted_flag");
        mappingCondition.eq();
        mappingCondition.sql.append(zero.toString());
        JoinBuilder mappings = (JoinBuilder) mappingsJoin;
        mappings.on(mappingCondition, new Object[0]);
        WhereClauses.Expression notMapped = WhereClauses.column("phone_number_mappings", "gsm_phone_number_id");
        notMapped.is();
        notMapped.nullValue();
        SqlQuery.Builder unmappedWhere = mappings.builder;
        unmappedWhere.where(notMapped, new Object[0]);
        SqlQuery unmappedNumbers = unmappedWhere.build();
        // Starts from the unmapped numbers and also requires no mapping suggestion at all, through
        // a LEFT JOIN whose NULL side marks absence.
        SqlQuery.Builder unmatched = unmappedNumbers.builder.copy();
        unmatched.left();
        SqlQuery.JoinStep unmatchedSuggestionsJoin = unmatched.join("phone_number_mapping_suggestions");
        WhereClauses.Expression unmatchedSuggestionsCondition = QueryHelpers.columnsEqual("gsm_phone_numbers", "id", "phone_number_mapping_suggestions",
                "gsm_phone_number_id");
        JoinBuilder unmatchedSuggestions = (JoinBuilder) unmatchedSuggestionsJoin;
        unmatchedSuggestions.on(unmatchedSuggestionsCondition, new Object[0]);
        WhereClauses.Expression noSuggestion = WhereClauses.column("phone_number_mapping_suggestions", "gsm_phone_number_id");
        noSuggestion.is();
        noSuggestion.nullValue();
        SqlQuery.Builder noSuggestionWhere = unmatchedSuggestions.builder;
        noSuggestionWhere.where(noSuggestion, new Object[0]);
        SqlQuery unmappedUnmatched = noSuggestionWhere.build();
        // Unmapped numbers joined with their actionable suggestions (actionable = 1). Each
        // suggestion resolves to a live contact or lead of the suggested entity_type, exposing
        // callable id, local id, name, organisation flag (0 for leads) and company as subtitle.
        SqlQuery.Builder matched = ((SqlBuilderBase) unmappedNumbers.builder.copy().allColumns()).ofTable("gsm_phone_numbers");
        matched.column("phone_number_mapping_suggestions", "entity_type");
        matched.as("callable_type");
        WhereClauses.Expression contactId = WhereClauses.column("contacts", "id");
        WhereClauses.Expression leadId = WhereClauses.column("leads", "id");
        matched.expression(WhereClauses.coalesce(contactId, leadId));
        matched.as("callable_id");
        matched.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "_id"), WhereClauses.column("leads", "_id")));
        matched.as("callable_local_id");
        matched.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "name"), leadName));
        matched.as("callable_name");
        matched.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "is_organisation"), WhereClauses.number(zero)));
        matched.as("callable_is_organization");
        matched.expression(WhereClauses.coalesce(WhereClauses.column("contacts", "company_name"), WhereClauses.column("leads", "company_name")));
        matched.as("entity_subtitle");
        SqlQuery.JoinStep matchedSuggestionsJoin = matched.join("phone_number_mapping_suggestions");
        WhereClauses.Expression matchedSuggestionsCondition = QueryHelpers.columnsEqual("gsm_phone_numbers", "id", "phone_number_mapping_suggestions",
                "gsm_phone_number_id");
        JoinBuilder matchedSuggestions = (JoinBuilder) matchedSuggestionsJoin;
        WhereClauses.Expression actionableSuggestion = ParcelReader.onThenColumn(matchedSuggestions, matchedSuggestionsCondition, new Object[0], "phone_number_mapping_suggestions", "actionable");
        Integer one = 1;
        actionableSuggestion.sql.append(one.toString());
        matchedSuggestions.on(actionableSuggestion);
        SqlQuery.Builder afterMatchedSuggestions = matchedSuggestions.builder;
        afterMatchedSuggestions.left();
        SqlQuery.JoinStep suggestedContactsJoin = afterMatchedSuggestions.join("contacts");
        WhereClauses.Expression suggestedContact = WhereClauses.column("contacts", "id");
        suggestedContact.equalTo(WhereClauses.column("phone_number_mapping_suggestions", "entity_id"));
        JoinBuilder suggestedContacts = (JoinBuilder) suggestedContactsJoin;
        WhereClauses.Expression suggestedContactType = ParcelReader.onThenColumn(suggestedContacts, suggestedContact, new Object[0], "phone_number_mapping_suggestions", "entity_type");
        CallableType contactCallable = CallableType.CONTACT;
        suggestedContactType.string(contactCallable.getName());
        suggestedContacts.on(suggestedContactType);
        WhereClauses.Expression suggestedContactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        suggestedContactNotDeleted.equalTo(WhereClauses.number(zero));
        suggestedContacts.on(suggestedContactNotDeleted);
        SqlQuery.Builder afterSuggestedContacts = suggestedContacts.builder;
        afterSuggestedContacts.left();
        SqlQuery.JoinStep suggestedLeadsJoin = afterSuggestedContacts.join("leads");
        WhereClauses.Expression suggestedLead = WhereClauses.column("leads", "id");
        suggestedLead.equalTo(WhereClauses.column("phone_number_mapping_suggestions", "entity_id"));
        JoinBuilder suggestedLeads = (JoinBuilder) suggestedLeadsJoin;
        WhereClauses.Expression suggestedLeadType = ParcelReader.onThenColumn(suggestedLeads, suggestedLead, new Object[0], "phone_number_mapping_suggestions", "entity_type");
        CallableType leadCallable = CallableType.LEAD;
        suggestedLeadType.string(leadCallable.getName());
        suggestedLeads.on(suggestedLeadType);
        WhereClauses.Expression suggestedLeadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        suggestedLeadNotDeleted.equalTo(WhereClauses.number(zero));
        suggestedLeads.on(suggestedLeadNotDeleted);
        SqlQuery suggestedCallables = suggestedLeads.builder.build();
        // Keeps only suggestions marked preferred = 1, giving the numbers that have a preferred
        // callable.
        SqlQuery.Builder singlePreferred = suggestedCallables.builder.copy();
        WhereClauses.Expression preferredSuggestion = WhereClauses.column("phone_number_mapping_suggestions", "preferred");
        preferredSuggestion.eq();
        preferredSuggestion.sql.append(one.toString());
        singlePreferred.where(preferredSuggestion);
        SqlQuery unmappedWithSinglePreferred = singlePreferred.build();
        // Keeps numbers whose id is in the set of suggested numbers EXCEPT those with a preferred
        // suggestion. For example, a number with two suggestions and neither preferred stays,
        // while a number with one preferred suggestion is removed.
        SqlQuery.Builder ambiguouslyMatched = suggestedCallables.builder.copy();
        WhereClauses.Expression gsmNumberId = WhereClauses.column("gsm_phone_numbers", "id");
        SqlQuery.Builder numbersWithoutPreferred = SqlQuery.select();
        numbersWithoutPreferred.clause.distinct = true;
        SqlQuery.Builder suggestedNumbers = ((SqlQuery.BuilderStep) numbersWithoutPreferred.from("phone_number_mapping_suggestions")).builder;
        suggestedNumbers.column("gsm_phone_number_id");
        UnionBuilder except = (UnionBuilder) suggestedNumbers.nextSelect();
        except.operator = "EXCEPT";
        SqlQuery.Builder preferredNumbers = ((SqlQuery.BuilderStep) except.thenSelect().from("phone_number_mapping_suggestions")).builder;
        preferredNumbers.column("gsm_phone_number_id");
        WhereClauses.Expression preferredOnly = WhereClauses.column("preferred");
        preferredOnly.eq();
        preferredOnly.sql.append(one.toString());
        preferredNumbers.where(preferredOnly);
        gsmNumberId.in(preferredNumbers);
        ambiguouslyMatched.where(gsmNumberId);
        SqlQuery unmappedWithAmbiguousMatches = ambiguouslyMatched.build();
        // Calls whose callable is not a live contact or lead. callable_name is set to the phone
        // number so the list still has a label.
        SqlQuery.Builder unmatchedCalls = ((SqlQuery.BuilderStep) SqlQuery.select().allColumns()).builder;
        unmatchedCalls.column("phone_number");
        unmatchedCalls.as("callable_name");
        SqlQuery.Builder unmatchedCallsFrom = ((SqlQuery.BuilderStep) unmatchedCalls.from("calls")).builder;
        // NATURAL LEFT JOIN matches calls to the presence list on every column name they share, so
        // callable_id and callable_type select the record, and unmatched calls keep NULL presence
        // columns.
        unmatchedCallsFrom.natural();
        unmatchedCallsFrom.left();
        // Presence list: the id and type of every live contact, UNION ALL every live lead.
        // is_present is a constant non-NULL marker, so after the join a NULL is_present means no
        // live record matched.
        SqlQuery.Builder presentContacts = SqlQuery.select();
        presentContacts.column("contacts", "id");
        presentContacts.as("callable_id");
        presentContacts.value(contactCallable.getName());
        presentContacts.as("callable_type");
        presentContacts.value("is_present");
        presentContacts.as("is_present");
        SqlQuery.FromStep presentContactsFrom = presentContacts.from("contacts");
        WhereClauses.Expression presentContactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        presentContactNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder presentContactsWhere = ((SqlQuery.BuilderStep) presentContactsFrom).builder;
        presentContactsWhere.where(presentContactNotDeleted, new Object[0]);
        UnionStep presentCallablesUnion = (UnionStep) presentContactsWhere.union();
        presentCallablesUnion.operator = "UNION ALL";
        SqlQuery.Builder presentLeads = ((UnionBuilder) presentCallablesUnion).thenSelect();
        presentLeads.column("leads", "id");
        presentLeads.as("callable_id");
        presentLeads.value(leadCallable.getName());
        presentLeads.as("callable_type");
        presentLeads.value("is_present");
        presentLeads.as("is_present");
        SqlQuery.FromStep presentLeadsFrom = presentLeads.from("leads");
        WhereClauses.Expression presentLeadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        presentLeadNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder presentLeadsWhere = ((SqlQuery.BuilderStep) presentLeadsFrom).builder;
        presentLeadsWhere.where(presentLeadNotDeleted, new Object[0]);
        SqlQuery.WhereStep unmatchedCallsJoin = unmatchedCallsFrom.joinSubquery(presentLeadsWhere);
        WhereClauses.Expression unmatchedCallNotDeleted = WhereClauses.column("calls", "deleted_flag");
        unmatchedCallNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.WhereStep liveUnmatchedCalls = unmatchedCallsJoin.where(unmatchedCallNotDeleted);
        WhereClauses.Expression unmatchedCallLogged = WhereClauses.column("calls", "logged");
        QueryHelpers.equalsNumber(1, unmatchedCallLogged);
        SqlQuery.WhereStep loggedUnmatchedCalls = liveUnmatchedCalls.where(unmatchedCallLogged);
        // The remaining filters keep live, logged calls (deleted_flag = 0, logged = 1) whose
        // presence marker is NULL.
        WhereClauses.Expression callableMissing = WhereClauses.column("is_present");
        callableMissing.is();
        callableMissing.nullValue();
        SqlQuery callsUnmatched = loggedUnmatchedCalls.where(callableMissing).build();
        // All live logged calls, NATURAL LEFT JOINed to live contacts and leads through
        // callable_id and callable_type. When no record matches, callable_name falls back to the
        // phone number. For example, an unknown caller shows its number.
        SqlQuery.Builder allCalls = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("calls");
        allCalls.expression(WhereClauses.ifNull(WhereClauses.column("callable_name"), WhereClauses.column("phone_number")));
        allCalls.as("callable_name");
        allCalls.column("callable_local_id");
        SqlQuery.Builder allCallsFrom = ((SqlQuery.BuilderStep) allCalls.from("calls")).builder;
        allCallsFrom.natural();
        allCallsFrom.left();
        SqlQuery.Builder callableContacts = SqlQuery.select();
        callableContacts.column("contacts", "_id");
        callableContacts.as("callable_local_id");
        callableContacts.column("contacts", "name");
        QueryHelpers.asThenColumnAs(callableContacts, "callable_name", "contacts", "id", "callable_id");
        callableContacts.value(contactCallable.getName());
        callableContacts.as("callable_type");
        SqlQuery.FromStep callableContactsFrom = callableContacts.from("contacts");
        WhereClauses.Expression callableContactNotDeleted = WhereClauses.column("contacts", "deleted_flag");
        callableContactNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder callableContactsWhere = ((SqlQuery.BuilderStep) callableContactsFrom).builder;
        callableContactsWhere.where(callableContactNotDeleted, new Object[0]);
        UnionStep callablesUnion = (UnionStep) callableContactsWhere.union();
        callablesUnion.operator = "UNION ALL";
        SqlQuery.Builder callableLeads = ((UnionBuilder) callablesUnion).thenSelect();
        callableLeads.column("leads", "_id");
        callableLeads.as("callable_local_id");
        callableLeads.expression(FeedQueries.leadFullNameExpression);
        callableLeads.as("callable_name");
        callableLeads.column("leads", "id");
        callableLeads.as("callable_id");
        callableLeads.value(leadCallable.getName());
        callableLeads.as("callable_type");
        SqlQuery.FromStep callableLeadsFrom = callableLeads.from("leads");
        WhereClauses.Expression callableLeadNotDeleted = WhereClauses.column("leads", "deleted_flag");
        callableLeadNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.Builder callableLeadsWhere = ((SqlQuery.BuilderStep) callableLeadsFrom).builder;
        callableLeadsWhere.where(callableLeadNotDeleted, new Object[0]);
        SqlQuery.WhereStep allCallsJoin = allCallsFrom.joinSubquery(callableLeadsWhere);
        WhereClauses.Expression callNotDeleted = WhereClauses.column("calls", "deleted_flag");
        callNotDeleted.equalTo(WhereClauses.number(zero));
        SqlQuery.WhereStep liveCalls = allCallsJoin.where(callNotDeleted);
        WhereClauses.Expression callLogged = WhereClauses.column("calls", "logged");
        QueryHelpers.equalsNumber(1, callLogged);
        SqlQuery allCallsQuery = liveCalls.where(callLogged).build();
        // A SQLite view cannot take bound parameters, so each compiled query is required to have
        // an empty argument list before its SQL is embedded in CREATE VIEW. The message passed to
        // require describes that case.
        SqlQuery.SqlCompiledQuery allMessagesSql = allMessages.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) allMessagesSql.args).isEmpty());
        database.execSQL("CREATE VIEW all_messages AS " + allMessagesSql.sql);
        SqlQuery.SqlCompiledQuery conversationsSql = conversationsView.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) conversationsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_conversations AS " + conversationsSql.sql);
        SqlQuery.SqlCompiledQuery conversationsWithAssociationsSql = conversationsWithAssociations.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) conversationsWithAssociationsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_conversations_with_associations AS " + conversationsWithAssociationsSql.sql);
        SqlQuery.SqlCompiledQuery conversationsWithMessagesSql = conversationsWithMessages.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) conversationsWithMessagesSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_conversations_with_messages AS " + conversationsWithMessagesSql.sql);
        // The leads, deals and contacts views are the stored base queries plus the count columns
        // from addActionableItemsCounts, compiled at this point.
        SqlQuery.Builder leadsWithCounts = leadsView.builder.copy();
        addActionableItemsCounts(leadsWithCounts, FilterableModel.LEAD);
        SqlQuery.SqlCompiledQuery leadsSql = leadsWithCounts.build().builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) leadsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_leads AS " + leadsSql.sql);
        // Lists every lead status with the number of its live leads. The LEFT OUTER JOIN and
        // COUNT(leads.id) give 0 for statuses without leads. Rows are ordered new first, qualified
        // before unqualified, then by position.
        database.execSQL(" CREATE VIEW view_lead_statuses_with_counts AS SELECT lead_statuses.id AS id, lead_statuses.name AS name, lead_statuses.is_unqualified AS is_unqualified,  COUNT(leads.id) AS lead_count FROM lead_statuses LEFT OUTER JOIN leads ON leads.status_id=lead_statuses.id AND leads.deleted_flag=0 GROUP BY lead_statuses.id ORDER BY lead_statuses.is_new DESC, lead_statuses.is_unqualified ASC, lead_statuses.position ASC");
        SqlQuery.Builder dealsWithCounts = dealsView.builder.copy();
        addActionableItemsCounts(dealsWithCounts, FilterableModel.DEAL);
        SqlQuery.SqlCompiledQuery dealsSql = dealsWithCounts.build().builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) dealsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_deals AS " + dealsSql.sql);
        SqlQuery.Builder contactsWithCounts = contactsView.builder.copy();
        addActionableItemsCounts(contactsWithCounts, FilterableModel.CONTACT);
        SqlQuery.SqlCompiledQuery contactsSql = contactsWithCounts.build().builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) contactsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_contacts AS " + contactsSql.sql);
        // Contact header and subheader: NULLIF turns an empty last_name into NULL, and such
        // contacts get ''. Otherwise the subheader is 'title at company', falling back to company
        // or title alone. For example, title 'CTO' with no company gives 'CTO'.
        database.execSQL("CREATE VIEW view_contacts_info AS    SELECT contacts.*, contacts.name AS header,      CASE        WHEN NULLIF(contacts.last_name, '') IS NULL THEN ''        ELSE COALESCE (     contacts.title || ' at ' || companies.name,     companies.name,     contacts.title )      END AS subheader FROM contacts LEFT JOIN contacts AS companies ON companies.id = contacts.contact_id");
        SqlQuery.SqlCompiledQuery notesSql = notesView.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) notesSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_notes AS " + notesSql.sql);
        SqlQuery.SqlCompiledQuery tasksSql = tasksView.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) tasksSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_tasks AS " + tasksSql.sql);
        database.execSQL(attachablesViewSql);
        // Pairs each deal from view_deals with its linked contacts: the deal_contacts rows plus
        // the deal's own account. UNION drops the duplicate when the account is also listed. LEFT
        // NATURAL JOIN on id repeats a deal once per linked contact.
        database.execSQL("CREATE VIEW view_contact_deals AS SELECT * FROM view_deals LEFT NATURAL JOIN (SELECT deal_contacts.deal_id AS id,deal_contacts.contact_id FROM deal_contacts UNION SELECT deals.id,deals.deal_account_id FROM deals)");
        database.execSQL("CREATE VIEW phone_lookup AS " + phoneLookup);
        database.execSQL("CREATE VIEW view_call_log AS " + callLog);
        database.execSQL("CREATE VIEW view_deal_call_log AS " + dealCallLog);
        database.execSQL("CREATE VIEW view_documents AS " + documents);
        // ready is 1 when every listed document is cached. For example, 3 documents with cached 1,
        // 1, 0 give COUNT 3 and SUM 2, so ready is 0. A request with no listed documents has SUM
        // NULL, so ready is NULL.
        database.execSQL("CREATE VIEW view_share_requests AS  SELECT share_document_requests.*, CAST(COUNT(*) = SUM(view_documents.cached) AS INTEGER) AS ready FROM share_document_requests LEFT JOIN share_document_lists ON share_document_lists.share_request_id=share_document_requests._id LEFT JOIN view_documents ON share_document_lists.local_attachment_id=view_documents._id GROUP BY share_document_requests._id");
        // Joins each download request to its attachment and upload for the file details. Both
        // joins are inner, so requests whose attachment or upload row is missing are not listed.
        database.execSQL("CREATE VIEW view_donwload_requests_with_info AS SELECT download_requests._id AS _id, uploads.uuid AS uuid, uploads.local_uri AS local_uri, attachments.attachable_id AS attachable_id, attachments.attachable_type AS attachable_type, download_requests.attachment_local_id  AS attachment_local_id, download_requests.failed_attempt_count  AS failed_attempt_count, download_requests.finished_at  AS finished_at, download_requests.status  AS status, uploads.cached AS cached_already, attachments.upload_id AS upload_id, uploads._id AS upload_local_id, uploads.file_name AS file_name, uploads.content_type AS content_type, uploads.file_size AS file_size FROM download_requests JOIN attachments ON download_requests.attachment_local_id=attachments._id JOIN uploads ON attachments.upload_id=uploads.id");
        SqlQuery.SqlCompiledQuery contactPhoneFieldsSql = contactPhoneFields.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) contactPhoneFieldsSql.args).isEmpty());
        database.execSQL("CREATE VIEW contact_phone_fields AS " + contactPhoneFieldsSql.sql);
        SqlQuery.SqlCompiledQuery leadPhoneFieldsSql = leadPhoneFields.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) leadPhoneFieldsSql.args).isEmpty());
        database.execSQL("CREATE VIEW lead_phone_fields AS " + leadPhoneFieldsSql.sql);
        SqlQuery.SqlCompiledQuery contactEmailFieldsSql = contactEmailFields.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) contactEmailFieldsSql.args).isEmpty());
        database.execSQL(ValueMapper.concatStrings("CREATE VIEW ", "contact_email_fields", " AS ").append(contactEmailFieldsSql.sql).toString());
        SqlQuery.SqlCompiledQuery leadEmailFieldsSql = leadEmailFields.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) leadEmailFieldsSql.args).isEmpty());
        database.execSQL("CREATE VIEW lead_email_fields AS " + leadEmailFieldsSql.sql);
        database.execSQL(visibleAppointmentsViewSql);
        // All-day events are moved to local day boundaries. With T the UTC midnight of the stored
        // date in seconds and the device at UTC+2, 'localtime' gives T+7200, and 2T-(T+7200) =
        // T-7200 is local midnight. The end uses the next day's midnight minus 1 second. Timed
        // events keep start_at and end_at.
        database.execSQL("CREATE VIEW view_appointments_adjusted_time AS SELECT _id, id, created_at, updated_at, deleted_flag, modified_flag, all_day, reminder_offset, calendar_id, name, description, appointable, location, user_id, creator_id, originally_created_at, created_via, public, send_updates, owner_name, start_at AS real_start_at, (CASE all_day WHEN 0 THEN start_at ELSE (2 * strftime('%s', date(start_at / 1000, 'unixepoch')) - strftime('%s', date(start_at / 1000, 'unixepoch'), 'localtime')) * 1000 END) AS start_at, (CASE all_day WHEN 0 THEN end_at ELSE (2 * strftime('%s', date(end_at / 1000, 'unixepoch', '+1 day')) - strftime('%s', date(end_at / 1000, 'unixepoch', '+1 day'), 'localtime') - 1) * 1000 END) AS end_at, is_primary FROM view_visible_appointments");
        // alarm_time is start_at minus reminder_offset minutes in milliseconds. For example, an
        // offset of 15 fires 900000 ms before the adjusted start. Only live appointments with a
        // reminder that are appointable or on the primary calendar are included.
        database.execSQL("CREATE VIEW view_appointments_alarms AS SELECT *, start_at - reminder_offset * 60000 AS alarm_time FROM view_appointments_adjusted_time WHERE deleted_flag = 0 AND reminder_offset IS NOT NULL AND (appointable = 1  OR is_primary = 1)");
        // The three marker views are created through ViewDefinition, which receives the view name
        // and the query and creates the view on the database, instead of the compile-and-execSQL
        // pattern used elsewhere.
        ViewDefinition contactMarkersView = new ViewDefinition();
        contactMarkersView.name = "contacts_for_markers";
        contactMarkersView.query(contactsForMarkers.builder.copy()).create(database);
        ViewDefinition dealMarkersView = new ViewDefinition();
        dealMarkersView.name = "deals_for_markers";
        dealMarkersView.query(dealsForMarkers.builder.copy()).create(database);
        ViewDefinition leadMarkersView = new ViewDefinition();
        leadMarkersView.name = "leads_for_markers";
        leadMarkersView.query(leadsForMarkers.builder.copy()).create(database);
        // Three views over unmapped GSM numbers: those with no suggestion at all, those whose
        // suggestions include no preferred one, and those with a preferred suggestion.
        SqlQuery.SqlCompiledQuery unmappedUnmatchedSql = unmappedUnmatched.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) unmappedUnmatchedSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_unmapped_unmatched AS " + unmappedUnmatchedSql.sql);
        SqlQuery.SqlCompiledQuery ambiguousSql = unmappedWithAmbiguousMatches.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) ambiguousSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_unmapped_with_ambigously_matched_callables AS " + ambiguousSql.sql);
        SqlQuery.SqlCompiledQuery singlePreferredSql = unmappedWithSinglePreferred.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) singlePreferredSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_unmapped_with_single_preferred_matched_callable AS " + singlePreferredSql.sql);
        SqlQuery.SqlCompiledQuery callsUnmatchedSql = callsUnmatched.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) callsUnmatchedSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_calls_unmatched AS " + callsUnmatchedSql.sql);
        SqlQuery.SqlCompiledQuery allCallsSql = allCallsQuery.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) allCallsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_all_calls AS " + allCallsSql.sql);
        // Task alarm time is due_date minus reminder_offset minutes in milliseconds. For example,
        // an offset of 10 gives due_date - 600000. Only tasks with a due date and remind != 0 are
        // listed; a NULL offset yields a NULL alarm_time.
        SqlQuery.Builder taskAlarms = ((SqlQuery.BuilderStep) SqlQuery.select().allColumns()).builder;
        taskAlarms.column("due_date-(reminder_offset * 60 * 1000)");
        taskAlarms.as("alarm_time");
        SqlQuery.FromStep taskAlarmsFrom = taskAlarms.from("tasks");
        WhereClauses.Expression hasDueDate = WhereClauses.column("due_date");
        hasDueDate.is();
        hasDueDate.not();
        hasDueDate.nullValue();
        SqlQuery.Builder taskAlarmsWhere = ((SqlQuery.BuilderStep) taskAlarmsFrom).builder;
        taskAlarmsWhere.where(hasDueDate, new Object[0]);
        WhereClauses.Expression remindEnabled = WhereClauses.column("remind");
        WhereClauses.Expression zeroValue = WhereClauses.number(zero);
        remindEnabled.notEq();
        remindEnabled.append(zeroValue);
        taskAlarmsWhere.where(remindEnabled);
        SqlQuery taskAlarmsQuery = taskAlarmsWhere.build();
        SqlQuery.SqlCompiledQuery taskAlarmsSql = taskAlarmsQuery.builder.compile();
        Preconditions.require("Cannot use query with bound args for View creation", ((ArrayList<?>) taskAlarmsSql.args).isEmpty());
        database.execSQL("CREATE VIEW view_task_alarms AS " + taskAlarmsSql.sql);
        // Each user with the name of the team it belongs to (user_teams, team_names).
        database.execSQL("CREATE VIEW view_user_teams AS SELECT users.id AS user_id_alias, teams.team_name AS team_name FROM users JOIN teams ON teams.id=users.team_id");
    }

    /**
     * Adds one column per ItemType to the given query, each named after that item's table and
     * holding the matching actionable_items_counts.value. Each count comes from a separate LEFT
     * JOIN, so the row count is unchanged when at most one count row matches, and the column is
     * NULL when no count row exists.
     */
    public static void addActionableItemsCounts(SqlQuery.Builder builder, FilterableModel targetType) {
        for (ItemType itemType : ItemType.values()) {
            // The item's table name serves both as the alias of this join and as the output column
            // name. Every alias must be unique within the query, because the same table is joined
            // once per item type.
            String alias = itemType.getTableName();
            builder.column(alias, "value");
            builder.as(alias);
            builder.left();
            JoinBuilder counts = (JoinBuilder) builder.join("actionable_items_counts");
            // The join's ON chain requires three matches: the aliased row's actionable_type equals
            // the item's enum name, its resource_type equals the target model's resource type, and
            // its resource_id equals the id of the target table (for example leads.id for
            // FilterableModel.LEAD).
            WhereClauses.Expression actionableType = ViewQueryHelpers.aliasedComparison(counts, alias, alias, "actionable_type", "==");
            actionableType.string(itemType.name());
            counts.on(actionableType);
            WhereClauses.Expression resourceType = WhereClauses.column(alias, "resource_type");
            resourceType.operator("==");
            resourceType.string(targetType.getResourceType());
            counts.on(resourceType);
            WhereClauses.Expression resourceId = WhereClauses.column(targetType.getTableName(), "id");
            resourceId.operator("==");
            resourceId.column(alias, "resource_id");
            counts.on(resourceId);
        }
    }
}
