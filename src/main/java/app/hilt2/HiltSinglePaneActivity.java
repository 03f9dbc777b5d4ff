/*
 * Task-list activity base that registers dispatcher index 1 in its constructor. That dispatcher
 * calls inject(), which hands the activity to TasksActivityAware only once, guarded by the
 * injected flag, and needs the subclass to be a TasksActivity.
 */
package app.hilt2;

import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;
import com.selratia.base.ui.tasks.TasksActivity;

public abstract class HiltSinglePaneActivity extends BaseSinglePaneActivityWithBottomNavigation {
    public boolean injected = false;

    public HiltSinglePaneActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 1));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TasksActivityAware) generatedComponent()).attachTasksActivity((TasksActivity) this);
        }
    }
}
