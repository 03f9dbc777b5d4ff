/*
 * Folds one QuameLixAction into the previous DataStateChange and returns a new change carrying
 * that action and the resulting DataState. ClearSelection switches between selecting every loaded
 * contact and selecting none. ContactDeselected flips one id in the selected set, and
 * FilterChanged replaces the filter. Import, KeepState and NavigateUp keep the state as it is, but
 * still pass through as the change's action, which QuameLixMapper and BaselineActionMatcher test.
 * Any other action throws NoWhenBranchMatchedException.
 */
package app.contacts.importer;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.quamelix.state.AndroidContact;
import app.quamelix.state.DataState;
import app.quamelix.state.DataStateChange;
import com.selratia.base.quamelix.mvp.QuameLixAction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuameLixReducer extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every scan.
     */
    public static final QuameLixReducer reducer = new QuameLixReducer(2);

    public QuameLixReducer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        DataStateChange stateChange = (DataStateChange) first;
        QuameLixAction newViewAction = (QuameLixAction) second;

        Intrinsics.checkNotNullParameter(
                stateChange, "<name for destructuring parameter 0>");
        Intrinsics.checkNotNullParameter(newViewAction, "newViewAction");

        boolean isClearSelection = newViewAction.equals(QuameLixAction.ClearSelection.INSTANCE);
        DataState currentState = stateChange.dataState;

        // The else-if below is true for every action except Import, KeepState and NavigateUp.
        // Those three skip both branches, so currentState is reused unchanged.
        if (isClearSelection) {
            // With every contact selected the selection is cleared,
            // otherwise every contact gets selected.
            int selectedCount = currentState.selectedIds.size();
            // Only sizes are compared. For example, with 5 contacts and 5 ids selected the
            // selection becomes empty, while 4 of 5 selected leads to all 5 ids being selected.
            List<AndroidContact> contactList = currentState.androidContacts;
            currentState = DataState.copy(currentState,
                    selectedCount == contactList.size()
                            ? EmptySet.INSTANCE
                            : kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence((Iterable) contactList), QuameLixMapper.getContactId)),
                    null, 5);
        } else if (!(newViewAction instanceof QuameLixAction.Import ? true
                : newViewAction.equals(QuameLixAction.KeepState.INSTANCE))
                ? !newViewAction.equals(QuameLixAction.NavigateUp.INSTANCE) : false) {

            // The branch toggles one id. For example, with {1, 2} selected, id 2 gives {1} and id
            // 3 gives {1, 2, 3}.
            if (newViewAction instanceof QuameLixAction.ContactDeselected) {
                QuameLixAction.ContactDeselected action = (QuameLixAction.ContactDeselected) newViewAction;
                Set<Long> selectedIds = currentState.selectedIds;
                long contactIdToToggle = action.contactId;

                boolean isSelected = selectedIds.contains(contactIdToToggle);

                Set<Long> currentIds = currentState.selectedIds;
                if (isSelected) {
                    // already selected: remove it
                    currentState = DataState.copy(currentState, SetsKt.minus(currentIds, contactIdToToggle), null, 5);
                } else {
                    // not selected yet: add it
                    currentState = DataState.copy(currentState, SetsKt.plus(currentIds, contactIdToToggle), null, 5);
                }

            } else {
                // Any action type not matched above throws here. Inside scan, that exception ends
                // the state stream with an error.
                if (!(newViewAction instanceof QuameLixAction.FilterChanged)) {
                    throw new NoWhenBranchMatchedException();
                }
                String filterName = ((QuameLixAction.FilterChanged) newViewAction).filter;
                currentState = DataState.copy(currentState, null, filterName, 3);
            }
        }

        // The action is recorded even when the state did not change, so each input action yields
        // exactly one emitted change.
        return new DataStateChange(newViewAction, currentState);
    }
}
