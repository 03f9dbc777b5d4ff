/*
 * Recomputes per-resource counts of one kind of actionable item and writes them into
 * actionable_items_counts. insert reads the item type from the last URI path segment, then walks
 * the FilterableModel values in declaration order. For each target it builds one grouped SELECT,
 * chosen by the item type's ordinal and the target, and runs it through SqlInsert.SyncSpecWriter
 * on the provider's writable database. After the last target, a single change notification goes
 * out on the ActionableItems URI. A combination with no query throws partway through, so earlier
 * targets stay written and no notification is sent.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import contacts.loader.ItemType;
import app.filters.FilterableModel;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import app.email.EmailTab;
import conditions.ColumnConditions;
import agenda.CursorRowMapper;
import sql.WhereClauses;
import sql.SqlQuery;
import sql.SqlInsert;

/**
 * Insert handler whose insert call recomputes counts for the item type named in the URI. The rows
 * it writes come from SELECT queries over the email, message, call and task tables.
 */
public final class ActionableItemsInsertHandler extends BaseContentProvider.InsertHandler {
    /**
     * Owning provider. It supplies the dbHelper used for every write and the contentResolver used
     * for the final notification.
     */
    public final BaseContentProvider provider;

    public ActionableItemsInsertHandler(BaseContentProvider attributeFilterConfig) {
        super();
        this.provider = attributeFilterConfig;
    }

    /**
     * Returns the incoming URI unchanged. The last path segment must be exactly an ItemType
     * constant name, otherwise ItemType.valueOf throws before anything is written. A URI with no
     * path segments yields null, which valueOf rejects with a NullPointerException.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Uri changeUri = ProviderContract.ActionableItems.URI;
        ItemType itemType = ItemType.valueOf(uri.getLastPathSegment());
        FilterableModel[] targetTypes = FilterableModel.values();
        int length = targetTypes.length;
        // A single boxed zero is shared by every branch. It is passed as a bind argument for the
        // seen, removed and deleted_flag checks, and appended as the literal text 0 into
        // deleted_flag and done conditions.
        Integer zero = 0;
        int i = 0;
        BaseContentProvider handler;
        // One count query per target type, each written into actionable_items_counts
        while (true) {
            // handler is assigned before the bound check, so it is set even when FilterableModel
            // has no values; the notification after the loop reads it.
            handler = this.provider;
            if (i >= length) {
                break;
            }
            FilterableModel targetType = targetTypes[i];
            // A fresh builder for each target. Only its table name and args are used, handed to
            // SyncSpecWriter with the compiled SELECT at the end of the iteration.
            SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
            builder.table = "actionable_items_counts";
            // Dispatch is by position in ItemType. Ordinal 0 builds the query whose rows are
            // labelled UNREAD_EMAIL, 1 UNREAD_MESSAGE, 2 OVERDUE_TASK and 3 MISSED_CALLS. The
            // label is a literal written by each branch, not read from itemType, and ordinals
            // above 3 end at the exception.
            int ordinal = itemType.ordinal();
            SqlQuery selectQuery;
            build: switch (ordinal) {
                case 0:
                    {
                        SqlQuery.SelectBuilder select = SqlQuery.select();
                        // Every branch selects the same column shape: NULL as _id, the item name,
                        // the owning resource id, the target code and the count. The
                        // insert relies on this fixed order.
                        select.expression(WhereClauses.nullValue());
                        select.as("_id");
                        select.expression(WhereClauses.value(ItemType.UNREAD_EMAIL.name()));
                        select.addColumn("email_associations", "resource_id");
                        select.expression(WhereClauses.value(targetType.getResourceType()));
                        select.expression(WhereClauses.count(WhereClauses.tableColumn("emails", "id")));
                        // The inner join on email_metadata matched by email_id keeps only emails
                        // with seen 0, in the INBOX tab and with belongs_to_current_user 1. All
                        // four conditions sit on the join and are bound with the listed values.
                        SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) select.from("emails")).builder.join("email_metadata");
                        WhereClauses.Condition metadataCondition = ColumnConditions.buildQueryWithColumns("email_metadata",
                                "email_id", "==", "emails", "id");
                        Object[] objArr = new Object[0];
                        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) join;
                        joinBuilder.joinOn(metadataCondition, objArr);
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "seen", "=="), zero);
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "tab", "=="),
                                EmailTab.INBOX.getValue());
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "belongs_to_current_user", "=="), 1);
                        // Subquery over email_associations for this target's resource type with a
                        // non-null resource_id. Grouping by email_id and resource_id makes each
                        // email and resource pair appear once, so two association rows for email 7
                        // and resource 3 collapse into one joined row and count once.
                        SqlQuery.SelectBuilder select2 = SqlQuery.select();
                        select2.column("resource_id");
                        select2.column("email_id");
                        SqlQuery.TableSelection associationsTable = select2.from("email_associations");
                        WhereClauses.Condition resourceTypeCondition = EngageValueFunction.condition("resource_type", "==");
                        String[] resourceTypes = {targetType.getResourceType()};
                        SqlQuery.SelectBuilder associationsBuilder = ((SqlQuery.SelectQuery) associationsTable).builder;
                        associationsBuilder.where(resourceTypeCondition, resourceTypes);
                        WhereClauses.Condition resourceIdCondition = WhereClauses.column("resource_id");
                        resourceIdCondition.setOperator("IS");
                        resourceIdCondition.appendNot();
                        resourceIdCondition.appendNull();
                        associationsBuilder.where(resourceIdCondition);
                        SqlQuery.SqlCompiledQuery associationsQuery = associationsBuilder.groupBy("email_id,resource_id");
                        // Links each association pair to its email by email_id == emails.id. The
                        // outer select and group by then read resource_id from this joined
                        // subquery under the name email_associations.
                        SqlQuery.SelectBuilder.JoinBuilder joinSubquery =
                                (SqlQuery.SelectBuilder.JoinBuilder) joinBuilder.builder.joinSubquery(associationsQuery);
                        WhereClauses.Condition createSlotQueryWithFilter = CursorRowMapper.createSlotQueryWithFilter(
                                joinSubquery, "email_associations", "email_associations", "email_id", "==");
                        createSlotQueryWithFilter.column("emails", "id");
                        joinSubquery.joinOn(createSlotQueryWithFilter);
                        WhereClauses.Condition removedCondition = ColumnConditions.buildQuery("emails", "removed", "==");
                        Integer[] integers = {zero};
                        SqlQuery.SelectBuilder emailsBuilder = joinSubquery.builder;
                        // Removed emails are excluded. Grouping by resource id then gives one row
                        // per resource with its number of unread inbox emails: a contact with
                        // three such emails gets a row with count 3. Resources with none get no
                        // row, because every join here is inner.
                        emailsBuilder.where(removedCondition, integers);
                        emailsBuilder.groupBy(WhereClauses.tableColumn("email_associations", "resource_id"));
                        selectQuery = emailsBuilder.build();
                        break;
                    }
                default:
                    {
                        overdueTasks: {
                            // The labelled breaks route control. break overdueTasks jumps past
                            // this block to the task query, break unsupported reaches the throw,
                            // and break build leaves both switches and goes straight to the
                            // insert.
                            unsupported: switch (ordinal) {
                                case 1:
                                    // For unread messages, contacts and leads are linked directly
                                    // through conversations.entity_type and entity_id, while deals
                                    // are reached through conversation_associations.
                                    switch (targetType) {
                                        case CONTACT:
                                        case LEAD:
                                            {
                                                SqlQuery.SelectBuilder select = SqlQuery.select();
                                                select.expression(WhereClauses.nullValue());
                                                select.as("_id");
                                                select.expression(WhereClauses.value(ItemType.UNREAD_MESSAGE.name()));
                                                select.addColumn("conversations", "entity_id");
                                                select.expression(WhereClauses.value(targetType.getResourceType()));
                                                select.expression(WhereClauses.count(WhereClauses.tableColumn("incoming_messages", "id")));
                                                // Only conversations owned by the current user
                                                // count: the users row is matched on
                                                // conversations.user_id and must have
                                                // is_current_user 1.
                                                SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) select.from("conversations")).builder
                                                        .join("users");
                                                WhereClauses.Condition usersCondition = ColumnConditions.buildQueryWithColumns(
                                                        "users", "id", "==", "conversations", "user_id");
                                                Object[] objArr = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder usersJoin = (SqlQuery.SelectBuilder.JoinBuilder) join;
                                                usersJoin.joinOn(usersCondition, objArr);
                                                usersJoin.joinOn(ColumnConditions.buildQuery("users", "is_current_user", "=="), 1);
                                                // Each conversation's incoming messages are joined
                                                // by conversation_id, keeping those with
                                                // deleted_flag 0.
                                                SqlQuery.JoinRef join2 = usersJoin.builder.join("incoming_messages");
                                                WhereClauses.Condition messagesCondition = ColumnConditions.buildQueryWithColumns(
                                                        "incoming_messages", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr2 = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder messagesJoin = (SqlQuery.SelectBuilder.JoinBuilder) join2;
                                                messagesJoin.joinOn(messagesCondition, objArr2);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("incoming_messages", "deleted_flag", "=="),
                                                        zero);
                                                WhereClauses.Condition viewedAt = WhereClauses.tableColumn("incoming_messages", "viewed_at");
                                                viewedAt.setOperator("IS");
                                                viewedAt.appendNull();
                                                // The viewed_at condition is built with IS and
                                                // NULL, and it is part of the unread-message
                                                // join.
                                                messagesJoin.joinOn(viewedAt);
                                                // conversations.entity_type must equal the target's
                                                // resource type and entity_id must be present.
                                                // Grouping by entity_id therefore yields one unread
                                                // count per contact or lead, and messages in
                                                // conversations with no entity are left out.
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("conversations", "entity_type", "=="),
                                                        targetType.getResourceType());
                                                WhereClauses.Condition entityId = WhereClauses.tableColumn("conversations", "entity_id");
                                                entityId.setOperator("IS");
                                                entityId.appendNot();
                                                entityId.appendNull();
                                                messagesJoin.joinOn(entityId);
                                                WhereClauses.Condition groupColumn = WhereClauses.tableColumn("conversations", "entity_id");
                                                SqlQuery.SelectBuilder messagesBuilder = messagesJoin.builder;
                                                messagesBuilder.groupBy(groupColumn);
                                                selectQuery = messagesBuilder.build();
                                                break;
                                            }
                                        case DEAL:
                                            {
                                                // For deals, both the row's resource id and the
                                                // grouping come from
                                                // conversation_associations.entity_id rather than
                                                // the conversation's own entity columns.
                                                SqlQuery.SelectBuilder select = SqlQuery.select();
                                                select.expression(WhereClauses.nullValue());
                                                select.as("_id");
                                                select.expression(WhereClauses.value(ItemType.UNREAD_MESSAGE.name()));
                                                select.addColumn("conversation_associations", "entity_id");
                                                select.expression(WhereClauses.value(targetType.getResourceType()));
                                                select.expression(WhereClauses.count(WhereClauses.tableColumn("incoming_messages", "id")));
                                                SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) select.from("conversations")).builder
                                                        .join("conversation_associations");
                                                WhereClauses.Condition associationsCondition = ColumnConditions.buildQueryWithColumns(
                                                        "conversation_associations", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) join;
                                                associationsJoin.joinOn(associationsCondition, objArr);
                                                SqlQuery.JoinRef join2 = associationsJoin.builder.join("users");
                                                WhereClauses.Condition usersCondition = ColumnConditions.buildQueryWithColumns(
                                                        "users", "id", "==", "conversations", "user_id");
                                                Object[] objArr2 = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder usersJoin = (SqlQuery.SelectBuilder.JoinBuilder) join2;
                                                usersJoin.joinOn(usersCondition, objArr2);
                                                usersJoin.joinOn(ColumnConditions.buildQuery("users", "is_current_user", "=="), 1);
                                                SqlQuery.JoinRef join3 = usersJoin.builder.join("incoming_messages");
                                                WhereClauses.Condition messagesCondition = ColumnConditions.buildQueryWithColumns(
                                                        "incoming_messages", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr3 = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder messagesJoin = (SqlQuery.SelectBuilder.JoinBuilder) join3;
                                                messagesJoin.joinOn(messagesCondition, objArr3);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("incoming_messages", "deleted_flag", "=="),
                                                        zero);
                                                WhereClauses.Condition viewedAt = WhereClauses.tableColumn("incoming_messages", "viewed_at");
                                                viewedAt.setOperator("IS");
                                                viewedAt.appendNull();
                                                messagesJoin.joinOn(viewedAt);
                                                // The association must be of the deal resource type
                                                // with a non-null entity_id. The conversation itself
                                                // must also carry a non-null entity_id and
                                                // entity_type, so a conversation linked to a deal
                                                // only through associations, with no entity of its
                                                // own, adds nothing.
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("conversation_associations", "entity_type",
                                                        "=="), targetType.getResourceType());
                                                WhereClauses.Condition associationEntityId = WhereClauses.tableColumn(
                                                        "conversation_associations", "entity_id");
                                                associationEntityId.setOperator("IS");
                                                associationEntityId.appendNot();
                                                associationEntityId.appendNull();
                                                messagesJoin.joinOn(associationEntityId);
                                                WhereClauses.Condition conversationEntityId = WhereClauses.tableColumn("conversations", "entity_id");
                                                conversationEntityId.setOperator("IS");
                                                conversationEntityId.appendNot();
                                                conversationEntityId.appendNull();
                                                messagesJoin.joinOn(conversationEntityId);
                                                WhereClauses.Condition conversationEntityType = WhereClauses.tableColumn("conversations",
                                                        "entity_type");
                                                conversationEntityType.setOperator("IS");
                                                conversationEntityType.appendNot();
                                                conversationEntityType.appendNull();
                                                messagesJoin.joinOn(conversationEntityType);
                                                WhereClauses.Condition groupColumn = WhereClauses.tableColumn("conversation_associations",
                                                        "entity_id");
                                                SqlQuery.SelectBuilder messagesBuilder = messagesJoin.builder;
                                                messagesBuilder.groupBy(groupColumn);
                                                selectQuery = messagesBuilder.build();
                                                break;
                                            }
                                        default:
                                            break overdueTasks;
                                    }
                                    break build;
                                case 2:
                                    // Ordinal 2 jumps straight to the overdue task query below,
                                    // for every target type.
                                    break overdueTasks;
                                case 3:
                                    // For missed calls, contacts and leads are matched through
                                    // calls.callable_type and callable_id, and deals through
                                    // call_associations.
                                    switch (targetType) {
                                        case CONTACT:
                                        case LEAD:
                                            {
                                                SqlQuery.SelectBuilder select = SqlQuery.select();
                                                select.expression(WhereClauses.nullValue());
                                                select.as("_id");
                                                select.expression(WhereClauses.value(ItemType.MISSED_CALLS.name()));
                                                select.addColumn("calls", "callable_id");
                                                select.expression(WhereClauses.value(targetType.getResourceType()));
                                                select.expression(WhereClauses.count(WhereClauses.tableColumn("calls", "id")));
                                                SqlQuery.TableSelection from = select.from("calls");
                                                // callable_type is compared with the target's
                                                // resource type through argument(), and actionable
                                                // == 1 is appended as literal SQL. Rows are grouped
                                                // by callable_id, so each contact or lead gets its
                                                // number of actionable calls with a callable_id.
                                                WhereClauses.Condition callableType = WhereClauses.tableColumn("calls", "callable_type");
                                                callableType.setOperator("==");
                                                callableType.argument(targetType.getResourceType());
                                                Object[] objArr = new Object[0];
                                                SqlQuery.SelectBuilder callsBuilder = ((SqlQuery.SelectQuery) from).builder;
                                                callsBuilder.where(callableType, objArr);
                                                WhereClauses.Condition callableId = WhereClauses.tableColumn("calls", "callable_id");
                                                callableId.setOperator("IS");
                                                callableId.appendNot();
                                                callableId.appendNull();
                                                callsBuilder.where(callableId);
                                                WhereClauses.Condition actionable = WhereClauses.tableColumn("calls", "actionable");
                                                actionable.setOperator("==");
                                                Integer one = 1;
                                                actionable.sql.append(one.toString());
                                                selectQuery = callsBuilder.where(actionable)
                                                        .groupBy(WhereClauses.tableColumn("calls", "callable_id")).build();
                                                break;
                                            }
                                        case DEAL:
                                            {
                                                SqlQuery.SelectBuilder select = SqlQuery.select();
                                                select.expression(WhereClauses.nullValue());
                                                select.as("_id");
                                                select.expression(WhereClauses.value(ItemType.MISSED_CALLS.name()));
                                                select.addColumn("call_associations", "entity_id");
                                                select.expression(WhereClauses.value(targetType.getResourceType()));
                                                select.expression(WhereClauses.count(WhereClauses.tableColumn("calls", "id")));
                                                // Deal calls are joined to call_associations on
                                                // call_id, requiring the deal resource type, a
                                                // non-null entity_id and association deleted_flag 0.
                                                SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) select.from("calls")).builder
                                                        .join("call_associations");
                                                WhereClauses.Condition associationsCondition = ColumnConditions.buildQueryWithColumns(
                                                        "calls", "id", "==", "call_associations", "call_id");
                                                Object[] objArr = new Object[0];
                                                SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) join;
                                                associationsJoin.joinOn(associationsCondition, objArr);
                                                WhereClauses.Condition entityType = WhereClauses.tableColumn("call_associations", "entity_type");
                                                entityType.setOperator("==");
                                                entityType.argument(targetType.getResourceType());
                                                associationsJoin.joinOn(entityType);
                                                WhereClauses.Condition entityId = WhereClauses.tableColumn("call_associations", "entity_id");
                                                entityId.setOperator("IS");
                                                entityId.appendNot();
                                                entityId.appendNull();
                                                associationsJoin.joinOn(entityId);
                                                WhereClauses.Condition associationDeleted = WhereClauses.tableColumn("call_associations",
                                                        "deleted_flag");
                                                associationDeleted.setOperator("==");
                                                associationDeleted.sql.append(zero.toString());
                                                associationsJoin.joinOn(associationDeleted);
                                                // The call itself must have deleted_flag 0, a
                                                // non-null callable_id and actionable 1. Counts are
                                                // grouped per associated deal entity_id.
                                                WhereClauses.Condition callDeleted = WhereClauses.tableColumn("calls", "deleted_flag");
                                                callDeleted.setOperator("==");
                                                callDeleted.sql.append(zero.toString());
                                                Object[] objArr2 = new Object[0];
                                                SqlQuery.SelectBuilder callsBuilder = associationsJoin.builder;
                                                callsBuilder.where(callDeleted, objArr2);
                                                WhereClauses.Condition callableId = WhereClauses.tableColumn("calls", "callable_id");
                                                callableId.setOperator("IS");
                                                callableId.appendNot();
                                                callableId.appendNull();
                                                callsBuilder.where(callableId);
                                                WhereClauses.Condition actionable = WhereClauses.tableColumn("calls", "actionable");
                                                actionable.setOperator("==");
                                                Integer one = 1;
                                                actionable.sql.append(one.toString());
                                                selectQuery = callsBuilder.where(actionable)
                                                        .groupBy(WhereClauses.tableColumn("call_associations", "entity_id")).build();
                                                break;
                                            }
                                        default:
                                            // Missed calls for any other target have no query and
                                            // fall through to the exception.
                                            break unsupported;
                                    }
                                    break build;
                                default:
                                    break;
                            }
                            // Thrown inside the loop, so rows already written for earlier targets
                            // remain and the change notification is skipped.
                            throw new UnsupportedOperationException("Item " + itemType.name()
                                    + " must return valid query for target: " + targetType.name());
                        }
                        // Overdue task query. It counts tasks per resource through
                        // task_associations, and its resource id column is aliased taskable_id,
                        // unlike the other branches, which keep their source column names.
                        SqlQuery.SelectBuilder select = SqlQuery.select();
                        select.expression(WhereClauses.nullValue());
                        select.as("_id");
                        select.expression(WhereClauses.value(ItemType.OVERDUE_TASK.name()));
                        select.addColumn("task_associations", "resource_id");
                        select.as("taskable_id");
                        select.expression(WhereClauses.value(targetType.getResourceType()));
                        select.expression(WhereClauses.count(WhereClauses.tableColumn("tasks", "id")));
                        // Only task_associations rows with is_primary 1 and deleted_flag 0 are
                        // joined. A task is therefore counted only for resources it is primarily
                        // linked to, never through secondary links.
                        SqlQuery.JoinRef join = ((SqlQuery.SelectQuery) select.from("tasks")).builder.join("task_associations");
                        WhereClauses.Condition associationsCondition = ColumnConditions.buildQueryWithColumns("task_associations",
                                "task_id", "==", "tasks", "id");
                        Object[] objArr = new Object[0];
                        SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) join;
                        associationsJoin.joinOn(associationsCondition, objArr);
                        WhereClauses.Condition isPrimary = WhereClauses.tableColumn("task_associations", "is_primary");
                        isPrimary.setOperator("==");
                        Integer one = 1;
                        isPrimary.sql.append(one.toString());
                        associationsJoin.joinOn(isPrimary);
                        WhereClauses.Condition associationDeleted = WhereClauses.tableColumn("task_associations", "deleted_flag");
                        associationDeleted.setOperator("==");
                        associationDeleted.sql.append(zero.toString());
                        associationsJoin.joinOn(associationDeleted);
                        // The task itself must be not deleted and not done.
                        WhereClauses.Condition taskDeleted = WhereClauses.tableColumn("tasks", "deleted_flag");
                        taskDeleted.setOperator("==");
                        taskDeleted.sql.append(zero.toString());
                        Object[] objArr2 = new Object[0];
                        SqlQuery.SelectBuilder tasksBuilder = associationsJoin.builder;
                        tasksBuilder.where(taskDeleted, objArr2);
                        WhereClauses.Condition done = WhereClauses.tableColumn("tasks", "done");
                        done.setOperator("==");
                        done.sql.append(zero.toString());
                        tasksBuilder.where(done);
                        WhereClauses.Condition dueDate = WhereClauses.tableColumn("tasks", "due_date");
                        dueDate.setOperator("IS");
                        dueDate.appendNot();
                        dueDate.appendNull();
                        // The cutoff is System.currentTimeMillis(), read once per target while the
                        // query is built, so due_date is compared as epoch milliseconds. A task
                        // due at 1000 when the clock reads 2000 counts as overdue, and tasks
                        // without a due date never do.
                        SqlQuery.WhereStep overdue = tasksBuilder.where(dueDate)
                                .where(ColumnConditions.buildQuery("tasks", "due_date", "<"),
                                        new Long[]{System.currentTimeMillis()});
                        // Associations must be of this target's resource type with a present
                        // resource_id, and grouping by that id gives one overdue count per
                        // resource.
                        WhereClauses.Condition resourceType = WhereClauses.tableColumn("task_associations", "resource_type");
                        resourceType.setOperator("==");
                        resourceType.argument(targetType.getResourceType());
                        SqlQuery.WhereStep ofTarget = overdue.where(resourceType);
                        WhereClauses.Condition resourceId = WhereClauses.tableColumn("task_associations", "resource_id");
                        resourceId.setOperator("IS");
                        resourceId.appendNot();
                        resourceId.appendNull();
                        selectQuery = ofTarget.where(resourceId)
                                .groupBy(WhereClauses.tableColumn("task_associations", "resource_id")).build();
                        break;
                    }
            }
            // Runs the insert for this target with the builder's table and args and the compiled
            // SELECT's SQL text. Each target is written by its own execute call on the writable
            // database.
            new SqlInsert.SyncSpecWriter(builder.table, selectQuery.compiled.toSqlString(), builder.args)
                    .execute(handler.dbHelper.getWritableDatabase());
            i++;
        }
        Uri notifyUri = ProviderContract.ActionableItems.URI;
        // One notification covers all targets. It goes to ActionableItems.URI rather than the
        // incoming URI, with no observer excluded and syncToNetwork false.
        handler.contentResolver.notifyChange(notifyUri, null, false);
        return uri;
    }
}
