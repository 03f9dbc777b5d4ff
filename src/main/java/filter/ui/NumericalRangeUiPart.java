/*
 * Numeric range filter control whose whole state is one FilterValues held in a BehaviorSubject. It
 * starts from a restored value, then the UI's preselection, then an empty range. stateStream maps
 * each pushed value to a SelectedValuesSingle, and currentState wraps the latest one. Clearing, a
 * non-WITH with/without selection from a sibling, and an identifier change from any other control
 * each push the shared EMPTY range.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import app.filter3.NumericalRangeType;
import kotlin.Pair;
import filtering.ui.ActionButtonMode;
import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;

public final class NumericalRangeUiPart extends FilterUiPart {
    /**
     * Shared range with both bounds null; the reset path compares against it with equals, so any
     * value equal to it counts as already cleared.
     */
    public static final FilterValues.RangeValues<String> EMPTY = new FilterValues.RangeValues<>(null, null);
    public final BehaviorSubject<SingleFilterUiPartIdentifier> identifierSubject;
    public final NumericalRangeType config;
    public boolean enabled;
    public final rx.subjects.BehaviorSubject<FilterValues> valueSubject;
    /**
     * Hint range copied from the UI definition.
     */
    public final FilterValues.RangeValues<String> textValue;

    public NumericalRangeUiPart(FilterUi.NumericalRangeUi ui, SelectedValues.SelectedValuesSingle selectedValues, Boolean initiallyEnabled) {
        super(ui.identifier, ui.title);
        this.textValue = ui.hintRange;
        this.config = ui.type;
        this.identifierSubject = BehaviorSubject.create();
        // Restored snapshot first, then the UI's selected value, then EMPTY, so the subject never
        // starts empty.
        FilterValues initialValue = selectedValues != null ? selectedValues.value : null;
        initialValue = initialValue == null ? ui.selectedValue : initialValue;
        initialValue = initialValue == null ? EMPTY : initialValue;
        boolean enabled = true;
        this.valueSubject = rx.subjects.BehaviorSubject.create(initialValue);
        // An explicit flag wins; otherwise the part is enabled unless the UI starts hidden.
        if (initiallyEnabled != null) {
            enabled = initiallyEnabled.booleanValue();
        } else if (ui.initiallyHidden) {
            enabled = false;
        }
        this.enabled = enabled;
    }

    @Override
    public SelectedValues currentState() {
        // The subject always has a value because it is seeded in the constructor and only EMPTY is
        // pushed later.
        FilterValues currentState = this.valueSubject.getValue();
        Intrinsics.checkNotNullExpressionValue(currentState, "getValue(...)");
        return new SelectedValues.SelectedValuesSingle(currentState);
    }

    @Override
    public ActionButtonMode actionButtonMode() {
        // CLEAR is offered only when the current value's matches() returns false.
        return this.valueSubject.getValue().matches() ? ActionButtonMode.NO_OP : ActionButtonMode.CLEAR;
    }

    @Override
    public void applyActionButtonMode(ActionButtonMode actionButtonMode) {
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        // Only CLEAR is handled; NO_OP or any other mode throws IllegalStateException, so callers
        // must not apply NO_OP.
        switch (actionButtonMode) {
            case CLEAR:
                this.valueSubject.onNext(EMPTY);
                return;
            default:
                throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
    }

    @Override
    public Observable<SelectedValues> stateStream() {
        // MultiFunction version 1 maps the stream through this constructor reference.
        SelectedValuesFactory constructor = SelectedValuesFactory.CONSTRUCTOR;
        MultiFunction mapper = new MultiFunction(1);
        // Because the source is a BehaviorSubject, a new subscriber first gets the current value
        // mapped, then every later push.
        return this.valueSubject.map(mapper);
    }

    @Override
    public Observable<SingleFilterUiPartIdentifier> identifiers() {
        return this.identifierSubject.lift(OperatorAsObservable.instance());
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void onSelectionChanged(ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>> selectedValues) {
        Pair<SingleFilterUiPartIdentifier, FilterValues> candidate;
        // Finds the first with/without entry; with none, nothing changes, since this part has no
        // resolvers.
        Iterator<Pair<SingleFilterUiPartIdentifier, FilterValues>> selectionIterator = selectedValues.iterator();
        while (true) {
            if (!selectionIterator.hasNext()) {
                candidate = null;
                break;
            } else {
                candidate = selectionIterator.next();
                if (candidate.getFirst().getType() == FilterUiType.WITH_WITHOUT_VALUE_UI) {
                    break;
                }
            }
        }
        Pair<SingleFilterUiPartIdentifier, FilterValues> p = candidate;
        FilterValues wv = p != null ? p.getSecond() : null;
        if (wv != null) {
            FilterValues.WithWithoutValue withWithout = (FilterValues.WithWithoutValue) wv;
            Boolean isWithMode = Boolean.valueOf(SelectionModeUtils.isWithMode(withWithout));
            // Enabled takes the with/without mode only when the two differ.
            boolean equals = isWithMode.equals(Boolean.valueOf(this.enabled));
            Boolean enabledChange = isWithMode;
            if (equals) {
                enabledChange = null;
            }
            if (enabledChange != null) {
                this.enabled = enabledChange.booleanValue();
            }
            // Any mode other than WITH, null included, resets the value to EMPTY, unless it
            // already equals EMPTY, which avoids a duplicate emission.
            if (withWithout.value != DateFilterMode.WITH && (!Intrinsics.areEqual(this.valueSubject.getValue(), EMPTY))) {
                this.valueSubject.onNext(EMPTY);
            }
        }
    }

    @Override
    public void onIdentifierChanged(SingleFilterUiPartIdentifier selected) {
        if ((selected == null ? null : selected.getType()) != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            // Pushed even when the value is already EMPTY, so subscribers may see a repeated empty
            // range.
            this.valueSubject.onNext(EMPTY);
        }
    }
}
