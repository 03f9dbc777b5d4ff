/*
 * Base for DashboardActivity that triggers dependency injection once a context is available; the
 * injected flag makes inject() run only once, so later calls leave the filled fields alone.
 */
package com.selratia.base.ui.dashboard;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import app.hilt2.ContextAvailableDispatcher;

import app.reporting.periods.DashboardInjector;

public abstract class Hilt_DashboardActivity extends BaseActivityWithBottomNavigation {
    public boolean injected = false;

    public Hilt_DashboardActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 7));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DashboardInjector) generatedComponent()).inject((DashboardActivity) this);
        }
    }
}
