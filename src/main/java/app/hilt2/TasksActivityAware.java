/*
 * Contract for objects that need to be handed the TasksActivity they run in.
 */
package app.hilt2;

import com.selratia.base.ui.tasks.TasksActivity;

public interface TasksActivityAware {
    void attachTasksActivity(TasksActivity tasksActivity);
}
