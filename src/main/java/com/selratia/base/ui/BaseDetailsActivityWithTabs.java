package com.selratia.base.ui;

/**
 * A details screen whose sections are tabs.
 */
public abstract class BaseDetailsActivityWithTabs extends BaseActivity {
    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }
}
