/*
 * Bundles three telephony collaborators passed in together. The fields hold them as follows:
 * scanner holds the GsmPhoneNumberPruner, matcher holds the SmsSyncer and sender holds the
 * CallLogScanner.
 */
package app.telephony;

import com.selratia.base.telephony.CallLogScanner;
import com.selratia.base.telephony.GsmPhoneNumberPruner;
import com.selratia.base.telephony.SmsSyncer;

public final class ImportDependencies {
    public final SmsSyncer matcher;
    public final GsmPhoneNumberPruner scanner;
    public final CallLogScanner sender;

    public ImportDependencies(GsmPhoneNumberPruner gsmPhoneNumberPruner, SmsSyncer smsSyncer, CallLogScanner callLogScanner) {
        this.scanner = gsmPhoneNumberPruner;
        this.matcher = smsSyncer;
        this.sender = callLogScanner;
    }
}
