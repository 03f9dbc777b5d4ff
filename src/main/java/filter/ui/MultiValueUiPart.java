/*
 * Multi-select filter control that keeps a mutable selection (chosen items, any/all match mode,
 * search text, optional sections and a resolver-supplied selection). After each change it pushes a
 * fresh snapshot into a BehaviorSubject. The constructor seeds the state from a restored snapshot
 * or from the UI definition, and the action-button pair clears the selection or selects
 * everything. A sibling with/without control drives the enabled flag and may wipe the selection,
 * and then each resolver may replace the sections or the resolved selection. New subscribers to
 * stateStream get the latest snapshot first.
 */
package filter.ui;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.filtering2.filter_ui_parts_providers.GroupValuesByPipeline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.filter.ids.FilterResult;
import app.filter.ids.FilterResultResolver;
import app.filter.ids.SectionedFilterResult;
import app.filter3.DateFilterMode;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import app.filter3.SectionWithItems;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import kotlin.Unit;
import filtering.ui.ActionButtonMode;
import rx.Observable;
import rx.internal.operators.OperatorAsObservable;
import rx.subjects.BehaviorSubject;
import kotlin.text.StringsKt;

public final class MultiValueUiPart extends FilterUiPart {
    public final BehaviorSubject<SingleFilterUiPartIdentifier> identifierSubject;
    /**
     * Null after clearing; SELECT_ALL fills in ANY when it is null.
     */
    public MatchMode matchMode;
    /**
     * Preselected items from the UI definition, used only when no restored values are given.
     */
    public final List<FilterItem<?>> options;
    public final boolean searchable;
    public String searchText;
    /**
     * Reset to an immutable empty list by identifier and with/without changes, but to a fresh
     * ArrayList by CLEAR.
     */
    public List<? extends FilterItem<?>> selectedItems;
    /**
     * Null when there is no grouping function, or after a resolver reports an empty sectioned
     * result.
     */
    public List<SectionWithItems> sections;
    public final GroupValuesByPipeline sectionsGroupFunction;
    /**
     * Holds a Collection, which actionButtonMode and onSelectionChanged cast it to; it starts
     * empty and changes only through resolver results or resets.
     */
    public Object selected;
    public final List<FilterResultResolver<?>> selectedValuesResolvers;
    /**
     * Seeded in the constructor, so it always holds a snapshot.
     */
    public final rx.subjects.BehaviorSubject<SelectedValues> stateSubject;
    public final List<FilterItem<?>> allOptions;
    public boolean enabled;

    public MultiValueUiPart(FilterUi.MultiSelectListUi ui, List<? extends FilterResultResolver<?>> selectedValuesResolvers, SelectedValues.SelectedValuesText selectedValues, Boolean initiallyEnabled) {
        super(ui.identifier, ui.title);
        this.selectedValuesResolvers = (List) selectedValuesResolvers;
        this.options = ui.selectedValues;
        this.allOptions = ui.possibleValues;
        this.searchable = ui.isAnyAllAvailable;
        this.sectionsGroupFunction = ui.sectionsBuilder;
        // A restored snapshot must carry AnyAllValues or this cast throws; a null snapshot or
        // value falls back to the UI defaults.
        FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) (selectedValues != null ? selectedValues.value : null);
        String restoredSearchText = selectedValues != null ? selectedValues.searchText : null;
        this.identifierSubject = BehaviorSubject.create();
        List values = anyAllValues != null ? anyAllValues.values : null;
        // A non-null restored list wins even when it is empty; only a null list falls back to the
        // preselected options.
        this.selectedItems = values == null ? this.options : values;
        this.matchMode = anyAllValues != null ? anyAllValues.anyAll : ui.selectedAnyAll;
        this.searchText = restoredSearchText == null ? "" : restoredSearchText;
        // An explicit flag wins; otherwise the part is enabled unless the UI starts hidden.
        this.enabled = initiallyEnabled != null ? initiallyEnabled.booleanValue() : !ui.initiallyHidden;
        GroupValuesByPipeline groupValuesByPipeline = this.sectionsGroupFunction;
        // Sections are grouped from every possible value, not only the selected ones.
        this.sections = groupValuesByPipeline != null ? (List) groupValuesByPipeline.invoke(this.allOptions) : null;
        this.selected = EmptyList.INSTANCE;
        FilterValues.AnyAllValues initialValues = new FilterValues.AnyAllValues(this.selectedItems, this.matchMode);
        String initialSearchText = this.searchText;
        this.stateSubject = rx.subjects.BehaviorSubject.create(new SelectedValues.SelectedValuesText(initialSearchText, initialValues));
    }

    public final List<FilterItem<?>> getMatchingOptions() {
        boolean containsText;
        Iterable $this$filter$iv = this.allOptions;
        Collection destination$iv$iv = new ArrayList();
        Iterator optionIterator = $this$filter$iv.iterator();
        while (optionIterator.hasNext()) {
            Object element$iv$iv = optionIterator.next();
            FilterItem item = (FilterItem) element$iv$iv;
            String query = this.searchText;
            Intrinsics.checkNotNullParameter(item, "value");
            Intrinsics.checkNotNullParameter(query, "searchText");
            boolean matches = true;
            // A prefix match accepts at once; otherwise the text must contain the query anywhere,
            // ignoring case. Searching "ber" keeps "Berlin" and "Amber", order is preserved, and
            // an empty query keeps every option.
            if (!StringsKt.startsWith(item.getText(), query, true)) {
                if (StringsKt.contains(item.getText(), query, true)) {
                    containsText = true;
                } else {
                    containsText = false;
                }
                if (!containsText) {
                    matches = false;
                }
            }
            if (matches) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        return (List) destination$iv$iv;
    }

    @Override
    public SelectedValues.SelectedValuesText currentState() {
        // Builds a new snapshot on each call. Sections and the resolver selection are not part of
        // it, so a publish caused only by them emits a snapshot equal to the previous one.
        FilterValues.AnyAllValues anyAllValues = new FilterValues.AnyAllValues(this.selectedItems, this.matchMode);
        String stateSearchText = this.searchText;
        return new SelectedValues.SelectedValuesText(stateSearchText, anyAllValues);
    }

    /**
     * Every mutation path calls this; changing a field without it leaves stateStream subscribers
     * stale.
     */
    public final void publishState() {
        SelectedValues.SelectedValuesText currentState = currentState();
        this.stateSubject.onNext(currentState);
    }

    @Override
    public ActionButtonMode actionButtonMode() {
        List allOptions = this.allOptions;
        Collection selected = (Collection) this.selected;
        // NO_OP when there are no possible values or a resolver has supplied a selection.
        // Otherwise it is CLEAR if any item is chosen and SELECT_ALL if none is. With 3 options,
        // an empty resolver selection and 2 chosen items it gives CLEAR; with 0 chosen items it
        // gives SELECT_ALL.
        return allOptions.isEmpty() ^ true ? selected.isEmpty() ? this.selectedItems.isEmpty() ^ true ? ActionButtonMode.CLEAR : ActionButtonMode.SELECT_ALL : ActionButtonMode.NO_OP : ActionButtonMode.NO_OP;
    }

    @Override
    public void applyActionButtonMode(ActionButtonMode actionButtonMode) {
        List list;
        Intrinsics.checkNotNullParameter(actionButtonMode, "actionButtonMode");
        switch (actionButtonMode) {
            case CLEAR:
                // Clearing also drops the match mode and the resolver selection.
                this.selectedItems = new ArrayList();
                this.selected = EmptyList.INSTANCE;
                this.matchMode = null;
                publishState();
                return;
            case SELECT_ALL:
                // Copies the possible values, so the selection and allOptions stay separate lists.
                this.selectedItems = new ArrayList(this.allOptions);
                list = EmptyList.INSTANCE;
                this.selected = list;
                MatchMode matchMode = this.matchMode;
                // Keeps an earlier match mode and falls back to ANY only when it was cleared.
                if (matchMode == null) {
                    matchMode = MatchMode.ANY;
                }
                this.matchMode = matchMode;
                publishState();
                return;
            default:
                // NO_OP lands here and throws, so callers must skip applying it.
                throw new IllegalStateException("Wrong action button mode: " + actionButtonMode);
        }
    }

    @Override
    public Observable<SelectedValues> stateStream() {
        // Consumers can subscribe but cannot push values into the subject.
        return this.stateSubject.lift(OperatorAsObservable.instance());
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
        Pair withWithoutPair;
        // Takes the first entry from a with/without control and ignores any later ones.
        Iterator<Pair<SingleFilterUiPartIdentifier, FilterValues>> selectionIterator = selectedValues.iterator();
        while (true) {
            if (!selectionIterator.hasNext()) {
                withWithoutPair = null;
                break;
            }
            withWithoutPair = selectionIterator.next();
            if (((SingleFilterUiPartIdentifier) withWithoutPair.getFirst()).getType() == FilterUiType.WITH_WITHOUT_VALUE_UI) {
                break;
            }
        }
        Pair wwV = withWithoutPair;
        FilterValues wv = wwV != null ? (FilterValues) wwV.getSecond() : null;
        EmptyList emptyList = EmptyList.INSTANCE;
        if (wv != null) {
            // The paired value must be a WithWithoutValue, or this cast throws.
            FilterValues.WithWithoutValue withWithout = (FilterValues.WithWithoutValue) wv;
            Boolean isWithMode = Boolean.valueOf(SelectionModeUtils.isWithMode(withWithout));
            Boolean enabledChange = isWithMode;
            // Enabled follows the with/without mode and is written only when it changes; nothing
            // is published for it because the snapshot leaves it out.
            if (this.enabled == enabledChange.booleanValue()) {
                enabledChange = null;
            }
            if (enabledChange != null) {
                this.enabled = enabledChange.booleanValue();
                Unit unit = Unit.INSTANCE;
            }
            // Any mode other than WITH, null included, wipes a non-empty selection. A null mode
            // still counts as WITH for enabling, so the part can become enabled with an empty
            // selection.
            if (withWithout.value != DateFilterMode.WITH && (!this.selectedItems.isEmpty())) {
                this.selectedItems = emptyList;
                this.selected = emptyList;
                this.matchMode = null;
                publishState();
            }
        }
        // Runs after the with/without step, so resolvers see a selection that may already be
        // wiped. Each resolver gets all sibling selections plus this part's chosen and possible
        // values.
        for (FilterResultResolver valuesResolver : this.selectedValuesResolvers) {
            Object matchingValues = valuesResolver.resolve(selectedValues, this.selectedItems, this.allOptions);
            if (matchingValues instanceof SectionedFilterResult) {
                // Each branch publishes only when the stored value actually differs, which avoids
                // repeating identical emissions.
                if (Intrinsics.areEqual(matchingValues, SectionedFilterResult.EmptySectionedResult.INSTANCE) && this.sections != null) {
                    this.sections = null;
                    publishState();
                } else if ((matchingValues instanceof SectionedFilterResult.SectionedPossibleValuesResult) && !Intrinsics.areEqual(((SectionedFilterResult.SectionedPossibleValuesResult) matchingValues).sectionedPossibleValues, this.sections)) {
                    this.sections = ((SectionedFilterResult.SectionedPossibleValuesResult) matchingValues).sectionedPossibleValues;
                    publishState();
                }
            } else if (matchingValues instanceof FilterResult) {
                // An empty result clears a non-empty resolver selection, and a
                // MockedSelectedValuesResult replaces it when it differs; results of any other
                // type are ignored.
                if (Intrinsics.areEqual(matchingValues, FilterResult.EmptyFilterResult.INSTANCE) && (!((Collection) this.selected).isEmpty())) {
                    this.selected = emptyList;
                    publishState();
                } else if ((matchingValues instanceof FilterResult.MockedSelectedValuesResult) && !Intrinsics.areEqual(((FilterResult.MockedSelectedValuesResult) matchingValues).selectedValues, this.selected)) {
                    this.selected = ((FilterResult.MockedSelectedValuesResult) matchingValues).selectedValues;
                    publishState();
                }
            }
        }
    }

    @Override
    public void onIdentifierChanged(SingleFilterUiPartIdentifier selected) {
        // Any identifier that is not a with/without control, including null, resets the selection
        // and match mode and publishes, even when they are already empty.
        if ((selected == null ? null : selected.getType()) != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            this.selected = EmptyList.INSTANCE;
            this.selectedItems = EmptyList.INSTANCE;
            this.matchMode = null;
            publishState();
        }
    }
}
