package app.communication;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.TelephonyIntegrationManager;

import java.util.Map;

/**
 * The phone importer screen of PhoneIntegrationImporterActivity. Holds only what its users read:
 * the integration manager that batch imports go through, and the holder handed to the import
 * click listener. Nothing in the code says how the screen lists the numbers.
 */
public final class PhoneIntegrationImporterFragment extends Fragment {
    public TelephonyIntegrationManager integrationManager;

    /**
     * The numbers of one batch import, each with the record it is matched to, and the screen that
     * imports them.
     */
    public static final class Holder {
        public final PhoneIntegrationImporterFragment owner;
        public final Map<GsmPhoneNumber, CallableInfo> numberToInfo;

        public Holder(PhoneIntegrationImporterFragment owner, Map<GsmPhoneNumber, CallableInfo> numberToInfo) {
            this.owner = owner;
            this.numberToInfo = numberToInfo;
        }
    }
}
