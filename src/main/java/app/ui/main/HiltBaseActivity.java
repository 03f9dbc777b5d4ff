/*
 * Activity base that owns a Hilt ActivityComponentManager and uses its component to pass this
 * activity, as a TaskDetailsActivity, to its task-details callback once.
 */
package app.ui.main;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.ui.TaskDetailsActivity;

import app.hilt2.ContextAvailableDispatcher;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivityWithBottomNavigation implements GeneratedComponentManager {

    public boolean taskInjected = false;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltBaseActivity() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 18));
    }

    @Override
    public final void inject() {
        // taskInjected limits injection to one call even if inject is reached again.
        if (!taskInjected) {
            taskInjected = true;
            ((TaskDetailsCallback) generatedComponent()).onTaskDetailsReady((TaskDetailsActivity) this);
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking creates the manager once. The volatile field lets other threads see
     * the fully built object.
     */
    public ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
