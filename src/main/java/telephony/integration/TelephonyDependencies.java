/*
 * Holds final references to a content resolver, the SMS, call-log and phone-number collaborators,
 * and a HasId value kept as preferences, all set once in the constructor.
 */
package telephony.integration;

import android.content.ContentResolver;

import com.selratia.base.telephony.CallLogScanner;
import com.selratia.base.telephony.GsmPhoneNumberPruner;
import com.selratia.base.telephony.SmsSyncer;
import com.selratia.base.util.HasId;

public final class TelephonyDependencies {
    public final ContentResolver contentResolver;
    public final CallLogScanner callLogStore;
    public final GsmPhoneNumberPruner phoneBookStore;
    public final HasId preferences;
    public final SmsSyncer telephonyStore;

    /**
     * Uses the same argument order as TelephonyBasicDependencies, with the HasId value appended
     * last and stored in preferences.
     */
    public TelephonyDependencies(ContentResolver contentResolver, SmsSyncer smsSyncer, CallLogScanner callLogScanner, GsmPhoneNumberPruner gsmPhoneNumberPruner, HasId hasId) {
        this.contentResolver = contentResolver;
        telephonyStore = smsSyncer;
        callLogStore = callLogScanner;
        phoneBookStore = gsmPhoneNumberPruner;
        preferences = hasId;
    }
}
