/*
 * Tests a filter value item against the selected values of a FilterValueListFragment.
 */
package app.filtering;

import com.selratia.base.filtering.ui.util.FilterValueItem;
import com.google.common.base.Predicate;

public final class SelectedValuePredicate implements Predicate {

    public final int variant;

    public final FilterValueListFragment dialogState;

    public SelectedValuePredicate(int variant, FilterValueListFragment dialogState) {
        this.variant = variant;
        this.dialogState = dialogState;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        // Both branches run the same check, so variant never changes the result: an item matches
        // when selectedValues contains its value.
        int variant = this.variant;
        FilterValueItem filterValueItem = (FilterValueItem) obj;
        switch (variant) {
            case 0:
                return this.dialogState.selectedValues.contains(filterValueItem.getValue());
            default:
                return this.dialogState.selectedValues.contains(filterValueItem.getValue());
        }
    }
}
