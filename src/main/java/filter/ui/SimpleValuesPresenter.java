/*
 * Presents a text filter part that holds one value in a BehaviorSubject. The value is seeded from
 * a saved selection, or else from the UI's preselected text. The part streams that value as
 * SelectedValues and reports CLEAR while the value does not match. It resets to a null single
 * value on clear, on a change to any identifier other than a with/without UI, or when a
 * with/without selection is not WITH. That with/without selection also switches the part's enabled
 * flag.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;
import java.util.Iterator;

import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import filtering.ui.ActionButtonMode;
import rx.internal.operators.OperatorAsObservable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SimpleValuesPresenter extends FilterUiPart {
    /**
     * Set in the constructor and updated by onSelectionChanged.
     */
    public boolean enabled;
    /**
     * Created without a seed, so identifiers() emits nothing until a value is pushed.
     */
    public final BehaviorSubject<SingleFilterUiPartIdentifier> identifierSubject;
    public final BehaviorSubject<FilterValues> valuesSubject;

    public SimpleValuesPresenter(FilterUi.TextUi textUi, SelectedValues selectedValues, Boolean initiallyEnabled) {
        super(textUi.identifier, textUi.title);
        FilterValues initialValues;
        // An explicit flag wins; otherwise the part starts enabled unless the UI is initially
        // hidden.
        this.enabled = initiallyEnabled != null ? initiallyEnabled.booleanValue() : !textUi.initiallyHidden;
        this.identifierSubject = BehaviorSubject.create();
        FilterValues filterValues = selectedValues != null ? selectedValues.value : null;
        // A saved selection wins; without one, the preselected text, which may be null, becomes
        // the initial single value.
        if (filterValues == null) {
            String preselectedText = textUi.selectedValue;
            initialValues = new FilterValues.SingleValue<>(preselectedText == null ? null : preselectedText);
        } else {
            initialValues = filterValues;
        }
        // Seeding the subject means getValue() has a value from construction on.
        this.valuesSubject = BehaviorSubject.create(initialValues);
    }

    @Override // filter.ui.FilterUiPart
    public final Observable<SingleFilterUiPartIdentifier> identifiers() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
        // asObservable hides the subject, so subscribers cannot push values into it.
        return this.identifierSubject.lift(operator);
    }

    @Override // filter.ui.FilterUiPart
    public final ActionButtonMode actionButtonMode() {
        // NO_OP while the current value's matches() is true, CLEAR otherwise.
        return this.valuesSubject.getValue().matches() ? ActionButtonMode.NO_OP : ActionButtonMode.CLEAR;
    }

    @Override // filter.ui.FilterUiPart
    public final SelectedValues currentState() {
        Object current = this.valuesSubject.getValue();
        Intrinsics.checkNotNullExpressionValue(current, "getValue(...)");
        return new SelectedValues.SelectedValuesSingle((FilterValues) current);
    }

    @Override // filter.ui.FilterUiPart
    public final Observable<SelectedValues> stateStream() {
        OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
        BehaviorSubject<FilterValues> rangeValueSubject = this.valuesSubject;
        // Version 3 reaches the default branch of MultiFunction.call, which wraps each value
        // through SimpleSelectionStateFactory; a new subscriber first receives the current value.
        Observable mapped = rangeValueSubject.lift(operator).map(new MultiFunction(3));
        SimpleSelectionStateFactory simpleSelectionStateFactory = SimpleSelectionStateFactory.INSTANCE;
        return mapped;
    }

    @Override // filter.ui.FilterUiPart
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // filter.ui.FilterUiPart
    public final void applyActionButtonMode(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        if (actionButtonMode != ActionButtonMode.CLEAR) {
            // Only CLEAR is accepted; any other mode throws.
            throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
        // Emits even when the value is already a null single value, unlike onSelectionChanged,
        // which skips an equal value.
        this.valuesSubject.onNext(new FilterValues.SingleValue(null));
    }

    @Override // filter.ui.FilterUiPart
    public final void onIdentifierChanged(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier) {
        // A null identifier also clears, because its type compares as null.
        if ((singleFilterUiPartIdentifier != null ? singleFilterUiPartIdentifier.getType() : null) != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            this.valuesSubject.onNext(new FilterValues.SingleValue(null));
        }
    }

    @Override // filter.ui.FilterUiPart
    public final void onSelectionChanged(ArrayList selections) {
        Object withWithoutEntry;
        Object enabledChange;
        // Takes the first entry whose identifier type is the with/without UI; later entries of
        // that type are ignored.
        Iterator iterator = selections.iterator();
        while (true) {
            if (iterator.hasNext()) {
                withWithoutEntry = iterator.next();
                if (((SingleFilterUiPartIdentifier) ((Pair) withWithoutEntry).getFirst()).getType() == FilterUiType.WITH_WITHOUT_VALUE_UI) {
                    break;
                }
            } else {
                withWithoutEntry = null;
                break;
            }
        }
        Pair pair2 = (Pair) withWithoutEntry;
        FilterValues filterValues = pair2 != null ? (FilterValues) pair2.getSecond() : null;
        // No with/without entry, or a null value in it, leaves enabled and the value untouched.
        if (filterValues == null) {
            return;
        }
        // The cast throws ClassCastException if the with/without entry carries another
        // FilterValues type.
        FilterValues.WithWithoutValue withWithoutValue = (FilterValues.WithWithoutValue) filterValues;
        boolean isWithMode = SelectionModeUtils.isWithMode(withWithoutValue);
        // enabled follows SelectionModeUtils.isWithMode and is assigned only when it differs.
        if (this.enabled != isWithMode) {
            enabledChange = Boolean.valueOf(isWithMode);
        } else {
            enabledChange = null;
        }
        if (enabledChange != null) {
            this.enabled = ((Boolean) enabledChange).booleanValue();
        }
        DateFilterMode dateFilterMode = DateFilterMode.WITH;
        // Any mode other than WITH resets the value: "abc" becomes SingleValue(null), while an
        // existing SingleValue(null) emits nothing, thanks to the equality check.
        if (withWithoutValue.value != dateFilterMode) {
            BehaviorSubject<FilterValues> rangeValueSubject = this.valuesSubject;
            FilterValues.SingleValue singleValue = new FilterValues.SingleValue(null);
            if (!Intrinsics.areEqual(rangeValueSubject.getValue(), singleValue)) {
                rangeValueSubject.onNext(singleValue);
            }
        }
    }
}
