/*
 * Holds the editable state of an autocomplete filter whose values carry an any/all match mode: the
 * chosen items, the search text, the mode and an enabled flag. Starting values come from a saved
 * text selection when one is given, and otherwise from the FilterUi defaults. Each clearing of
 * items or mode pushes a new SelectedValuesText through a BehaviorSubject, so a new subscriber
 * gets the latest state at once. currentState builds the same shape of value on demand. The
 * callbacks onIdentifierChanged and onSelectionChanged can empty the selection or flip isEnabled.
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
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class MultiFilterPart extends FilterUiPart {
    public final boolean allowCreatingNewItems;
    /**
     * PublishSubject exposed read-only through identifiers(). Subscribers see only what is emitted
     * after they subscribe.
     */
    public final PublishSubject<SingleFilterUiPartIdentifier> identifiersSubject;
    public final boolean isAnyAllAvailable;
    public boolean isEnabled;
    public MatchMode mode;
    public List<? extends FilterItem<?>> selected;
    public String searchText;
    /**
     * Replays its latest state to each new subscriber. Inside this class only the constructor and
     * emitState push values into it.
     */
    public final BehaviorSubject<SelectedValues> stateSubject;

    public MultiFilterPart(FilterUi.AutocompleteTextUi autocompleteTextUi, SelectedValues.SelectedValuesText searchSelection, Boolean enabledOverride) {
        super(autocompleteTextUi.identifier, autocompleteTextUi.title);
        List list;
        this.selectedValues = autocompleteTextUi.selectedValues;
        this.possibleValues = autocompleteTextUi.possibleValues;
        this.isAnyAllAvailable = autocompleteTextUi.isAnyAllAvailable;
        this.allowCreatingNewItems = autocompleteTextUi.allowCreatingNewItems;
        // The cast requires the saved selection to hold AnyAllValues; any other value type throws
        // ClassCastException here, while a null selection skips it.
        FilterValues.AnyAllValues anyAllValues = searchSelection != null ? (FilterValues.AnyAllValues) searchSelection.value : null;
        String savedSearchText = searchSelection != null ? searchSelection.searchText : null;
        this.identifiersSubject = PublishSubject.create();
        // Falls back to the UI's default selection when nothing was saved or the saved value list
        // is null.
        if (anyAllValues == null || (list = anyAllValues.values) == null) {
            list = (List) autocompleteTextUi.selectedValues;
        }
        this.selected = list;
        // A missing saved search text becomes the empty string, so the first state carries text
        // rather than null.
        if (savedSearchText == null) {
            savedSearchText = "";
        }
        this.searchText = savedSearchText;
        // The first emitted state uses the restored mode, the same mode that currentState
        // reports.
        this.stateSubject = BehaviorSubject.create(new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.AnyAllValues(this.selected, anyAllValues != null ? anyAllValues.anyAll : autocompleteTextUi.selectedAnyAll)));
        // An explicit override decides first. Otherwise the part starts enabled unless the UI is
        // initially hidden. For example, override null and initiallyHidden true give isEnabled
        // false.
        this.isEnabled = enabledOverride != null ? enabledOverride.booleanValue() : !autocompleteTextUi.initiallyHidden;
        // mode is set after the subject, but from the same restore-or-default choice used in the
        // first emission, so the two agree.
        this.mode = anyAllValues != null ? anyAllValues.anyAll : autocompleteTextUi.selectedAnyAll;
    }

    public final List<FilterItem<?>> selectedValues;

    public final List<FilterItem<?>> possibleValues;

    @Override
    public final Observable<SingleFilterUiPartIdentifier> identifiers() {
        return this.identifiersSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public final ActionButtonMode actionButtonMode() {
        // Returns CLEAR whenever at least one item is selected and NO_OP otherwise; the mode does
        // not affect the result.
        return !((Collection) this.selected).isEmpty() ? ActionButtonMode.CLEAR : ActionButtonMode.NO_OP;
    }

    @Override
    public final SelectedValues currentState() {
        // Built fresh from the fields on every call, so it shows their values at that moment
        // whether or not emitState has run since they changed.
        return new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.AnyAllValues(this.selected, this.mode));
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
        // Only CLEAR is accepted; SELECT_ALL or NO_OP throws IllegalStateException.
        if (actionButtonMode != ActionButtonMode.CLEAR) {
            throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
        // Resets both the items and the mode, then emits so subscribers see the empty state;
        // isEnabled and searchText keep their values.
        this.selected = new ArrayList();
        this.mode = null;
        emitState();
    }

    @Override
    public final void onIdentifierChanged(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier) {
        // A null identifier counts as a type other than WITH_WITHOUT_VALUE_UI and so also clears.
        // Only an identifier of that type leaves the state as it is.
        if ((singleFilterUiPartIdentifier != null ? singleFilterUiPartIdentifier.getType() : null) != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            this.selected = EmptyList.INSTANCE;
            this.mode = null;
            emitState();
        }
    }

    @Override
    public final void onSelectionChanged(ArrayList changedSelections) {
        FilterValues.WithWithoutValue withWithoutValue;
        Object pair;
        // Looks for the first changed entry whose identifier type is WITH_WITHOUT_VALUE_UI; later
        // entries of that type are ignored.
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
        // With no such entry, or with a null value in it, the part is left unchanged.
        if (withWithoutPair == null || (withWithoutValue = (FilterValues.WithWithoutValue) withWithoutPair.getSecond()) == null) {
            return;
        }
        // The enabled flag follows whatever SelectionModeUtils.isWithMode decides for the
        // with/without value.
        boolean isWithMode = SelectionModeUtils.isWithMode(withWithoutValue);
        if (this.isEnabled != isWithMode) {
            this.isEnabled = isWithMode;
        }
        // Items are dropped only when the value is not WITH and something is selected, so an empty
        // selection emits nothing. For example, a non-WITH value with two items selected clears
        // them and emits once, while WITH keeps them.
        if (withWithoutValue.value != DateFilterMode.WITH && (!((Collection) this.selected).isEmpty())) {
            this.selected = EmptyList.INSTANCE;
            this.mode = null;
            emitState();
        }
    }

    /**
     * Publishes the fields as they are now, so callers set selected and mode before calling it.
     */
    public final void emitState() {
        this.stateSubject.onNext(new SelectedValues.SelectedValuesText(this.searchText, new FilterValues.AnyAllValues<>(this.selected, this.mode)));
    }
}
