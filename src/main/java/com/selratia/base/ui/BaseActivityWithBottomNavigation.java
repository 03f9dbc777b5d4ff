package com.selratia.base.ui;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import homenavigation.HomeTab;

/**
 * A home screen reached from the bottom navigation; it names the tab it stands for.
 */
public abstract class BaseActivityWithBottomNavigation extends BaseActivity implements GeneratedComponentManager {
    /** The first tab is the one shown by default. */
    public static final int DEFAULT_TAB_INDEX = 0;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Opens the screen of a tapped bottom navigation tab (a navigation.NavigationClickHandler); typed
     * Object while that class waits outside the build.
     */
    public Object navigationClickHandler;

    public HomeTab getBottomNavigationTab() {
        return null;
    }

    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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
