/*
 * Builds the list models for a multi-value filter part and holds the click handlers that edit that
 * part's selection. The shared MultiValueUiPart keeps two selection lists: selected, which counts
 * as the current choice when it is non-empty, and selectedItems, which is used otherwise. Add and
 * remove first fold selected into selectedItems and then clear selected, so after any edit only
 * selectedItems is in effect. Each edit calls publishState and then emits the part identifier,
 * while a match-mode change only publishes state. buildModels reads the same part to decide which
 * controls to show and which rows are checked.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;
import com.selratia.base.filtering2.filter_ui_parts_providers.GroupValuesByPipeline;
import com.selratia.base.ui.emails.CompositeComparator;
import com.selratia.base.ui.filtering2.single_filter_ui.view.any_all.AnyAllModel;
import com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.agenda2.LambdaDispatcher;
import app.filter3.FilterItem;
import app.filter3.MatchMode;
import app.filter3.SectionWithItems;
import filtering.header.FilteringHeaderEpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import searchmodels.SearchInputModel;
import app.filter.padding.PaddingAdjustmentModel;
import app.filter.padding.PaddingSize;
import filter.ui.MultiValueUiPart;

public final class MultiSelectFilterModels implements FilterModelBuilder {
    public final SingleFilterUiPartIdentifier identifier;
    /**
     * The three listeners are created once per builder, and the same instances are handed to every
     * row model it creates.
     */
    public final OnOverflowClickListener onAddItem = new OnOverflowClickListener();
    public final OnRemoveAttributeClickListener onRemoveItem = new OnRemoveAttributeClickListener();
    public final ContactSelectionListener onMatchModeChanged = new ContactSelectionListener();
    /**
     * Shared with the listeners below; each handler mutates this object directly before
     * publishing.
     */
    public final MultiValueUiPart state;

    public MultiSelectFilterModels(MultiValueUiPart multiValueUiPart) {
        this.state = multiValueUiPart;
        this.identifier = multiValueUiPart.identifier;
    }

    public final class OnOverflowClickListener extends Lambda implements Function1 {
        OnOverflowClickListener() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            ListItemModel listItemModel = (ListItemModel) obj;
            Intrinsics.checkNotNullParameter(listItemModel, "it");
            MultiValueUiPart multiValueUiPart = MultiSelectFilterModels.this.state;
            FilterItem value = listItemModel.value;
            Intrinsics.checkNotNullParameter(value, "item");
            boolean isEmpty = ((Collection) multiValueUiPart.selected).isEmpty();
            // Pending values, when present, replace the current selection
            if (!isEmpty) {
                multiValueUiPart.selectedItems = CollectionsKt.plus((Collection) multiValueUiPart.selected, value);
                multiValueUiPart.selected = EmptyList.INSTANCE;
            } else {
                multiValueUiPart.selectedItems = CollectionsKt.plus((Collection) multiValueUiPart.selectedItems, value);
            }
            MatchMode matchMode = multiValueUiPart.matchMode;
            // An add with no mode chosen yet sets ANY, so the state published after an add never
            // has a null match mode.
            multiValueUiPart.matchMode = matchMode == null ? MatchMode.ANY : matchMode;
            multiValueUiPart.publishState();
            // The identifier goes out only after publishState has been called with the updated
            // lists.
            multiValueUiPart.identifierSubject.onNext(multiValueUiPart.identifier);
            return Unit.INSTANCE;
        }
    }

    public final class OnRemoveAttributeClickListener extends Lambda implements Function1 {
        OnRemoveAttributeClickListener() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            ListItemModel listItemModel = (ListItemModel) obj;
            Intrinsics.checkNotNullParameter(listItemModel, "it");
            MultiValueUiPart multiValueUiPart = MultiSelectFilterModels.this.state;
            FilterItem value = listItemModel.value;
            Intrinsics.checkNotNullParameter(value, "item");
            boolean isEmpty = ((Collection) multiValueUiPart.selected).isEmpty();
            Object id = value.id;
            // Every entry whose id equals the tapped item's id is dropped, so all duplicates by id
            // go at once. An id that is not present leaves the contents unchanged but still
            // publishes. Example: selectedItems [A, B, A2], where A2 shares A's id; removing A
            // leaves [B].
            if (!isEmpty) {
                Iterable iterable = (Iterable) multiValueUiPart.selected;
                ArrayList remaining = new ArrayList();
                for (Object candidate : iterable) {
                    if (!Intrinsics.areEqual(((FilterItem) candidate).id, id)) {
                        remaining.add(candidate);
                    }
                }
                // As in the add path, the pending list minus the item becomes the working list,
                // and the pending list is then cleared.
                multiValueUiPart.selectedItems = remaining;
                multiValueUiPart.selected = EmptyList.INSTANCE;
            } else {
                Iterable iterable2 = (Iterable) multiValueUiPart.selectedItems;
                ArrayList remaining = new ArrayList();
                for (Object candidate : iterable2) {
                    if (!Intrinsics.areEqual(((FilterItem) candidate).id, id)) {
                        remaining.add(candidate);
                    }
                }
                multiValueUiPart.selectedItems = remaining;
            }
            multiValueUiPart.publishState();
            multiValueUiPart.identifierSubject.onNext(multiValueUiPart.identifier);
            return Unit.INSTANCE;
        }
    }

    public final class ContactSelectionListener extends Lambda implements Function1 {
        ContactSelectionListener() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            MatchMode matchMode = (MatchMode) obj;
            Intrinsics.checkNotNullParameter(matchMode, "it");
            MultiValueUiPart multiValueUiPart = MultiSelectFilterModels.this.state;
            // Only the mode changes here; unlike the add and remove paths, no identifier is
            // emitted.
            multiValueUiPart.matchMode = matchMode;
            multiValueUiPart.publishState();
            return Unit.INSTANCE;
        }
    }

    /**
     * Checks whether an item with the same id as value is among the part's options. It collects
     * every option id and searches that list, so the FilterItem objects themselves are never
     * compared.
     */
    public static final boolean isAvailable(MultiSelectFilterModels models, FilterItem value) {
        MultiValueUiPart multiValueUiPart = models.state;
        Intrinsics.checkNotNullParameter(value, "value");
        Iterable availableValues = (Iterable) multiValueUiPart.options;
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(availableValues, 10));
        for (FilterItem available : (Iterable<FilterItem>) availableValues) {
            ids.add(available.id);
        }
        return ids.contains(value.id);
    }

    public final ListItemModel createItemModel(FilterItem<?> value) {
        ListItemModel.SelectionType selectionMode = ListItemModel.SelectionType.MULTI_SELECT;
        MultiValueUiPart multiValueUiPart = this.state;
        Intrinsics.checkNotNullParameter(value, "value");
        // Same rule as the handlers: a non-empty selected list decides which rows are checked,
        // otherwise selectedItems does, and rows are matched by id.
        Iterable values = (Iterable) (!((Collection) multiValueUiPart.selected).isEmpty() ? multiValueUiPart.selected : multiValueUiPart.selectedItems);
        ArrayList selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (FilterItem selected : (Iterable<FilterItem>) values) {
            selectedIds.add(selected.id);
        }
        // Every row gets the current search text and the shared add and remove listeners.
        return new ListItemModel(null, value, selectionMode, selectedIds.contains(value.id), multiValueUiPart.searchText, this.onAddItem, this.onRemoveItem);
    }

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.FilterModelBuilder
    public final void buildModels(BaseSingleFilterUiController delegate) {
        List models;
        MultiValueUiPart multiValueUiPart = this.state;
        // A disabled part contributes no models at all, not even padding.
        if (!multiValueUiPart.enabled) {
            return;
        }
        if (multiValueUiPart.searchable) {
            // The any/all toggle is shown only when the part is searchable, and it reports changes
            // to onMatchModeChanged.
            delegate.add(new AnyAllModel(multiValueUiPart.matchMode, this.onMatchModeChanged));
        }
        // A search field is shown only for long value lists
        if (multiValueUiPart.allOptions.size() >= 10) {
            // Example: 9 options show no search field and 10 do. The threshold counts allOptions,
            // not the options filtered by the search.
            delegate.add(new SearchInputModel(3L, multiValueUiPart.searchText, new LambdaDispatcher(25, this)));
        }
        delegate.add(new PaddingAdjustmentModel(9L, PaddingSize.SMALL));
        GroupValuesByPipeline groupValuesByPipeline = multiValueUiPart.sectionsGroupFunction;
        // Grouping runs on the options that match the current search. A missing grouping function
        // and a null result both fall back to a flat list.
        List groups = groupValuesByPipeline != null ? (List) groupValuesByPipeline.invoke(multiValueUiPart.getMatchingOptions()) : null;
        if (groups == null) {
            List values = multiValueUiPart.getMatchingOptions();
            ArrayList itemModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (FilterItem value : (Iterable<FilterItem>) values) {
                itemModels.add(createItemModel(value));
            }
            // Only the flat list is sorted, using CompositeComparator; grouped rows keep the order
            // the grouping function returned.
            models = CollectionsKt.sortedWith(itemModels, new CompositeComparator(1, this));
        } else {
            models = new ArrayList();
            for (SectionWithItems group : (Iterable<SectionWithItems>) groups) {
                long id = group.sectionId;
                // Each section contributes its header model first and its rows after it, so
                // sections appear in the order of the groups list.
                Collection header = (Collection) CollectionsKt.listOf(new FilteringHeaderEpoxyModel(id, group.sectionName));
                Iterable iterable = (Iterable) group.items;
                ArrayList sectionItemModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (FilterItem value : (Iterable<FilterItem>) iterable) {
                    sectionItemModels.add(createItemModel(value));
                }
                CollectionsKt.addAll(models, CollectionsKt.plus(header, sectionItemModels));
            }
        }
        // All row models reach the controller in the order built above, after the toggle, the
        // search field and the padding.
        for (EpoxyModelWithHolder model : (List<EpoxyModelWithHolder>) models) {
            delegate.add(model);
        }
    }
}
