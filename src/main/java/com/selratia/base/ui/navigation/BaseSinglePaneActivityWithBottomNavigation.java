/*
 * Base screen that creates its Hilt activity component manager on first use, at most once per
 * instance, and hands out that manager's generated component for injection.
 */
package com.selratia.base.ui.navigation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A single-fragment home screen reached from the bottom navigation.
 */
public abstract class BaseSinglePaneActivityWithBottomNavigation extends BaseSinglePaneActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field makes a manager built on another thread visible
     * to the unlocked check, and the second check under the lock stops two managers from being
     * built.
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
