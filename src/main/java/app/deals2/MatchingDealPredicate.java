/*
 * Matches deals whose root entity id equals a given contact's server id. Every variant value takes
 * the same comparison, so the variant does not change the result.
 */
package app.deals2;

import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Account2;
import com.google.common.base.Predicate;

import checks.Preconditions;

public final class MatchingDealPredicate implements Predicate<Deal> {
    public final int variant;
    public final Account2 contact;

    public MatchingDealPredicate(Account2 contact, int variant) {
        this.variant = variant;
        this.contact = contact;
    }

    @Override
    public final boolean apply(Deal deal) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                return Preconditions.equal(deal.rootEntityId, contact.serverId);
            default:
                return Preconditions.equal(deal.rootEntityId, contact.serverId);
        }
    }
}
