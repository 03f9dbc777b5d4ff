/*
 * A Guava predicate that decides which task rows stay in the tasks adapter's list. A null row
 * fails the precondition check. A done row is dropped when completed tasks are excluded, unless
 * its rowId is in the adapter's hiddenTaskIds; every other row is kept.
 */
package app.ui.tasks;

import app.hilt2.TasksFragment.TaskRow;
import checks.Preconditions;

import com.google.common.base.Predicate;

public final class TaskVisibilityFilter implements Predicate<TaskRow> {
    public final TasksAdapter adapter;
    public final boolean includeCompleted;

    public TaskVisibilityFilter(TasksAdapter adapter, boolean includeCompleted) {
        this.adapter = adapter;
        this.includeCompleted = includeCompleted;
    }

    @Override
    public final boolean apply(TaskRow taskRow) {
        Preconditions.checkArgument("List cannot contain null elements", taskRow != null);
        // Completed tasks stay visible only when requested or when listed by the adapter
        return !this.includeCompleted && taskRow.done.booleanValue()
                ? this.adapter.hiddenTaskIds.contains(taskRow.rowId)
                : true;
    }
}
