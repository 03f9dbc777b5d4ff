/*
 * Names each pairing of a customer status with a prospect status as one of nine account states. A
 * state is found from a pair by scanning the constants in order. The pair can come from an
 * Account2's two status fields, or from a cursor's customer_status and prospect_status text
 * columns after each status's code lookup converts them. A pair that matches no constant raises
 * IllegalArgumentException.
 */
package contacts2;

import android.database.Cursor;

import com.selratia.base.api.model.Account2;

public enum AccountState {
    NOT_ACCOUNT(CustomerStatus.NONE, ProspectStatus.NONE),
    PROSPECT(CustomerStatus.NONE, ProspectStatus.CURRENT),
    LOST_PROSPECT(CustomerStatus.NONE, ProspectStatus.LOST),
    CUSTOMER(CustomerStatus.CURRENT, ProspectStatus.NONE),
    CUSTOMER_PROSPECT(CustomerStatus.CURRENT, ProspectStatus.CURRENT),
    CUSTOMER_LOST_PROSPECT(CustomerStatus.CURRENT, ProspectStatus.LOST),
    PAST_CUSTOMER(CustomerStatus.PAST, ProspectStatus.NONE),
    PAST_CUSTOMER_PROSPECT(CustomerStatus.PAST, ProspectStatus.CURRENT),
    PAST_CUSTOMER_LOST_PROSPECT(CustomerStatus.PAST, ProspectStatus.LOST);

    public static final AccountStateCompanion Companion = new AccountStateCompanion();

    private final CustomerStatus customerStatus;
    private final ProspectStatus prospectStatus;

    AccountState(CustomerStatus customerStatus, ProspectStatus prospectStatus) {
        this.customerStatus = customerStatus;
        this.prospectStatus = prospectStatus;
    }

    public final CustomerStatus getCustomerStatus() {
        return customerStatus;
    }

    public final ProspectStatus getProspectStatus() {
        return prospectStatus;
    }

    public static AccountState fromContact(Account2 contact) {
        return Companion.of(contact.customerStatus, contact.prospectStatus);
    }

    public static final class AccountStateCompanion {
        public final AccountState of(CustomerStatus customerStatus, ProspectStatus prospectStatus) {
            // Each of the nine pairs of the status values used appears exactly once, so the first
            // match is the only match. For example, CURRENT with LOST gives
            // CUSTOMER_LOST_PROSPECT.
            for (AccountState state : AccountState.values()) {
                if (state.customerStatus == customerStatus && state.prospectStatus == prospectStatus) {
                    return state;
                }
            }
            // Reached when a status is null or when a pair falls outside the nine listed.
            throw new IllegalArgumentException("No AccountState for " + customerStatus + " and " + prospectStatus);
        }

        public final AccountState fromCursor(Cursor cursor) {
            // getColumnIndexOrThrow throws if the cursor lacks the column. A null customer_status
            // value converts to NONE, because NONE's code is null.
            String customerStatus = cursor.getString(cursor.getColumnIndexOrThrow("customer_status"));
            String prospectStatus = cursor.getString(cursor.getColumnIndexOrThrow("prospect_status"));
            return of(CustomerStatus.Lookup.fromCode(customerStatus), ProspectStatus.Lookup.fromCode(prospectStatus));
        }
    }
}
