/*
 * An interface with a single method, inject, which takes a TelephonyInitialScanService and returns
 * nothing.
 */
package scanning;

import com.selratia.base.telephony.integration.TelephonyInitialScanService;

public interface TelephonyInitialScanService_GeneratedInjector {
    void inject(TelephonyInitialScanService service);
}
