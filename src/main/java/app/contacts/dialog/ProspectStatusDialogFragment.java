/*
 * Prospect-status picker built on SelectionDialogFragment. It offers CURRENT, LOST and NONE in
 * that order, maps account states to statuses with a dispatching function, and narrows them with a
 * visibility filter. Statuses that can't be reached are shown disabled with a reason string
 * specific to each status.
 */
package app.contacts.dialog;

import com.selratia.base.R;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import app.engage.DispatchingFunction;
import app.filtering.ItemVisibilityPredicate;
import contacts2.AccountState;
import contacts2.ProspectStatus;

public class ProspectStatusDialogFragment extends SelectionDialogFragment<ProspectStatus> {

    /**
     * Picks the state whose customer status matches currentState's, then one matching
     * defaultState's, then the first state, or null for an empty list. currentState must be set.
     */
    @Override
    public final AccountState findDefaultState(ImmutableList states) {
        for (AccountState state : (ImmutableList<AccountState>) states) {
            if (state.getCustomerStatus() == currentState.getCustomerStatus()) {
                return state;
            }
        }
        for (AccountState state : (ImmutableList<AccountState>) states) {
            if (state.getCustomerStatus() == defaultState.getCustomerStatus()) {
                return state;
            }
        }
        return (AccountState) Iterators.getNext(states.iterator(), null);
    }

    @Override
    public final int getTitleRes() {
        return R.string.select_prospect_status_dialog_title;
    }

    /**
     * Gives the reason string for an option that can't be chosen; any other enum value throws
     * IllegalArgumentException.
     */
    @Override
    public final int getLabelRes(ProspectStatus status) {
        switch (status) {
            case NONE:
                return R.string.status_disabled_non_prospect;
            case LOST:
                return R.string.status_disabled_lost_prospect;
            case CURRENT:
                return R.string.status_disabled_prospect;
            default:
                throw new IllegalArgumentException("invalid ProspectStatus " + status);
        }
    }

    /**
     * Uses the status's own label resource, separate from the reason strings above.
     */
    @Override
    public final int getItemValue(ProspectStatus status) {
        return status.getLabelRes();
    }

    @Override
    public final Predicate createFilter(ImmutableSet selection) {
        return new ItemVisibilityPredicate(this, selection, 1);
    }

    @Override
    public final Function<AccountState, ProspectStatus> getItemMapper() {
        return (Function) new DispatchingFunction(4);
    }

    @Override
    public final ImmutableCollection getStateOptions() {
        return ImmutableList.of(ProspectStatus.CURRENT, ProspectStatus.LOST, ProspectStatus.NONE);
    }
}
