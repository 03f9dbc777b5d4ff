package com.selratia.base.ui.navigation;

/**
 * A single-fragment home screen reached from the bottom navigation.
 */
public abstract class BaseSinglePaneActivityWithBottomNavigation extends BaseSinglePaneActivity {
    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }
}
