package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import contacts.loader.ItemType;
import contacts.loader.TargetType;
import com.selratia.base.engage.EngageConditions;
import com.selratia.base.provider.ProviderContract;
import app.email.EmailTab;
import providerbase.DatabaseHandler;
import conditions.ColumnConditions;
import agenda.CursorRowMapper;
import sqlbuilder.Conditions;
import sqlbuilder.Select;
import sql.SqlInsert;

/**
 * On insert, recomputes actionable item counts for one item type across every target type and
 * writes them into actionable_items_counts.
 */
public final class ActionableItemsInsertHandler extends BaseContentProvider.InsertHandler {
    public final AttributeFilterConfig provider;

    public ActionableItemsInsertHandler(AttributeFilterConfig attributeFilterConfig) {
        super();
        this.provider = attributeFilterConfig;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Uri changeUri = ProviderContract.ActionableItems.URI;
        // The last path segment must be an ItemType constant name; otherwise valueOf throws before
        // anything is written.
        ItemType itemType = ItemType.valueOf(uri.getLastPathSegment());
        TargetType[] targetTypes = TargetType.values();
        int length = targetTypes.length;
        Integer zero = 0;
        int i = 0;
        DatabaseHandler handler;
        // One count query per target type, each written into actionable_items_counts
        while (true) {
            handler = this.provider;
            if (i >= length) {
                break;
            }
            TargetType targetType = targetTypes[i];
            SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
            builder.table = "actionable_items_counts";
            int ordinal = itemType.ordinal();
            Select selectQuery;
            // The branch is chosen by ordinal, so reordering the ItemType constants changes which
            // query each item type builds.
            build: switch (ordinal) {
                case 0:
                    {
                        Select.SelectBuilder select = Select.select();
                        // Every branch selects the same column shape: count as _id, the item name,
                        // the owning resource id, the target code and a group expression. The
                        // insert relies on this fixed order.
                        select.expression(Conditions.all());
                        select.as("_id");
                        select.expression(Conditions.value(ItemType.UNREAD_EMAIL.name()));
                        select.addColumn("email_associations", "resource_id");
                        select.expression(Conditions.value(targetType.getCode()));
                        select.expression(Conditions.group(Conditions.tableColumn("emails", "id")));
                        Select.JoinRef join = ((Select.SelectQuery) select.from("emails")).builder.join("email_metadata");
                        Conditions.Condition metadataCondition = ColumnConditions.buildQueryWithColumns("email_metadata",
                                "email_id", "==", "emails", "id");
                        Object[] objArr = new Object[0];
                        Select.SelectBuilder.JoinBuilder joinBuilder = (Select.SelectBuilder.JoinBuilder) join;
                        joinBuilder.joinOn(metadataCondition, objArr);
                        // Unread emails are counted only if they are unseen, in the inbox tab and
                        // belong to the current user.
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "seen", "=="), zero);
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "tab", "=="),
                                EmailTab.INBOX.getValue());
                        joinBuilder.joinOn(ColumnConditions.buildQuery("email_metadata", "belongs_to_current_user", "=="), 1);
                        Select.SelectBuilder select2 = Select.select();
                        select2.column("resource_id");
                        select2.column("email_id");
                        Select.TableSelection associationsTable = select2.from("email_associations");
                        Conditions.Condition resourceTypeCondition = EngageConditions.columnCondition("resource_type", "==");
                        String[] resourceTypes = {targetType.getCode()};
                        Select.SelectBuilder associationsBuilder = ((Select.SelectQuery) associationsTable).builder;
                        associationsBuilder.where(resourceTypeCondition, resourceTypes);
                        Conditions.Condition resourceIdCondition = Conditions.column("resource_id");
                        resourceIdCondition.setOperator("IS");
                        resourceIdCondition.setNull();
                        resourceIdCondition.setNotNull();
                        associationsBuilder.where(resourceIdCondition);
                        // Associations are grouped by email and resource so that one email linked
                        // twice to the same resource counts only once.
                        Select.SqlCompiledQuery associationsQuery = associationsBuilder.groupedSubquery("email_id,resource_id");
                        Select.SelectBuilder.JoinBuilder joinSubquery =
                                (Select.SelectBuilder.JoinBuilder) joinBuilder.builder.joinSubquery(associationsQuery);
                        Conditions.Condition createSlotQueryWithFilter = CursorRowMapper.createSlotQueryWithFilter(
                                joinSubquery, "email_associations", "email_associations", "email_id", "==");
                        createSlotQueryWithFilter.setColumn("emails", "id");
                        joinSubquery.joinOn(createSlotQueryWithFilter);
                        Conditions.Condition removedCondition = ColumnConditions.buildQuery("emails", "removed", "==");
                        Integer[] integers = {zero};
                        Select.SelectBuilder emailsBuilder = joinSubquery.builder;
                        emailsBuilder.where(removedCondition, integers);
                        // Grouping by resource_id gives one count row per resource of this target
                        // type.
                        emailsBuilder.groupBy(Conditions.tableColumn("email_associations", "resource_id"));
                        selectQuery = emailsBuilder.build();
                        break;
                    }
                default:
                    {
                        overdueTasks: {
                            unsupported: switch (ordinal) {
                                case 1:
                                    // Messages for contacts and leads are tied to the entity
                                    // through conversations.entity_id directly, while deals go
                                    // through conversation_associations.
                                    switch (targetType) {
                                        case CONTACT:
                                        case LEAD:
                                            {
                                                Select.SelectBuilder select = Select.select();
                                                select.expression(Conditions.all());
                                                select.as("_id");
                                                select.expression(Conditions.value(ItemType.UNREAD_MESSAGE.name()));
                                                select.addColumn("conversations", "entity_id");
                                                select.expression(Conditions.value(targetType.getCode()));
                                                select.expression(Conditions.group(Conditions.tableColumn("incoming_messages", "id")));
                                                Select.JoinRef join = ((Select.SelectQuery) select.from("conversations")).builder
                                                        .join("users");
                                                Conditions.Condition usersCondition = ColumnConditions.buildQueryWithColumns(
                                                        "users", "id", "==", "conversations", "user_id");
                                                Object[] objArr = new Object[0];
                                                Select.SelectBuilder.JoinBuilder usersJoin = (Select.SelectBuilder.JoinBuilder) join;
                                                usersJoin.joinOn(usersCondition, objArr);
                                                // Only conversations of the current user are
                                                // counted.
                                                usersJoin.joinOn(ColumnConditions.buildQuery("users", "is_current_user", "=="), 1);
                                                Select.JoinRef join2 = usersJoin.builder.join("incoming_messages");
                                                Conditions.Condition messagesCondition = ColumnConditions.buildQueryWithColumns(
                                                        "incoming_messages", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr2 = new Object[0];
                                                Select.SelectBuilder.JoinBuilder messagesJoin = (Select.SelectBuilder.JoinBuilder) join2;
                                                messagesJoin.joinOn(messagesCondition, objArr2);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("incoming_messages", "deleted_flag", "=="),
                                                        zero);
                                                Conditions.Condition viewedAt = Conditions.tableColumn("incoming_messages", "viewed_at");
                                                viewedAt.setOperator("IS");
                                                viewedAt.setNotNull();
                                                // The viewed_at condition is built with IS and
                                                // setNotNull, and it is part of the unread-message
                                                // join.
                                                messagesJoin.joinOn(viewedAt);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("conversations", "entity_type", "=="),
                                                        targetType.getCode());
                                                Conditions.Condition entityId = Conditions.tableColumn("conversations", "entity_id");
                                                entityId.setOperator("IS");
                                                entityId.setNull();
                                                entityId.setNotNull();
                                                messagesJoin.joinOn(entityId);
                                                Conditions.Condition groupColumn = Conditions.tableColumn("conversations", "entity_id");
                                                Select.SelectBuilder messagesBuilder = messagesJoin.builder;
                                                messagesBuilder.groupBy(groupColumn);
                                                selectQuery = messagesBuilder.build();
                                                break;
                                            }
                                        case DEAL:
                                            {
                                                Select.SelectBuilder select = Select.select();
                                                select.expression(Conditions.all());
                                                select.as("_id");
                                                select.expression(Conditions.value(ItemType.UNREAD_MESSAGE.name()));
                                                select.addColumn("conversation_associations", "entity_id");
                                                select.expression(Conditions.value(targetType.getCode()));
                                                select.expression(Conditions.group(Conditions.tableColumn("incoming_messages", "id")));
                                                Select.JoinRef join = ((Select.SelectQuery) select.from("conversations")).builder
                                                        .join("conversation_associations");
                                                Conditions.Condition associationsCondition = ColumnConditions.buildQueryWithColumns(
                                                        "conversation_associations", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr = new Object[0];
                                                Select.SelectBuilder.JoinBuilder associationsJoin = (Select.SelectBuilder.JoinBuilder) join;
                                                associationsJoin.joinOn(associationsCondition, objArr);
                                                Select.JoinRef join2 = associationsJoin.builder.join("users");
                                                Conditions.Condition usersCondition = ColumnConditions.buildQueryWithColumns(
                                                        "users", "id", "==", "conversations", "user_id");
                                                Object[] objArr2 = new Object[0];
                                                Select.SelectBuilder.JoinBuilder usersJoin = (Select.SelectBuilder.JoinBuilder) join2;
                                                usersJoin.joinOn(usersCondition, objArr2);
                                                usersJoin.joinOn(ColumnConditions.buildQuery("users", "is_current_user", "=="), 1);
                                                Select.JoinRef join3 = usersJoin.builder.join("incoming_messages");
                                                Conditions.Condition messagesCondition = ColumnConditions.buildQueryWithColumns(
                                                        "incoming_messages", "conversation_id", "==", "conversations", "id");
                                                Object[] objArr3 = new Object[0];
                                                Select.SelectBuilder.JoinBuilder messagesJoin = (Select.SelectBuilder.JoinBuilder) join3;
                                                messagesJoin.joinOn(messagesCondition, objArr3);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("incoming_messages", "deleted_flag", "=="),
                                                        zero);
                                                Conditions.Condition viewedAt = Conditions.tableColumn("incoming_messages", "viewed_at");
                                                viewedAt.setOperator("IS");
                                                viewedAt.setNotNull();
                                                messagesJoin.joinOn(viewedAt);
                                                messagesJoin.joinOn(ColumnConditions.buildQuery("conversation_associations", "entity_type",
                                                        "=="), targetType.getCode());
                                                Conditions.Condition associationEntityId = Conditions.tableColumn(
                                                        "conversation_associations", "entity_id");
                                                associationEntityId.setOperator("IS");
                                                associationEntityId.setNull();
                                                associationEntityId.setNotNull();
                                                messagesJoin.joinOn(associationEntityId);
                                                Conditions.Condition conversationEntityId = Conditions.tableColumn("conversations", "entity_id");
                                                conversationEntityId.setOperator("IS");
                                                conversationEntityId.setNull();
                                                conversationEntityId.setNotNull();
                                                messagesJoin.joinOn(conversationEntityId);
                                                Conditions.Condition conversationEntityType = Conditions.tableColumn("conversations",
                                                        "entity_type");
                                                conversationEntityType.setOperator("IS");
                                                conversationEntityType.setNull();
                                                conversationEntityType.setNotNull();
                                                messagesJoin.joinOn(conversationEntityType);
                                                Conditions.Condition groupColumn = Conditions.tableColumn("conversation_associations",
                                                        "entity_id");
                                                Select.SelectBuilder messagesBuilder = messagesJoin.builder;
                                                messagesBuilder.groupBy(groupColumn);
                                                selectQuery = messagesBuilder.build();
                                                break;
                                            }
                                        // Target types other than contact, lead and deal fall
                                        // through to the overdue-task query. They do not raise an
                                        // error.
                                        default:
                                            break overdueTasks;
                                    }
                                    break build;
                                case 2:
                                    // This ordinal always builds the overdue-task query, for every
                                    // target type.
                                    break overdueTasks;
                                case 3:
                                    switch (targetType) {
                                        case CONTACT:
                                        case LEAD:
                                            {
                                                Select.SelectBuilder select = Select.select();
                                                select.expression(Conditions.all());
                                                select.as("_id");
                                                select.expression(Conditions.value(ItemType.MISSED_CALLS.name()));
                                                select.addColumn("calls", "callable_id");
                                                select.expression(Conditions.value(targetType.getCode()));
                                                select.expression(Conditions.group(Conditions.tableColumn("calls", "id")));
                                                Select.TableSelection from = select.from("calls");
                                                Conditions.Condition callableType = Conditions.tableColumn("calls", "callable_type");
                                                callableType.setOperator("==");
                                                callableType.setArgument(targetType.getCode());
                                                Object[] objArr = new Object[0];
                                                Select.SelectBuilder callsBuilder = ((Select.SelectQuery) from).builder;
                                                callsBuilder.where(callableType, objArr);
                                                Conditions.Condition callableId = Conditions.tableColumn("calls", "callable_id");
                                                callableId.setOperator("IS");
                                                callableId.setNull();
                                                callableId.setNotNull();
                                                callsBuilder.where(callableId);
                                                // Only calls flagged actionable = 1 count as missed
                                                // calls. The literal is appended directly to the
                                                // SQL, not bound as an argument.
                                                Conditions.Condition actionable = Conditions.tableColumn("calls", "actionable");
                                                actionable.setOperator("==");
                                                Integer one = 1;
                                                actionable.sql.append(one.toString());
                                                selectQuery = callsBuilder.where(actionable)
                                                        .groupBy(Conditions.tableColumn("calls", "callable_id")).build();
                                                break;
                                            }
                                        case DEAL:
                                            {
                                                Select.SelectBuilder select = Select.select();
                                                select.expression(Conditions.all());
                                                select.as("_id");
                                                select.expression(Conditions.value(ItemType.MISSED_CALLS.name()));
                                                select.addColumn("call_associations", "entity_id");
                                                select.expression(Conditions.value(targetType.getCode()));
                                                select.expression(Conditions.group(Conditions.tableColumn("calls", "id")));
                                                Select.JoinRef join = ((Select.SelectQuery) select.from("calls")).builder
                                                        .join("call_associations");
                                                Conditions.Condition associationsCondition = ColumnConditions.buildQueryWithColumns(
                                                        "calls", "id", "==", "call_associations", "call_id");
                                                Object[] objArr = new Object[0];
                                                Select.SelectBuilder.JoinBuilder associationsJoin = (Select.SelectBuilder.JoinBuilder) join;
                                                associationsJoin.joinOn(associationsCondition, objArr);
                                                Conditions.Condition entityType = Conditions.tableColumn("call_associations", "entity_type");
                                                entityType.setOperator("==");
                                                entityType.setArgument(targetType.getCode());
                                                associationsJoin.joinOn(entityType);
                                                Conditions.Condition entityId = Conditions.tableColumn("call_associations", "entity_id");
                                                entityId.setOperator("IS");
                                                entityId.setNull();
                                                entityId.setNotNull();
                                                associationsJoin.joinOn(entityId);
                                                // For deals, soft-deleted call associations and
                                                // soft-deleted calls are both excluded.
                                                Conditions.Condition associationDeleted = Conditions.tableColumn("call_associations",
                                                        "deleted_flag");
                                                associationDeleted.setOperator("==");
                                                associationDeleted.sql.append(zero.toString());
                                                associationsJoin.joinOn(associationDeleted);
                                                Conditions.Condition callDeleted = Conditions.tableColumn("calls", "deleted_flag");
                                                callDeleted.setOperator("==");
                                                callDeleted.sql.append(zero.toString());
                                                Object[] objArr2 = new Object[0];
                                                Select.SelectBuilder callsBuilder = associationsJoin.builder;
                                                callsBuilder.where(callDeleted, objArr2);
                                                Conditions.Condition callableId = Conditions.tableColumn("calls", "callable_id");
                                                callableId.setOperator("IS");
                                                callableId.setNull();
                                                callableId.setNotNull();
                                                callsBuilder.where(callableId);
                                                Conditions.Condition actionable = Conditions.tableColumn("calls", "actionable");
                                                actionable.setOperator("==");
                                                Integer one = 1;
                                                actionable.sql.append(one.toString());
                                                selectQuery = callsBuilder.where(actionable)
                                                        .groupBy(Conditions.tableColumn("call_associations", "entity_id")).build();
                                                break;
                                            }
                                        default:
                                            // For this ordinal, other target types reach the
                                            // exception below.
                                            break unsupported;
                                    }
                                    break build;
                                default:
                                    break;
                            }
                            // Reached for an unknown ordinal, or for missed calls with an
                            // unsupported target. It aborts the whole insert.
                            throw new UnsupportedOperationException("Item " + itemType.name()
                                    + " must return valid query for target: " + targetType.name());
                        }
                        // Overdue-task query: counts open, not deleted tasks whose primary
                        // association points at a resource of the target type, grouped per
                        // resource.
                        Select.SelectBuilder select = Select.select();
                        select.expression(Conditions.all());
                        select.as("_id");
                        select.expression(Conditions.value(ItemType.OVERDUE_TASK.name()));
                        select.addColumn("task_associations", "resource_id");
                        // The resource column is aliased taskable_id here, unlike the other
                        // branches, which keep the column name.
                        select.as("taskable_id");
                        select.expression(Conditions.value(targetType.getCode()));
                        select.expression(Conditions.group(Conditions.tableColumn("tasks", "id")));
                        Select.JoinRef join = ((Select.SelectQuery) select.from("tasks")).builder.join("task_associations");
                        Conditions.Condition associationsCondition = ColumnConditions.buildQueryWithColumns("task_associations",
                                "task_id", "==", "tasks", "id");
                        Object[] objArr = new Object[0];
                        Select.SelectBuilder.JoinBuilder associationsJoin = (Select.SelectBuilder.JoinBuilder) join;
                        associationsJoin.joinOn(associationsCondition, objArr);
                        Conditions.Condition isPrimary = Conditions.tableColumn("task_associations", "is_primary");
                        isPrimary.setOperator("==");
                        Integer one = 1;
                        isPrimary.sql.append(one.toString());
                        associationsJoin.joinOn(isPrimary);
                        Conditions.Condition associationDeleted = Conditions.tableColumn("task_associations", "deleted_flag");
                        associationDeleted.setOperator("==");
                        associationDeleted.sql.append(zero.toString());
                        associationsJoin.joinOn(associationDeleted);
                        Conditions.Condition taskDeleted = Conditions.tableColumn("tasks", "deleted_flag");
                        taskDeleted.setOperator("==");
                        taskDeleted.sql.append(zero.toString());
                        Object[] objArr2 = new Object[0];
                        Select.SelectBuilder tasksBuilder = associationsJoin.builder;
                        tasksBuilder.where(taskDeleted, objArr2);
                        Conditions.Condition done = Conditions.tableColumn("tasks", "done");
                        done.setOperator("==");
                        done.sql.append(zero.toString());
                        tasksBuilder.where(done);
                        Conditions.Condition dueDate = Conditions.tableColumn("tasks", "due_date");
                        dueDate.setOperator("IS");
                        dueDate.setNull();
                        dueDate.setNotNull();
                        // Overdue means a due date earlier than the current wall-clock time in
                        // milliseconds, taken when the query is built, so the stored counts go
                        // stale as time passes.
                        Select.WhereStep overdue = tasksBuilder.where(dueDate)
                                .where(ColumnConditions.buildQuery("tasks", "due_date", "<"),
                                        new Long[]{System.currentTimeMillis()});
                        Conditions.Condition resourceType = Conditions.tableColumn("task_associations", "resource_type");
                        resourceType.setOperator("==");
                        resourceType.setArgument(targetType.getCode());
                        Select.WhereStep ofTarget = overdue.where(resourceType);
                        Conditions.Condition resourceId = Conditions.tableColumn("task_associations", "resource_id");
                        resourceId.setOperator("IS");
                        resourceId.setNull();
                        resourceId.setNotNull();
                        selectQuery = ofTarget.where(resourceId)
                                .groupBy(Conditions.tableColumn("task_associations", "resource_id")).build();
                        break;
                    }
            }
            // Only the compiled SELECT text and the builder's args are passed to the writer, which
            // writes them into the target table.
            new SqlInsert.SyncSpecWriter(builder.table, selectQuery.compiled.toSqlString(), builder.args)
                    .write(handler.dbHelper.getWritableDatabase());
            i++;
        }
        Uri notifyUri = ProviderContract.ActionableItems.URI;
        // One change notification is sent after all target types are written, and none is sent if
        // an exception stopped the loop.
        handler.contentResolver.notifyChange(notifyUri, null, false);
        return uri;
    }
}
