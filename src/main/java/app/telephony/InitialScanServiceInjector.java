/*
 * A single-method interface whose implementations receive a TelephonyInitialScanService through
 * inject.
 */
package app.telephony;

import com.selratia.base.telephony.integration.TelephonyInitialScanService;

public interface InitialScanServiceInjector {
    void inject(TelephonyInitialScanService telephonyInitialScanService);
}
