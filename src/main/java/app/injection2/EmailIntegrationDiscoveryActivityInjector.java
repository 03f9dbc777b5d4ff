/*
 * Declares a single method that injects dependencies into an EmailIntegrationDiscoveryActivity,
 * for a dependency-injection component to implement.
 */
package app.injection2;

import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity;

public interface EmailIntegrationDiscoveryActivityInjector {
    /**
     * Injects EmailIntegrationDiscoveryActivity
     * @param activity EmailIntegrationDiscoveryActivity
     */
    void injectEmailIntegrationDiscoveryActivity(EmailIntegrationDiscoveryActivity activity);
}
