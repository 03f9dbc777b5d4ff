/*
 * Supplies the customer-status settings for a SelectionDialogFragment: the three options, the
 * title, the label lookups and a mapper from AccountState. findDefaultState picks the starting
 * entry from the inherited currentState and defaultState fields.
 */
package app.contacts.dialog;

import com.selratia.base.R;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;

import app.engage.DispatchingFunction;
import contacts2.AccountState;
import contacts2.CustomerStatus;

public class CustomerStatusPickerFragment extends SelectionDialogFragment<CustomerStatus> {
    @Override
    public final AccountState findDefaultState(ImmutableList<AccountState> listOfStatuses) {
        for (AccountState state : listOfStatuses) {
            if (state.getProspectStatus() == currentState.getProspectStatus()) {
                return state;
            }
        }

        for (AccountState state : listOfStatuses) {
            if (state.getProspectStatus() == defaultState.getProspectStatus()) {
                return state;
            }
        }

        return Iterators.getNext(listOfStatuses.iterator(), null);
    }

    @Override
    public final int getTitleRes() {
        return R.string.select_customer_status_dialog_title;
    }

    @Override
    public final int getLabelRes(CustomerStatus item) {
        // Only NONE has a disabled label, so any other item throws.
        if (item != CustomerStatus.NONE) {
            throw new IllegalArgumentException("CustomerStatus: " + item + " should not be disabled");
        }
        return R.string.status_disabled_non_customer;
    }

    @Override
    public final int getItemValue(CustomerStatus item) {
        // Returns the item's own label resource id as its value.
        return item.getLabelRes();
    }

    @Override
    public final Function<AccountState, CustomerStatus> getItemMapper() {
        // The raw cast lets the dispatching function serve as the AccountState-to-CustomerStatus
        // mapper.
        return (Function) new DispatchingFunction(3);
    }

    @Override
    public final ImmutableCollection<CustomerStatus> getStateOptions() {
        // Exactly these three options, in this order.
        return ImmutableList.of(CustomerStatus.CURRENT, CustomerStatus.PAST, CustomerStatus.NONE);
    }
}
