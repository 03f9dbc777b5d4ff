/*
 * Declares a single injection method for a ScanPhoneDiscoveryActivity, for a dependency-injection
 * component to implement.
 */
package app.injection2;

import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;

public interface ScanPhoneDiscoveryActivityInjector {
    /**
     * Injects ScanPhoneDiscoveryActivity
     * @param activity ScanPhoneDiscoveryActivity
     */
    void injectScanPhoneDiscoveryActivity(ScanPhoneDiscoveryActivity activity);
}
