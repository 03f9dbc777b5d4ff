/*
 * Groups the single-argument callbacks of a SingleFilterUiPresenter, chosen by id. They push
 * selections and titles into the view, tell each part about the others' changes, and look parts
 * up. The parts list held in presenter.isLoading is the main shared state: case 3 publishes it
 * together with the identifier-to-definition map in partsById. Cases 9, 10 and the default read
 * the list back, and case 7 reads the map. The selected identifier is written to viewState by case
 * 0 and read by case 8 when it picks the part to show. Action-button cases record the click with
 * filterAnalytics before applying the mode to any part.
 */
package filter.ui;

import app.filter3.FilterDefinition;
import app.filter3.FilterUi;
import app.filter3.FilterUiType;
import app.filter3.FilterValues;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;
import filtering.ui.ActionButtonViewData;
import filtering.ui.PresenterState;
import filtering.ui.SingleFilterView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Single-argument callbacks of {@link SingleFilterUiPresenter}; {@code id} selects which one runs.
 */
public final class FilterUiActionHandler extends Lambda implements Function1 {
    /**
     * Branch selector: ids 0 to 22 have their own case, and any other value runs the default
     * branch.
     */
    public final int id;
    /**
     * Presenter whose subjects, view and helpers each branch reads or updates; apart from it and
     * the id, the handler keeps no state.
     */
    public final SingleFilterUiPresenter presenter;

    public FilterUiActionHandler(SingleFilterUiPresenter presenter, int id) {
        super(1);
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    // Stores the identifier as the current selection, which case 8 reads back
                    // through viewState.getValue().
                    presenter.viewState.onNext(part.identifier);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Pair pair = (Pair) obj;
                    // The pair is (changed part, list of (part, FilterValues)); the changed part
                    // is only used below to skip itself.
                    FilterUiPart changedPart = (FilterUiPart) pair.getFirst();
                    List partValues = (List) pair.getSecond();
                    Intrinsics.checkNotNull(partValues);
                    Iterable iterable = (Iterable) partValues;
                    ArrayList parts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair partPair : (Iterable<Pair>) iterable) {
                        parts.add((FilterUiPart) partPair.getFirst());
                    }
                    ArrayList valuesById = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair partPair : (Iterable<Pair>) iterable) {
                        FilterUiPart part = (FilterUiPart) partPair.getFirst();
                        FilterValues values = (FilterValues) partPair.getSecond();
                        SingleFilterUiPartIdentifier identifier = part.identifier;
                        // The values of every part go into this list, the changed part's included,
                        // so each notified part sees the full selection.
                        valuesById.add(new Pair(identifier, values));
                    }
                    ArrayList otherParts = new ArrayList<>();
                    for (Object item : parts) {
                        // Parts are compared by identifier, not by object, so any part carrying
                        // the changed identifier is skipped.
                        if (!Intrinsics.areEqual(((FilterUiPart) item).identifier, changedPart.identifier)) {
                            otherParts.add(item);
                        }
                    }
                    for (FilterUiPart part : (ArrayList<FilterUiPart>) otherParts) {
                        // With parts A, B and C and a change in B, only A and C receive [(idA,
                        // valuesA), (idB, valuesB), (idC, valuesC)]; the view is rebuilt once
                        // afterwards, not once per part.
                        part.onSelectionChanged(valuesById);
                    }
                    presenter.view.rebuildModels();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    List pairs = (List) obj;
                    Intrinsics.checkNotNull(pairs);
                    Iterable iterable = (Iterable) pairs;
                    ArrayList definitions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        definitions.add((FilterDefinition) pair.getFirst());
                    }
                    ArrayList filterUis = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        filterUis.add((FilterUi) pair.getSecond());
                    }
                    SingleFilterUiPresenter filterPresenter = presenter;
                    // Uses getState() once a parts list has been published to isLoading, and falls
                    // back to stateMapper while its value is still null.
                    PresenterState state = filterPresenter.isLoading.getValue() != null ? filterPresenter.getState() : filterPresenter.stateMapper;
                    // zip pairs definitions with the filtered results by position and stops at the
                    // shorter list, so three definitions and two results give two pairs and drop
                    // the third definition.
                    return CollectionsKt.zip(definitions, filterPresenter.sharedFilterData.filter(filterUis, state));
                }
            case 3:
                {
                    List pairs = (List) obj;
                    Intrinsics.checkNotNull(pairs);
                    Iterable iterable = (Iterable) pairs;
                    ArrayList<FilterUiPart> parts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        // Input is a list of (FilterDefinition, FilterUiComponents) pairs;
                        // presenters and views are pulled out in the same order, so index i of
                        // parts and of partViews comes from the same pair.
                        parts.add(((FilterUiComponents) pair.getSecond()).presenter);
                    }
                    ArrayList partViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        partViews.add(((FilterUiComponents) pair.getSecond()).view);
                    }
                    SingleFilterUiPresenter filterPresenter = presenter;
                    // The parts are published before partsById and the view are updated, so the
                    // identifier lookups over isLoading in cases 9 and 10 can already find the new
                    // parts once the view holds them.
                    filterPresenter.isLoading.onNext(parts);
                    ArrayList definitionPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        FilterDefinition definition = (FilterDefinition) pair.getFirst();
                        FilterUiPart part = ((FilterUiComponents) pair.getSecond()).presenter;
                        definitionPairs.add(new Pair(part.identifier, definition));
                    }
                    // toMap keeps the last definition when two parts share an identifier: [(id1,
                    // d1), (id1, d2)] gives {id1: d2}.
                    Map definitionsById = MapsKt.toMap(definitionPairs);
                    filterPresenter.partsById.onNext(definitionsById);
                    filterPresenter.view.setUiParts(partViews);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    presenter.view.showPart(part.identifier);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    // The icon depends only on the identifier's type, so parts of one type get the
                    // same icon.
                    return presenter.filterIconProvider.iconFor(part.identifier.getType());
                }
            case 6:
                {
                    int count = ((Number) obj).intValue();
                    // Number.intValue() truncates, so a Long or Double count is cut to an int
                    // before display.
                    presenter.quickFilterUi.showStateMessage(count);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    FilterUiPart part = (FilterUiPart) obj;
                    SingleFilterUiPresenter filterPresenter = presenter;
                    // Looks up the definition that case 3 recorded for this part; if the map has
                    // none, it falls back to the interactor's first definition, and first() throws
                    // NoSuchElementException if that list is empty.
                    FilterDefinition definition = filterPresenter.partsById.getValue().get(part.identifier);
                    return definition == null ? CollectionsKt.first(filterPresenter.interactor.getFilterDefinitions()) : definition;
                }
            case 8:
                {
                    List parts = (List) obj;
                    // The part is picked in this order: the one matching viewState's identifier,
                    // else the only part, else one chosen from the parts whose current value does
                    // not match.
                    SingleFilterUiPartIdentifier selectedId = presenter.viewState.getValue();
                    FilterUiPart part;
                    if (selectedId != null) {
                        Intrinsics.checkNotNull(parts);
                        // the single part matching the selected identifier, or null
                        Iterator iterator = ((Iterable) parts).iterator();
                        Object match = null;
                        boolean found = false;
                        Object candidate = null;
                        // Works like singleOrNull with a predicate: match is set only after the
                        // whole list is scanned with exactly one hit, so a second hit breaks out
                        // with match still null and the code falls back below.
                        while (true) {
                            if (!iterator.hasNext()) {
                                if (found) {
                                    match = candidate;
                                }
                                break;
                            }
                            Object item = iterator.next();
                            if (!Intrinsics.areEqual(((FilterUiPart) item).identifier, selectedId)) {
                                continue;
                            }
                            if (found) {
                                break;
                            }
                            found = true;
                            candidate = item;
                        }
                        part = (FilterUiPart) match;
                        if (part != null) {
                            return part;
                        }
                    }
                    Intrinsics.checkNotNull(parts);
                    // singleOrNull gives the part only when the list has exactly one element, and
                    // null for none or several.
                    part = (FilterUiPart) CollectionsKt.singleOrNull(parts);
                    if (part == null) {
                        Iterable iterable = (Iterable) parts;
                        ArrayList partsWithValues = new ArrayList<>();
                        for (Object item : iterable) {
                            // Keeps the parts whose current value returns false from matches().
                            if (!((FilterUiPart) item).currentState().value.matches()) {
                                partsWithValues.add(item);
                            }
                        }
                        int size = partsWithValues.size();
                        // For parts [A, B, C] where only B's value returns false from matches(), B
                        // is returned. If none return false, the result is the first element
                        // withoutType gives for all parts. If several do, it is the first element
                        // withoutType gives for those. first() throws if withoutType gives an
                        // empty list.
                        part = size != 0
                                ? size != 1 ? (FilterUiPart) CollectionsKt.first(SingleFilterUiPresenter.withoutType(partsWithValues, FilterUiType.WITH_WITHOUT_VALUE_UI))
                                : (FilterUiPart) CollectionsKt.single(partsWithValues) : (FilterUiPart) CollectionsKt.first(SingleFilterUiPresenter.withoutType(parts, FilterUiType.WITH_WITHOUT_VALUE_UI));
                    }
                    return part;
                }
            case 9:
                {
                    SingleFilterUiPartIdentifier identifier = (SingleFilterUiPartIdentifier) obj;
                    // getValue() must be non-null here, or the Intrinsics check throws before the
                    // search starts.
                    Object parts = presenter.isLoading.getValue();
                    Intrinsics.checkNotNullExpressionValue(parts, "getValue(...)");
                    Object match = null;
                    boolean found = false;
                    for (Object item : (Iterable) parts) {
                        if (Intrinsics.areEqual(((FilterUiPart) item).identifier, identifier)) {
                            if (found) {
                                // Unlike case 8, a duplicate identifier throws instead of falling
                                // back, and no match throws NoSuchElementException, so the
                                // identifier must belong to exactly one published part.
                                throw new IllegalArgumentException("Collection contains more than one matching element.");
                            }
                            found = true;
                            match = item;
                        }
                    }
                    if (!found) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    return (FilterUiPart) match;
                }
            case 10:
                {
                    SingleFilterUiPartIdentifier identifier = (SingleFilterUiPartIdentifier) obj;
                    // Same lookup as case 9, under the same rule that exactly one part must match.
                    Object parts = presenter.isLoading.getValue();
                    Intrinsics.checkNotNullExpressionValue(parts, "getValue(...)");
                    Object match = null;
                    boolean found = false;
                    for (Object item : (Iterable) parts) {
                        if (Intrinsics.areEqual(((FilterUiPart) item).identifier, identifier)) {
                            if (found) {
                                throw new IllegalArgumentException("Collection contains more than one matching element.");
                            }
                            found = true;
                            match = item;
                        }
                    }
                    if (!found) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    return (FilterUiPart) match;
                }
            case 11:
                {
                    Pair pair = (Pair) obj;
                    SingleFilterUiPartIdentifier identifier = (SingleFilterUiPartIdentifier) pair.getFirst();
                    ActionButtonMode mode = (ActionButtonMode) pair.getSecond();
                    SingleFilterUiPresenter filterPresenter = presenter;
                    // The label comes from the presenter's lifecycle for this mode, and both
                    // travel together in one ActionButtonSettings for that identifier; case 20
                    // does the same.
                    ActionButtonViewData viewData = filterPresenter.lifecycle.actionButtonLabel(mode);
                    ActionButtonSettings settings = new ActionButtonSettings(mode, viewData);
                    filterPresenter.view.setUserInput(identifier, settings);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    CharSequence toolbarTitle = (CharSequence) obj;
                    // Throws if the title is null; cases 17 and 22 also set the title, case 22
                    // using checkNotNull instead.
                    Intrinsics.checkNotNullParameter(toolbarTitle, "toolbarTitle");
                    presenter.view.setTitle(toolbarTitle);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Pair pair = (Pair) obj;
                    FilterUiPart part = (FilterUiPart) pair.getFirst();
                    SelectedValues selection = (SelectedValues) pair.getSecond();
                    SingleFilterUiPartIdentifier identifier = part.identifier;
                    TabTitleFormatter titleFormatter = presenter.filterTypesProvider;
                    FilterValues values = selection.value;
                    // The title is formatted from the part's position and current values, then
                    // paired with the identifier, the shape case 14 applies to the view.
                    String title = titleFormatter.format(part.position, values);
                    return new Pair<>(identifier, title);
                }
            case 14:
                {
                    Pair pair = (Pair) obj;
                    SingleFilterUiPartIdentifier identifier = (SingleFilterUiPartIdentifier) pair.getFirst();
                    CharSequence title = (CharSequence) pair.getSecond();
                    // Takes the (identifier, title) pairs that case 13 produces.
                    presenter.view.setTextValue(identifier, title);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Pair pair = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                    ActionButtonMode mode = (ActionButtonMode) pair.getFirst();
                    FilterUiPart part = (FilterUiPart) pair.getSecond();
                    // The click is recorded before the mode is applied, so analytics gets it even
                    // if applyActionButtonMode throws.
                    presenter.filterAnalytics.onActionButtonClicked(mode);
                    part.applyActionButtonMode(mode);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ActionButtonMode mode = (ActionButtonMode) obj;
                    SingleFilterUiPresenter filterPresenter = presenter;
                    if (!(filterPresenter.view instanceof SingleFilterUiView)) {
                        // The cast to SingleFilterUiView below depends on this check: any other
                        // view type throws IllegalArgumentException before the label is looked up,
                        // and a null mode throws just after.
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    Intrinsics.checkNotNull(mode);
                    ActionButtonViewData viewData = filterPresenter.lifecycle.actionButtonLabel(mode);
                    SingleFilterUiView singleFilterUiView = (SingleFilterUiView) filterPresenter.view;
                    ActionButtonSettings settings = new ActionButtonSettings(mode, viewData);
                    singleFilterUiView.getController().setActionButtonSettings(settings);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    CharSequence toolbarTitle = (CharSequence) obj;
                    Intrinsics.checkNotNullParameter(toolbarTitle, "toolbarTitle");
                    presenter.view.setTitle(toolbarTitle);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Pair pair = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                    ActionButtonMode mode = (ActionButtonMode) pair.getFirst();
                    List parts = (List) pair.getSecond();
                    presenter.filterAnalytics.onActionButtonClicked(mode);
                    // One analytics event per click, then the same mode is applied to each part in
                    // list order; an empty list records the click and changes nothing. Case 19
                    // does the same.
                    for (FilterUiPart part : (List<FilterUiPart>) parts) {
                        part.applyActionButtonMode(mode);
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Pair pair = (Pair) obj;
                    Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                    ActionButtonMode mode = (ActionButtonMode) pair.getFirst();
                    List parts = (List) pair.getSecond();
                    presenter.filterAnalytics.onActionButtonClicked(mode);
                    for (FilterUiPart part : (List<FilterUiPart>) parts) {
                        part.applyActionButtonMode(mode);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Pair pair = (Pair) obj;
                    SingleFilterUiPartIdentifier identifier = (SingleFilterUiPartIdentifier) pair.getFirst();
                    ActionButtonMode mode = (ActionButtonMode) pair.getSecond();
                    SingleFilterUiPresenter filterPresenter = presenter;
                    ActionButtonViewData viewData = filterPresenter.lifecycle.actionButtonLabel(mode);
                    ActionButtonSettings settings = new ActionButtonSettings(mode, viewData);
                    filterPresenter.view.setUserInput(identifier, settings);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Pair pair = (Pair) obj;
                    FilterDefinition definition = (FilterDefinition) pair.getFirst();
                    FilterValues values = (FilterValues) pair.getSecond();
                    FilterSummaryProvider summaryProvider = presenter.uiPartsProvider;
                    // A null definition is rejected before summarising. The values are passed as
                    // received.
                    Intrinsics.checkNotNull(definition);
                    return summaryProvider.getSummary(definition, values);
                }
            case 22:
                {
                    CharSequence toolbarTitle = (CharSequence) obj;
                    SingleFilterView view = presenter.view;
                    Intrinsics.checkNotNull(toolbarTitle);
                    view.setTitle(toolbarTitle);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Default for ids above 22: each published part other than the selected one is
                    // told the selected identifier.
                    FilterUiPart selectedPart = (FilterUiPart) obj;
                    Object parts = presenter.isLoading.getValue();
                    Intrinsics.checkNotNullExpressionValue(parts, "getValue(...)");
                    for (FilterUiPart part : (Iterable<FilterUiPart>) parts) {
                        // Parts are compared with equals here, not by identifier as in case 1, so
                        // only parts equal to the selected one are skipped.
                        if (!Intrinsics.areEqual(part, selectedPart)) {
                            part.onIdentifierChanged(selectedPart.identifier);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
