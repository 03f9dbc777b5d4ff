/*
 * Presents a fixed date range filter part that keeps the chosen range in a BehaviorSubject. The
 * subject is seeded from a saved selection, then the UI's preselected value, then the open range.
 * The part streams that value as SelectedValues and reports CLEAR while the value does not match.
 * It resets to the open range on clear, on most identifier changes, or when a with/without
 * selection is not WITH. A dirty flag records whether the starting value differed from the open
 * range; identifier changes outside the with/without and fixed date range types lower it.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;
import java.util.Iterator;

import app.filter3.DateFilterMode;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import app.filter3.FilterUi;
import filtering.ui.ActionButtonMode;
import rx.internal.operators.OperatorAsObservable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ValueSelectionPresenter extends FilterUiPart {
    /**
     * Set in the constructor and lowered by onIdentifierChanged.
     */
    public boolean dirty;
    public boolean enabled;
    public final BehaviorSubject<FilterValues> valuesSubject;
    /**
     * Created without a seed, so identifiers() emits nothing until a value is pushed.
     */
    public final BehaviorSubject<SingleFilterUiPartIdentifier> identifierSubject = BehaviorSubject.create();

    public ValueSelectionPresenter(FilterUi.FixedDateRangeUi fixedDateRangeUi, SelectedValues.SelectedValuesSingle selectedValues, Boolean initiallyEnabled) {
        super(fixedDateRangeUi.identifier, fixedDateRangeUi.title);
        // Priority runs saved selection, then fixedDateRangeUi.selectedValue, then
        // FilterValues.openRange; with no saved selection and a null preselected value, the part
        // starts at the open range.
        FilterValues filterValues = FilterValues.openRange;
        FilterValues filterValues2 = selectedValues != null ? selectedValues.value : null;
        if (filterValues2 == null) {
            FilterValues filterValues3 = fixedDateRangeUi.selectedValue;
            if (filterValues3 != null) {
                filterValues = filterValues3;
            }
        } else {
            filterValues = filterValues2;
        }
        this.valuesSubject = BehaviorSubject.create(filterValues);
        // An explicit flag wins; otherwise the part starts enabled unless the UI is initially
        // hidden.
        this.enabled = initiallyEnabled != null ? initiallyEnabled.booleanValue() : !fixedDateRangeUi.initiallyHidden;
        // True only when the starting value differs from the open range: a preselected range makes
        // it true, while the open range default makes it false.
        this.dirty = !Intrinsics.areEqual(this.valuesSubject.getValue(), FilterValues.openRange);
    }

    @Override // filter.ui.FilterUiPart
    public final Observable<SingleFilterUiPartIdentifier> identifiers() {
        OperatorAsObservable operator = OperatorAsObservable.instance();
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
        // Version 0 wraps each distinct range value in SelectedValues.SelectedValuesSingle.
        Observable mapped = rangeValueSubject.lift(operator).map(new MultiFunction(0));
        SelectionStateFactory selectionStateFactory = SelectionStateFactory.INSTANCE;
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
            throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
        // Only CLEAR gets here; clearSelection emits only if the range is not already open.
        clearSelection();
    }

    @Override // filter.ui.FilterUiPart
    public final void onIdentifierChanged(SingleFilterUiPartIdentifier singleFilterUiPartIdentifier) {
        FilterUiType currentType = null;
        FilterUiType type = singleFilterUiPartIdentifier != null ? singleFilterUiPartIdentifier.getType() : null;
        FilterUiType filterUiType = FilterUiType.WITH_WITHOUT_VALUE_UI;
        // dirty is lowered unless the new type is with/without or fixed date range; a null
        // identifier also lowers it.
        if (type != filterUiType && (singleFilterUiPartIdentifier != null ? singleFilterUiPartIdentifier.getType() : null) != FilterUiType.FIXED_DATE_RANGE_UI) {
            this.dirty = false;
        }
        if (singleFilterUiPartIdentifier != null) {
            currentType = singleFilterUiPartIdentifier.getType();
        }
        // Every type other than with/without, including null and the fixed date range type, resets
        // the range.
        if (currentType != filterUiType) {
            clearSelection();
        }
    }

    @Override // filter.ui.FilterUiPart
    public final void onSelectionChanged(ArrayList selections) {
        Object withWithoutEntry;
        Boolean enabledChange;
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
        // No with/without entry, or a null value in it, leaves enabled and the range untouched.
        if (filterValues != null) {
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
                this.enabled = enabledChange.booleanValue();
            }
            DateFilterMode dateFilterMode = DateFilterMode.WITH;
            // Any mode other than WITH resets the range to open.
            if (withWithoutValue.value != dateFilterMode) {
                clearSelection();
            }
        }
    }

    public final void clearSelection() {
        BehaviorSubject<FilterValues> rangeValueSubject = this.valuesSubject;
        Object current = rangeValueSubject.getValue();
        FilterValues.SingleValue nullValue = FilterValues.nullValue;
        FilterValues.RangeValues openRange = FilterValues.openRange;
        // Emits the open range only when the current value differs, so repeated clears add no
        // duplicate emissions; dirty is left as it is.
        if (!Intrinsics.areEqual(current, openRange)) {
            rangeValueSubject.onNext(openRange);
        }
    }
}
