/*
 * Supplies an activity-scoped Hilt component and injects this activity as an EmailDetailsActivity
 * through onDetailsReady at most once. The component manager is created lazily under a lock. A
 * listener registered in the constructor receives this activity and runs once a context becomes
 * available.
 */
package com.selratia.base.ui.emails;

import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EmailDetailsActivityBase extends BaseSinglePaneActivityWithBottomNavigation implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EmailDetailsActivityBase() {
        // Registered in the constructor so it is in place before the framework reports the
        // context.
        addOnContextAvailableListener(new account.ActivityHiltInjector(this, 7));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field plus a second check inside the lock means concurrent first calls
        // still create only one manager.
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
        // The flag makes injection run once even if inject is called again.
        if (!injected) {
            injected = true;
            ((EmailDetailsAttachListener) generatedComponent()).onDetailsReady((EmailDetailsActivity) this);
        }
    }
}
