/*
 * Guava predicate whose test is chosen by variant: variant 0 keeps filter value items of a
 * FilterValueListFragment that fall inside a separator's range, and any other variant decides
 * which ProspectStatus values a ProspectStatusDialogFragment may offer. fragment and argument are
 * cast differently for each variant, so the caller must pass the matching pair.
 */
package app.filtering;

import androidx.fragment.app.Fragment;

import app.contacts.dialog.ProspectStatusDialogFragment;
import app.contacts.dialog.SelectionDialogFragment;
import com.selratia.base.filtering.ui.util.FilterValueItem;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import contacts2.AccountState;
import contacts2.ProspectStatus;
import filter.list.PositionedItem;

public final class ItemVisibilityPredicate implements Predicate {

    public final int variant;

    public final Fragment fragment;

    public final Object argument;

    public ItemVisibilityPredicate(Fragment fragment, Object argument, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.variant) {
            case 0: {
                FilterValueItem filterValueItem = (FilterValueItem) obj;
                // An item passes only with an original index of at least 0 and below a bound:
                // allItems.size() when argument is the last entry in separators, 0 otherwise, so
                // under any other separator every item fails. Example: last separator, 8 items,
                // index 3 passes, indexes 8 and -1 fail.
                FilterValueListFragment dialogState = (FilterValueListFragment) this.fragment;
                int originalIndex = filterValueItem.getOriginalIndex();
                PositionedItem positionedItem = (PositionedItem) this.argument;
                boolean visible = false;
                if (originalIndex >= 0) {
                    int originalIndex2 = filterValueItem.getOriginalIndex();
                    int indexOf = dialogState.separators.indexOf(positionedItem);
                    int size;
                    if (indexOf == dialogState.separators.size() - 1) {
                        size = dialogState.allItems.size();
                    } else {
                        size = 0;
                    }
                    if (originalIndex2 < size) {
                        visible = true;
                    }
                }
                return visible;
            }
            default: {
                ProspectStatus prospectStatus = (ProspectStatus) obj;
                SelectionDialogFragment selectionDialogFragment = (ProspectStatusDialogFragment) this.fragment;
                ProspectStatus none = ProspectStatus.NONE;
                // NONE is rejected only when the current state has another status and argument
                // lacks NOT_ACCOUNT; every other status passes.
                if (prospectStatus == none && selectionDialogFragment.currentState.getProspectStatus() != none) {
                    AccountState notAccount = AccountState.NOT_ACCOUNT;
                    if (!((ImmutableSet) this.argument).contains(notAccount)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }
}
