/*
 * Routes task content URIs to query, update and insert handlers; the constructor registers the
 * task list, all tasks, a single task, tasks under a contact, deal or lead, task alarms, and
 * counts by taskable type. Tasks under a parent are read from view_tasks, either by the task's own
 * taskable or through a join on task_associations, depending on activity-propagation settings
 * carried in the URI. Inserting under a parent first inserts the task through the content
 * resolver, then writes one batch holding a primary association to that parent and rows derived
 * from related links. Ids from the URI pass through idMapper before they are compared with
 * association columns.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.handlers.UriPath;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.Task2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.files.downloader.ResourceLinkMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;

import app.filters.FilterableModel;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.OperationApplier;

import app.relations.NoteEntityField;
import app.relations.RelatedEntityLoader;

import app.telderen.SmartFilterQueryHandler;

import sql.WhereClauses;
import sql.SqlQuery;

import app.content.sources.SwitchFunction;

import com.google.common.base.Joiner;

import provider.ChangeUriResolver;
import provider.DelegatingContentUriHandler;

import provider.UriRequest;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;

public final class TasksHandler extends BaseTableHandler {

    /**
     * Applies smart-filter conditions to every view_tasks query built by ViewTasksQueryHandler,
     * and through inheritance by TaskAssociationsQueryHandler.
     */
    public final SmartFilterQueryHandler notifier;

    public TasksHandler(final ContentResolver contentResolver,
                        final SQLiteOpenHelper databaseHelper,
                        final SmartFilterQueryHandler notifier,
                        final ChangeUriResolver changeUriResolver,
                        DelegatingContentUriHandler uriHandler) {
        super(databaseHelper, contentResolver, changeUriResolver);

        this.notifier = notifier;

        // Only the single-task route below is given this update handler; the other routes
        // registered here set none.
        TaskableLinkUpdateHandler linkUpdateHandler = new TaskableLinkUpdateHandler(this, uriHandler);

        UriPath tasksPath = pathFor(Task2.class);
        Uri[] tasksChangeUris = new Uri[0];
        ViewTasksQueryHandler viewTasksHandler = new ViewTasksQueryHandler();
        HashMap handlers = this.handlers;
        // The route code is the handlers map's current size, so each registration takes the next
        // integer as long as entries are only added; the UriMatcher code and the map key must be
        // equal for a matched URI to find its Route, e.g. with three routes already present this
        // one becomes code 3.
        int tasksIndex = handlers.size();
        UriMatcher uriMatcher = this.uriMatcher;
        String tasksPathString = Joiner.on("/").join((ArrayList) tasksPath.segments);
        uriMatcher.addURI(authority, tasksPathString, tasksIndex);
        // Only a query handler is supplied; the other handler slots are null and the change-URI
        // array is empty.
        handlers.put(tasksIndex, new Route(this.contentResolver, viewTasksHandler, null, null, null, null, tasksChangeUris));

        UriPath allTasksPath = pathFor(Task2.class);
        allTasksPath.appendSegment("all_tasks");
        HandlerRegistrations allTasksSpec = new HandlerRegistrations();
        allTasksSpec.setView("view_tasks");
        register(allTasksPath, allTasksSpec);

        UriPath taskItemPath = pathFor(Task2.class);
        taskItemPath.appendIdSegment();
        HandlerRegistrations taskItemSpec = new HandlerRegistrations();
        taskItemSpec.setView("view_tasks");
        taskItemSpec.setUpdateHandler(linkUpdateHandler);
        register(taskItemPath, taskItemSpec);

        // Contacts, deals and leads get identical query, insert and MIME settings, differing only
        // in the parent model, so modelTypeName must accept each parent class registered here.
        UriPath contactTasksPath = pathFor(Account2.class);
        contactTasksPath.appendIdSegment();
        contactTasksPath.appendEntity(Task2.class);
        HandlerRegistrations contactTasksSpec = new HandlerRegistrations();
        contactTasksSpec.setQueryHandler(new TaskAssociationsQueryHandler());
        contactTasksSpec.setInsertHandler(new TaskInsertHandler());
        contactTasksSpec.setMimeType("vnd.android.cursor.dir/vnd.pipejump.tasks");
        register(contactTasksPath, contactTasksSpec);

        UriPath dealTasksPath = pathFor(Deal.class);
        dealTasksPath.appendIdSegment();
        dealTasksPath.appendEntity(Task2.class);
        HandlerRegistrations dealTasksSpec = new HandlerRegistrations();
        dealTasksSpec.setQueryHandler(new TaskAssociationsQueryHandler());
        dealTasksSpec.setInsertHandler(new TaskInsertHandler());
        dealTasksSpec.setMimeType("vnd.android.cursor.dir/vnd.pipejump.tasks");
        register(dealTasksPath, dealTasksSpec);

        UriPath leadTasksPath = pathFor(Lead2.class);
        leadTasksPath.appendIdSegment();
        leadTasksPath.appendEntity(Task2.class);
        HandlerRegistrations leadTasksSpec = new HandlerRegistrations();
        leadTasksSpec.setQueryHandler(new TaskAssociationsQueryHandler());
        leadTasksSpec.setInsertHandler(new TaskInsertHandler());
        leadTasksSpec.setMimeType("vnd.android.cursor.dir/vnd.pipejump.tasks");
        register(leadTasksPath, leadTasksSpec);

        UriPath alarmsPath = pathFor(Task2.class);
        alarmsPath.appendSegment("alarms");
        HandlerRegistrations alarmsSpec = new HandlerRegistrations();
        alarmsSpec.setView("view_task_alarms");
        register(alarmsPath, alarmsSpec);

        UriPath countPath = pathFor(Task2.class);
        countPath.appendSegment("count_by_taskable_type");
        Uri[] countChangeUris = new Uri[0];
        // Registered by hand like the task list route, using the same size-based code scheme so
        // its code cannot collide with earlier routes.
        TaskableTypeQueryHandler countHandler = new TaskableTypeQueryHandler(this);
        HashMap countHandlers = this.handlers;
        int countIndex = countHandlers.size();
        UriMatcher countUriMatcher = this.uriMatcher;
        String countPathString = Joiner.on("/").join((ArrayList) countPath.segments);
        countUriMatcher.addURI(authority, countPathString, countIndex);
        countHandlers.put(countIndex, new Route(this.contentResolver, countHandler, null, null, null, null, countChangeUris));
    }

    /**
     * Soft delete: builds the task-association URI under the given task URI and sets deleted_flag
     * to 1 on the rows it selects, which the association join later excludes by requiring
     * deleted_flag 0.
     */
    public static void markDeleted(TasksHandler tasksHandler, UriRequest taskUri) {
        final Uri associationUri = ((
                ProviderTables.indexLookup.builderFor(TaskAssociation.class)).childOf(taskUri)).build();

        ContentUpdate update = new ContentUpdate(associationUri);
        Integer deleted = 1;
        ContentValuesHelper.put(update.values, deleted, "deleted_flag");
        update.execute(tasksHandler.contentResolver);
    }

    /**
     * Writes the new task's association rows in one batch: a primary association to the container,
     * followed by one operation per related entity loaded from links, each mapped with the same
     * task id; taskUri must already point at the inserted task.
     */
    public static void insertAssociations(
            final TasksHandler handler,
            final UriRequest taskUri,
            final UriRequest containerRequest,
            final AbstractList links
    ) {
        final long taskId = taskUri.getId();
        // Association rows point at the task's id column (view_tasks joins on it; a new task holds a temporary one
        // until it syncs), not at the local id that the URI carries.
        final long localId = handler.idMapper.toServerId(taskId, "tasks");

        BatchOperations2 batch = new BatchOperations2();
        ContentInsertBuilder insert = ContentBuilderFactory.insert(((
                ProviderTables.indexLookup.builderFor(TaskAssociation.class)).childOf(containerRequest)).build());
        Long boxedLocalId = localId;
        ContentValues values = insert.values;
        ContentValuesHelper.put(values, boxedLocalId, "task_id");
        // Marks the container as the primary parent; the single-type filter in
        // TaskAssociationsQueryHandler tests this column when the parent's type differs from the
        // included type.
        ContentValuesHelper.put(values, 1, "is_primary");
        // batch.add returns an applier whose batch already holds the insert, so the related
        // operations join that same batch and all run in one execute call.
        OperationApplier applier = batch.add(insert);
        ContentResolver resolver = handler.contentResolver;
        com.google.common.collect.ImmutableList relatedOperations = com.google.common.collect.FluentIterable
                .from(new RelatedEntityLoader(resolver).loadRelated(links, containerRequest))
                .transform(new ResourceLinkMapper(2, localId)).toList();
        applier.batch.withOperations(relatedOperations).execute(resolver);
    }

    /**
     * Maps a parent model class to the type string stored in taskable_type and resource_type; any
     * other class throws, so a tasks-under-parent URI for an unlisted model fails while its query
     * is being built.
     */
    public static String modelTypeName(final TasksHandler handler, final Class clazz) {
        if (Account2.class.equals(clazz)) {
            return "Contact";
        } else if (Deal.class.equals(clazz)) {
            return "Deal";
        } else if (Lead2.class.equals(clazz)) {
            return "Lead";
        } else {
            throw new IllegalArgumentException("unsupported model: " + clazz);
        }
    }

    /**
     * An inner class, so each instance reads notifier and databaseHelper from its enclosing
     * TasksHandler.
     */
    public class ViewTasksQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

        public ViewTasksQueryHandler() {
            super();
        }

        @Override
        public SqlQuery.SqlCompiledQuery buildQuery(final Uri uri) {
            final SqlQuery.FromClause fromClause = SqlQuery.builder().from("view_tasks");

            TasksHandler handler = TasksHandler.this;
            // The filter is applied to the FROM clause in place and its result is not used; the
            // returned clause carries whatever conditions the notifier added.
            handler.notifier.applyFilter("view_tasks",
                    uri,
                    fromClause,
                    FilterableModel.TASK,
                    handler.databaseHelper.getReadableDatabase());
            return fromClause;
        }
    }

    /**
     * Lists the tasks tied to the parent entity named in the URI, for the contact, deal and lead
     * routes.
     */
    public final class TaskAssociationsQueryHandler extends ViewTasksQueryHandler {

        public TaskAssociationsQueryHandler() {
            super();
        }

        @Override
        public final SqlQuery.SqlCompiledQuery buildQuery(final Uri uri) {
            // The parent request supplies the model class and local id; for a deal-tasks URI that
            // is Deal and the deal's id, and the table name for the id lookup follows from Deal.
            final UriRequest uriRequest = ProviderContract.parentOf(uri);
            final String tableName = ProviderTables.uriTableMap.tableNameFor(uriRequest.getModelClass());
            TasksHandler handler = TasksHandler.this;
            // The parent's URI id (a local one) is turned into its server id, which the associations'
            // resource_id holds. The result is a long, so appending it to SQL unquoted below is safe.
            final long taskableId = handler.idMapper.toServerId(uriRequest.getId(), tableName);
            final ActivityPropagationFilterSettings settings = ActivityPropagationFilterSettingsKt.fromUri(uri);

            // Starts from the filtered view_tasks query, so smart filters also apply here, then
            // selects every view_tasks column.
            final SqlQuery.SelectBuilder select = ((SqlQuery.SelectBuilder.ColumnSelection)
                    ((SqlQuery.SelectQuery) super.buildQuery(uri)).builder.selectColumns()).allOf("view_tasks");

            if (!settings.getIncludeContacts() && !settings.getIncludeDeals()) {
                // Only the task's own taskable counts, reported as its primary association
                select.literal(0);
                select.as("association_local_id");
                select.literal(1);
                select.as("association_is_primary");
                WhereClauses.Builder taskableIdCondition = WhereClauses.column("taskable_id");
                taskableIdCondition.operator("==");
                taskableIdCondition.sql.append(String.valueOf(taskableId));
                select.whereCondition(taskableIdCondition);
                WhereClauses.Builder taskableTypeCondition = WhereClauses.column("taskable_type");
                taskableTypeCondition.operator("==");
                taskableTypeCondition.value(modelTypeName(handler, uriRequest.getModelClass()));
                select.whereCondition(taskableTypeCondition);
            } else {
                // The join keeps one row per association of a task that points at this parent and
                // is not deleted, so a task with no such association drops out; when both contacts
                // and deals are included no further condition is added.
                select.column("task_associations", "_id");
                SwitchFunction.addPairs(select, "association_local_id", "task_associations", "is_primary", "association_is_primary");
                SqlQuery.Join join = select.join("task_associations");
                WhereClauses.Builder joinCondition = ColumnConditions.buildQueryWithColumns("view_tasks", "id", "==", "task_associations", "task_id");
                Object[] joinArgs = new Object[0];
                SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) join;
                joinClause.onWithArgs(joinCondition, joinArgs);
                WhereClauses.Builder resourceIdCondition = WhereClauses.column("resource_id");
                resourceIdCondition.operator("==");
                resourceIdCondition.sql.append(String.valueOf(taskableId));
                joinClause.on(resourceIdCondition);
                WhereClauses.Builder resourceTypeCondition = WhereClauses.column("resource_type");
                resourceTypeCondition.operator("==");
                resourceTypeCondition.value(modelTypeName(handler, uriRequest.getModelClass()));
                joinClause.on(resourceTypeCondition);
                WhereClauses.Builder notDeletedCondition = WhereClauses.tableColumn("task_associations", "deleted_flag");
                notDeletedCondition.operator("==");
                notDeletedCondition.sql.append(String.valueOf(0));
                joinClause.on(notDeletedCondition);
                // Exactly one of contacts and deals is included
                if (settings.getIncludeContacts() ^ settings.getIncludeDeals()) {
                    final String involvedTaskableType;
                    if (settings.getIncludeDeals()) {
                        involvedTaskableType = "Deal";
                    } else {
                        involvedTaskableType = "Contact";
                    }
                    WhereClauses.Builder actual = WhereClauses.column("taskable_type");
                    actual.operator("==");
                    actual.value(involvedTaskableType);
                    // If the parent's type differs from the included type, only tasks whose
                    // association to this parent is primary are kept; e.g. a contact's URI with
                    // only deals included yields deal tasks primarily linked to that contact,
                    // while a deal's URI with only deals included needs just the taskable_type
                    // test.
                    if (!involvedTaskableType.equals(modelTypeName(handler, uriRequest.getModelClass()))) {
                        WhereClauses.Builder primaryCondition = WhereClauses.tableColumn("task_associations", "is_primary");
                        primaryCondition.operator("==");
                        primaryCondition.sql.append(String.valueOf(1));
                        actual.and(primaryCondition);
                    }
                    select.whereCondition(actual);
                }
            }
            // The finished select becomes the source of a new query, so the association columns it
            // adds can be read like ordinary columns of a derived table.
            return SqlQuery.builder().fromSelect(select.build());
        }
    }

    /**
     * Handles inserts on the tasks-under-parent routes by creating the task and then its
     * associations.
     */
    public final class TaskInsertHandler extends BaseContentProvider.InsertHandler {

        @Override
        public final Uri insert(final Uri uri, final ContentValues values) {
            TasksHandler handler = TasksHandler.this;
            // The task row is inserted through the main tasks URI rather than the parent URI, and
            // the returned URI is parsed to identify the new task for insertAssociations.
            final Uri result = handler.contentResolver.insert(ProviderContract.TaskContract.CONTENT_URI, values);
            // The related links are read from the incoming URI, and the parent request from its
            // parent path, so the association points at the entity the URI was addressed to.
            insertAssociations(handler, ProviderTables.modelRegistry.parse(result), ProviderContract.parentOf(uri),
                    NoteEntityField.fromUri(uri));
            return result;
        }
    }

}
