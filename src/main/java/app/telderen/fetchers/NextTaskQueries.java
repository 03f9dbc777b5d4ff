/*
 * Builds a query that attaches to each resource of one type its next open task and that task's
 * owner. Two grouped subqueries over tasks with a primary association to that type find, per
 * resource_id, the task with the earliest due_date and the task with the earliest created_at. The
 * two are joined on resource_id, and a CASE chooses between them. The result is joined back to
 * tasks by id, and users is joined as users_alias on owner_id; that last join builder is returned.
 */
package app.telderen.fetchers;

import agenda.CursorRowMapper;
import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.Query;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SubqueryBuilder;
import sql.SqlQuery.SelectQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class NextTaskQueries {
    // Joins each resource of the given type to its next open primary task: the one with the
    // earliest due date, or the earliest created one when no task has a due date; plus its owner.
    public static JoinBuilder buildTaskOwnerQuery(final String resourceType) {
        final SelectBuilder taskSelect = SqlQuery.select();
        taskSelect.column("next_task_query", "resource_id");
        taskSelect.column("tasks", "_id");
        taskSelect.column("tasks", "content");
        // Outer select: resource_id comes from the next_task_query subquery, the task fields from
        // tasks, and the owner name from users_alias; the last two sources are joined at the end
        // of the method.
        final Query compiledQuery = taskSelect.column("tasks", "due_date").column("tasks", "created_at").column("tasks", "owner_id")
                .column("users_alias", "name").from("tasks");
        final SelectBuilder nextTaskSelect = SqlQuery.select();
        nextTaskSelect.column("min_due_date_query", "resource_id");
        // The CASE relies on SQLite's MIN ignoring NULL. min_due_date_alias is NULL only when none
        // of a resource's open tasks has a due date, so due dates NULL and 5 pick the task due at
        // 5, while NULL and NULL fall back to the created_at pick.
        final Condition nextTaskId = WhereClauses.caseExpression();
        final Condition hasDueDate = WhereClauses.column("min_due_date_query", "min_due_date_alias");
        hasDueDate.op("IS");
        hasDueDate.not();
        hasDueDate.nullLiteral();
        nextTaskId.when(hasDueDate);
        nextTaskId.then(WhereClauses.column("min_due_date_query", "min_due_task_id_alias"));
        nextTaskId.otherwise(WhereClauses.column("min_created_at_query", "min_created_task_id_alias"));
        nextTaskSelect.expression(nextTaskId);
        nextTaskSelect.as("next_task_id_alias");
        final SelectBuilder minDueDateSelect = SqlQuery.select();
        minDueDateSelect.unqualifiedColumn("resource_id");
        minDueDateSelect.as("resource_id");
        // In SQLite, a bare column next to a single MIN aggregate takes its value from the row
        // holding the minimum, which is how tasks.id becomes the earliest-due task's id.
        minDueDateSelect.column("tasks", "id");
        minDueDateSelect.as("min_due_task_id_alias");
        minDueDateSelect.expression(WhereClauses.min(WhereClauses.column("tasks", "due_date")));
        minDueDateSelect.as("min_due_date_alias");
        // Inner join from tasks to task_associations on task_id, with no bound arguments.
        final JoinBuilder dueAssociationsJoin = (JoinBuilder) ((SelectQuery) minDueDateSelect.from("tasks")).selectBuilder.join("task_associations");
        final Condition rootCondition = DispatchFunction.buildQueryWithColumns("task_associations", "task_id", "==", "tasks", "id");
        final Object[] dueJoinArgs = new Object[0];
        dueAssociationsJoin.onWithArgs(rootCondition, dueJoinArgs);
        final SelectBuilder dueTasks = dueAssociationsJoin.selectBuilder;
        // done = 0 and deleted_flag = 0 keep only open, undeleted tasks; each bound value is
        // passed as a one-element array.
        dueTasks.where(DispatchFunction.buildQuery("tasks", "done", "=="), new Integer[]{0});
        dueTasks.where(DispatchFunction.buildQuery("tasks", "deleted_flag", "=="), new Integer[]{0});
        // The filtered, grouped due-date query becomes the FROM of nextTaskSelect under the alias
        // min_due_date_query.
        final SelectBuilder minDueDateQuery = ((SubqueryBuilder) nextTaskSelect.fromSubquery(dueTasks
                .where(DispatchFunction.buildQuery("task_associations", "resource_type", "=="), new String[]{resourceType})
                .where(DispatchFunction.buildQuery("task_associations", "is_primary", "=="), new Integer[]{1})
                .groupBy(WhereClauses.column("task_associations", "resource_id")))).alias("min_due_date_query");
        final SelectBuilder minCreatedAtSelect = SqlQuery.select();
        minCreatedAtSelect.unqualifiedColumn("resource_id");
        minCreatedAtSelect.as("resource_id");
        minCreatedAtSelect.column("tasks", "id");
        minCreatedAtSelect.as("min_created_task_id_alias");
        // This MIN gets no alias; only resource_id and min_created_task_id_alias are read from
        // this subquery.
        minCreatedAtSelect.expression(WhereClauses.min(WhereClauses.column("tasks", "created_at")));
        final JoinBuilder createdAssociationsJoin = (JoinBuilder) ((SelectQuery) minCreatedAtSelect.from("tasks")).selectBuilder.join("task_associations");
        final Condition rootCondition2 = DispatchFunction.buildQueryWithColumns("task_associations", "task_id", "==", "tasks", "id");
        final Object[] createdJoinArgs = new Object[0];
        createdAssociationsJoin.onWithArgs(rootCondition2, createdJoinArgs);
        final SelectBuilder createdTasks = createdAssociationsJoin.selectBuilder;
        createdTasks.where(DispatchFunction.buildQuery("tasks", "done", "=="), new Integer[]{0});
        createdTasks.where(DispatchFunction.buildQuery("tasks", "deleted_flag", "=="), new Integer[]{0});
        // Both subqueries apply the same filters and grouping, so every resource_id in one also
        // appears in the other and this join drops no resource.
        final JoinBuilder minCreatedAtJoin = (JoinBuilder) minDueDateQuery.joinSubquery(createdTasks
                .where(DispatchFunction.buildQuery("task_associations", "is_primary", "=="), new Integer[]{1})
                .where(DispatchFunction.buildQuery("task_associations", "resource_type", "=="), new String[]{resourceType})
                .groupBy(WhereClauses.column("task_associations", "resource_id")));
        minCreatedAtJoin.alias("min_created_at_query");
        final Condition resourceIdEquals = WhereClauses.column("min_due_date_query", "resource_id");
        resourceIdEquals.eq(WhereClauses.column("min_created_at_query", "resource_id"));
        minCreatedAtJoin.on(resourceIdEquals);
        // The combined subquery joins the outer tasks select as next_task_query; matching tasks.id
        // to next_task_id_alias keeps exactly the chosen task per resource.
        final JoinBuilder nextTaskJoin = (JoinBuilder) compiledQuery.joinSubquery(minCreatedAtJoin);
        nextTaskJoin.alias("next_task_query");
        final Condition taskIdEquals = WhereClauses.column("tasks", "id");
        taskIdEquals.eq(WhereClauses.column("next_task_query", "next_task_id_alias"));
        nextTaskJoin.on(taskIdEquals);
        final JoinBuilder usersJoin = (JoinBuilder) nextTaskJoin.selectBuilder.join("users");
        // Aliases users as users_alias and compares tasks.owner_id with users_alias.id, which the
        // next line supplies.
        final Condition ownerIdEquals = CursorRowMapper.createSlotQueryWithFilter(usersJoin, "users_alias", "tasks", "owner_id", "==");
        ownerIdEquals.column("users_alias", "id");
        usersJoin.on(ownerIdEquals);
        return usersJoin;
    }
}
