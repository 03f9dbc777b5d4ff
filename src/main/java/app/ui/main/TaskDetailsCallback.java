/*
 * Receives the TaskDetailsActivity when HiltBaseActivity runs its one-time injection.
 */
package app.ui.main;

import com.selratia.base.ui.TaskDetailsActivity;

public interface TaskDetailsCallback {
    void onTaskDetailsReady(TaskDetailsActivity activity);
}
