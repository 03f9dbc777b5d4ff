package app.ui.main;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.ui.TaskDetailsActivity;

import app.hilt2.ContextAvailableDispatcher;

/**
 * Activity base that sends the task details ready callback once.
 */
public abstract class HiltBaseActivity extends BaseActivityWithBottomNavigation {

    public boolean taskInjected = false;

    public HiltBaseActivity() {
        // Injection is triggered from the context-available callback, before onCreate.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 18));
    }

    @Override
    public final void inject() {
        // The flag keeps the callback to one run.
        if (!taskInjected) {
            taskInjected = true;
            ((TaskDetailsCallback) generatedComponent()).onTaskDetailsReady((TaskDetailsActivity) this);
        }
    }
}
