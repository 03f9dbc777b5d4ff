/*
 * Holds the editable state of an autocomplete filter whose values carry an exact/contains setting:
 * the chosen items, the search text, that setting and an enabled flag. The constructor seeds these
 * from a saved text selection when one exists and otherwise from the FilterUi defaults. Every
 * clear pushes a fresh SelectedValuesText into a BehaviorSubject, so late subscribers still get
 * the latest state, and currentState assembles the same value on request. The identifier and
 * selection callbacks may empty the items or switch isEnabled.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.Pair;
import filtering.ui.ActionButtonMode;
import app.filter3.DateFilterMode;
import app.filter3.ExactContains;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class SingleFilterPart extends FilterUiPart {
    /**
     * Exposed read-only through identifiers(). Being a PublishSubject, it delivers only emissions
     * made after subscription.
     */
    public final PublishSubject<SingleFilterUiPartIdentifier> identifiersSubject;
    public boolean isEnabled;
    public List<? extends FilterItem<?>> selected;
    public String searchText;
    /**
     * Keeps the UI's default selection as given; the seeding below reads the UI object directly
     * rather than this field.
     */
    public final Object selectedValues;
    /**
     * Replays the most recent state to each subscriber. Within this class it is fed only by the
     * constructor and emitState.
     */
    public final BehaviorSubject<SelectedValues> stateSubject;

    public SingleFilterPart(FilterUi.AutocompleteExactContainsTextUi autocompleteExactContainsTextUi, SelectedValues.SelectedValuesText searchSelection, Boolean enabledOverride) {
        super(autocompleteExactContainsTextUi.identifier, autocompleteExactContainsTextUi.title);
        List list;
        this.selectedValues = autocompleteExactContainsTextUi.selectedValues;
        this.possibleValues = autocompleteExactContainsTextUi.possibleValues;
        // The cast requires ExactContainsValues in the saved selection; a different value type
        // throws ClassCastException, while a null selection bypasses the cast.
        FilterValues.ExactContainsValues exactContainsValues = searchSelection != null ? (FilterValues.ExactContainsValues) searchSelection.value : null;
        String savedSearchText = searchSelection != null ? searchSelection.searchText : null;
        this.identifiersSubject = PublishSubject.create();
        // Uses the UI's default selection when there is no saved selection or its values are null.
        if (exactContainsValues == null || (list = exactContainsValues.values) == null) {
            list = (List) autocompleteExactContainsTextUi.selectedValues;
        }
        this.selected = list;
        // A null saved text is replaced with the empty string before it reaches any state.
        if (savedSearchText == null) {
            savedSearchText = "";
        }
        this.searchText = savedSearchText;
        // exactContains is set before the subject is created, so the first emission can read the
        // field directly.
        this.exactContains = exactContainsValues != null ? exactContainsValues.exactContains : autocompleteExactContainsTextUi.selectedExactContains;
        // The first emitted state carries the restored exact/contains value, matching currentState.
        this.stateSubject = BehaviorSubject.create(new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.ExactContainsValues(this.selected, this.exactContains)));
        // A non-null override sets the flag. Otherwise the part is enabled unless the UI starts
        // hidden, so override true wins even when initiallyHidden is true.
        this.isEnabled = enabledOverride != null ? enabledOverride.booleanValue() : !autocompleteExactContainsTextUi.initiallyHidden;
    }

    public ExactContains exactContains;

    public final List<FilterItem<?>> possibleValues;

    @Override
    public final Observable<SingleFilterUiPartIdentifier> identifiers() {
        return this.identifiersSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public final ActionButtonMode actionButtonMode() {
        // Returns CLEAR when any item is selected and NO_OP when none are; exactContains plays no
        // part.
        return !((Collection) this.selected).isEmpty() ? ActionButtonMode.CLEAR : ActionButtonMode.NO_OP;
    }

    @Override
    public final SelectedValues currentState() {
        // Assembled from the fields at call time, independent of whether the latest change was
        // emitted.
        return new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.ExactContainsValues(this.selected, this.exactContains));
    }

    @Override
    public final Observable<SelectedValues> stateStream() {
        return this.stateSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final void applyActionButtonMode(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        // Accepts CLEAR only; any other mode throws IllegalStateException.
        if (actionButtonMode != ActionButtonMode.CLEAR) {
            throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
        // Empties the items and nulls exactContains before emitting; searchText and isEnabled are
        // untouched.
        this.selected = new ArrayList();
        this.exactContains = null;
        emitState();
    }

    @Override
    public final void onIdentifierChanged(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier) {
        // Clears for any identifier whose type is not WITH_WITHOUT_VALUE_UI, including a null
        // identifier; that one type leaves the state alone.
        if ((singleFilterUiPartIdentifier != null ? singleFilterUiPartIdentifier.getType() : null) != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            this.selected = EmptyList.INSTANCE;
            this.exactContains = null;
            emitState();
        }
    }

    @Override
    public final void onSelectionChanged(ArrayList changedSelections) {
        FilterValues.WithWithoutValue withWithoutValue;
        Object pair;
        // Takes the first changed pair whose identifier is of with/without type and ignores any
        // further ones.
        Iterator selectionIterator = changedSelections.iterator();
        while (true) {
            if (!selectionIterator.hasNext()) {
                pair = null;
                break;
            }
            pair = selectionIterator.next();
            if (((SingleFilterUiPartIdentifier) ((Pair) pair).getFirst()).getType() == FilterUiType.WITH_WITHOUT_VALUE_UI) {
                break;
            }
        }
        Pair withWithoutPair = (Pair) pair;
        // Returns without change when no with/without pair exists or its value is null.
        if (withWithoutPair == null || (withWithoutValue = (FilterValues.WithWithoutValue) withWithoutPair.getSecond()) == null) {
            return;
        }
        // isEnabled is set to whatever SelectionModeUtils.isWithMode returns for that value.
        boolean isWithMode = SelectionModeUtils.isWithMode(withWithoutValue);
        if (this.isEnabled != isWithMode) {
            this.isEnabled = isWithMode;
        }
        // Clears and emits only for a value other than WITH while items are selected. A non-WITH
        // value with nothing selected changes the enabled flag but emits nothing.
        if (withWithoutValue.value != DateFilterMode.WITH && (!((Collection) this.selected).isEmpty())) {
            this.selected = EmptyList.INSTANCE;
            this.exactContains = null;
            emitState();
        }
    }

    /**
     * Emits the fields as they stand, so they must already hold the new values.
     */
    public final void emitState() {
        this.stateSubject.onNext(new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.ExactContainsValues<>(this.selected, this.exactContains)));
    }
}
