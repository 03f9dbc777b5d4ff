/*
 * Single-method injection entry point for a DashboardActivity instance.
 */
package app.reporting.periods;

import com.selratia.base.ui.dashboard.DashboardActivity;

public interface DashboardInjector {
    void inject(DashboardActivity dashboardActivity);
}
