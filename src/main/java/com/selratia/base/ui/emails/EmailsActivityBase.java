/*
 * Base activity for Hilt injection. A listener is registered at construction, the component
 * manager is built lazily, and inject attaches the activity to the component at most once.
 */
package com.selratia.base.ui.emails;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import account.ActivityHiltInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EmailsActivityBase extends BaseActivityWithBottomNavigation implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EmailsActivityBase() {
        // Registered in the constructor so that it is in place when the context first becomes
        // available.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 9));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check skip the lock once the
     * manager exists.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void inject() {
        // The injected flag turns later calls into no-ops; the first call passes this activity to
        // the component's attach.
        if (!this.injected) {
            this.injected = true;
            ((EmailsActivityCallback) generatedComponent()).attach((EmailsActivity) this);
        }
    }
}
