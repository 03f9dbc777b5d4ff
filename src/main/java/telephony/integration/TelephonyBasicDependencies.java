/*
 * Holds final references to a content resolver and the SMS, call-log and phone-number
 * collaborators, all assigned once in the constructor.
 */
package telephony.integration;

import android.content.ContentResolver;

import com.selratia.base.telephony.CallLogScanner;
import com.selratia.base.telephony.GsmPhoneNumberPruner;
import com.selratia.base.telephony.SmsSyncer;

public final class TelephonyBasicDependencies {
    public final ContentResolver contentResolver;
    public final CallLogScanner callLogStore;
    public final GsmPhoneNumberPruner phoneBookStore;
    public final SmsSyncer telephonyStore;

    /**
     * Arguments come in a different order from the fields: the SmsSyncer goes into telephonyStore,
     * the CallLogScanner into callLogStore and the GsmPhoneNumberPruner into phoneBookStore.
     */
    public TelephonyBasicDependencies(ContentResolver contentResolver, SmsSyncer smsSyncer, CallLogScanner callLogScanner, GsmPhoneNumberPruner gsmPhoneNumberPruner) {
        this.contentResolver = contentResolver;
        telephonyStore = smsSyncer;
        callLogStore = callLogScanner;
        phoneBookStore = gsmPhoneNumberPruner;
    }
}
