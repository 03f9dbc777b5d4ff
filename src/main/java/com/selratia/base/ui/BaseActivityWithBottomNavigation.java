package com.selratia.base.ui;

import homenavigation.HomeTab;

/**
 * A home screen reached from the bottom navigation; it names the tab it stands for.
 */
public abstract class BaseActivityWithBottomNavigation extends BaseActivity {
    public abstract HomeTab getBottomNavigationTab();

    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }
}
