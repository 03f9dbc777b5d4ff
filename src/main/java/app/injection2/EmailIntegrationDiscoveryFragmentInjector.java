/*
 * Declares the component method that injects an EmailIntegrationDiscoveryFragment;
 * EmailIntegrationDiscoveryFragmentBase casts its generated component to this type on attach.
 */
package app.injection2;

import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryFragment;

public interface EmailIntegrationDiscoveryFragmentInjector {
    /**
     * Injects EmailIntegrationDiscoveryFragment
     * @param fragment EmailIntegrationDiscoveryFragment
     */
    void injectEmailIntegrationDiscoveryFragment(EmailIntegrationDiscoveryFragment fragment);
}
