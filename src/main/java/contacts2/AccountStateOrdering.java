/*
 * Ranks account states by customer status first (current, past, none), then by prospect status
 * (current, lost, none), using explicit orderings. A state that comes earlier in this order ranks
 * higher, which is why highest takes the minimum.
 */
package contacts2;

import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class AccountStateOrdering {
    /**
     * An explicit ordering throws when it compares a value missing from its list, so a null status
     * cannot be ranked.
     */
    public static final Comparator<CustomerStatus> CUSTOMER_STATUS_COMPARATOR = Ordering.explicit(CustomerStatus.CURRENT, CustomerStatus.PAST, CustomerStatus.NONE);

    private static final Comparator<ProspectStatus> PROSPECT_STATUS_COMPARATOR = Ordering.explicit(ProspectStatus.CURRENT, ProspectStatus.LOST, ProspectStatus.NONE);

    public static final Comparator<AccountState> COMPARATOR = new Comparator<AccountState>() {
        @Override
        public int compare(AccountState first, AccountState second) {
            int byCustomerStatus = CUSTOMER_STATUS_COMPARATOR.compare(first.getCustomerStatus(), second.getCustomerStatus());
            if (byCustomerStatus != 0) {
                return byCustomerStatus;
            }
            return PROSPECT_STATUS_COMPARATOR.compare(first.getProspectStatus(), second.getProspectStatus());
        }
    };

    public static AccountState highest(Iterable<AccountState> states) {
        // Returns the first state in COMPARATOR's order. Of PROSPECT and PAST_CUSTOMER it returns
        // PAST_CUSTOMER, because PAST precedes NONE. An empty iterable throws
        // NoSuchElementException.
        return Ordering.from(COMPARATOR).min(states);
    }
}
