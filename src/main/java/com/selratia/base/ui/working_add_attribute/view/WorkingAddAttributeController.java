/*
 * Builds the Epoxy list for the add-attribute picker: a search field model first, then one
 * AttributeModel for each attribute whose name matches the current search text, section by
 * section. Two observable properties drive rebuilds, and both call requestModelBuild: the
 * sections, set from the view's showSuggestions, and the search text, set from the search field's
 * callback. Each search text change is also pushed into SearchQueryStore. Clicking an item emits
 * its AttributeSupport on the view's selection relay, which the view exposes as observeSelection.
 */
package com.selratia.base.ui.working_add_attribute.view;

import kotlin.jvm.internal.Reflection;
import com.airbnb.epoxy.EpoxyController;
import com.selratia.base.ui.working_add_attribute.view.epoxy_models.AttributeModel;
import com.selratia.base.util.CursorHelpers;

import attributes.filter.FilterByNameModel;

import app.attributes2.AttributeSupport;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class WorkingAddAttributeController extends EpoxyController {
    /**
     * Property references that the delegates are read and written through; index 0 is
     * sectionsWithAttributes and index 1 is searchText, and the getters and setters rely on that
     * order.
     */
    static final KProperty<Object>[] delegatedProperties;
    private final WorkingAddAttributeView view;
    private final kotlin.properties.ReadWriteProperty sectionsWithAttributesDelegate;
    private final kotlin.properties.ReadWriteProperty searchTextDelegate;
    private final SearchQueryStore searchTermRouter;

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl sectionsProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(WorkingAddAttributeController.class, "sectionsWithAttributes", "getSectionsWithAttributes()Ljava/util/List;", 0);
        Reflection.mutableProperty1(sectionsProperty);
        delegatedProperties = new KProperty[]{sectionsProperty, new kotlin.jvm.internal.MutablePropertyReference1Impl(WorkingAddAttributeController.class, "searchText", "getSearchText()Ljava/lang/String;", 0)};
    }

    public WorkingAddAttributeController(WorkingAddAttributeView view, SearchQueryStore searchTermRouter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(searchTermRouter, "searchTermRouter");
        this.view = view;
        this.searchTermRouter = searchTermRouter;
        // Sections start as an empty list, so a build that runs before any showSuggestions shows
        // only the search field.
        this.sectionsWithAttributesDelegate = new SectionsChangeObserver(this);
        // Search text starts as an empty string; each change is sent to
        // SearchQueryStore.searchQuery and then triggers a rebuild, so the visible items follow
        // the new query.
        this.searchTextDelegate = new kotlin.properties.ObservableProperty("") {
            @Override
            public final void afterChange(KProperty property, Object obj, Object obj2) {
                Intrinsics.checkNotNullParameter(property, "property");
                final String filterValue = (String) obj2;
                String oldFilterValue = (String) obj;
                WorkingAddAttributeController controller = WorkingAddAttributeController.this;
                SearchQueryStore searchQueryStore = controller.searchTermRouter;
                searchQueryStore.getClass();
                Intrinsics.checkNotNullParameter(filterValue, "filterValue");
                searchQueryStore.searchQuery.onNext(filterValue);
                controller.requestModelBuild();
            }
        };
    }

    /**
     * Returns a new list of the items whose name contains the filter, ignoring case, in their
     * original order; when CursorHelpers.emptyToNull returns null for the filter, every item
     * passes. For example, the filter mail keeps Email and Mailing address and drops Phone.
     */
    private final List<AvailableAttributeViewData> filterByName(List<AvailableAttributeViewData> list, String nameFilter) {
        Iterable<AvailableAttributeViewData> iterable = list;
        ArrayList<AvailableAttributeViewData> result = new ArrayList<>();
        for (Object element : iterable) {
            AvailableAttributeViewData it = (AvailableAttributeViewData) element;
            String name = it.name;
            String query = CursorHelpers.emptyToNull(nameFilter);
            boolean matches = true;
            if (query != null) {
                matches = StringsKt.contains((CharSequence) name, (CharSequence) query, true);
            }
            if (matches) {
                result.add(it);
            }
        }
        return result;
    }

    @Override
    public void buildModels() {
        // The search field's callback writes back into searchText, and the property observer then
        // reruns this method; a new handler is created on every build.
        final class SearchTextHandler extends Lambda implements Function1 {
            public SearchTextHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                String it = (String) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                WorkingAddAttributeController.this.setSearchText(it);
                return Unit.INSTANCE;
            }
        }
        SearchTextHandler searchTextHandler = new SearchTextHandler();
        FilterByNameModel filterByNameModel = new FilterByNameModel(searchTextHandler);
        add(filterByNameModel);
        // Sections are walked in list order and their matching items are added one after another;
        // a section with no matches adds nothing.
        for (AttributeSection attributeSection : getSectionsWithAttributes()) {
            attributeSection.getClass();
            List<AvailableAttributeViewData> filteredList = filterByName(attributeSection.attributes, getSearchText());
            List<AvailableAttributeViewData> list = filteredList;
            // Capacity is set to the filtered size, so the list does not need to grow while items
            // are added.
            ArrayList<AttributeModel> itemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (AvailableAttributeViewData itemData : filteredList) {
                AttributeSupport supportedAttribute = itemData.supportedAttribute;
                // Each item's click handler uses the attribute it is passed rather than the one it
                // was built for, and forwards it into the view's selection relay.
                final class SupportedAttributeHandler extends Lambda implements Function1 {
                    public SupportedAttributeHandler() {
                        super(1);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public final Object invoke(Object p1) {
                        AttributeSupport supportedAttribute2 = (AttributeSupport) p1;
                        Intrinsics.checkNotNullParameter(supportedAttribute2, "supportedAttribute");
                        // Reaches the relay through the view field, so a click is delivered to the
                        // view that created this controller.
                        AttributeSelectionRelay attributeSelectionRelay = WorkingAddAttributeController.this.view.selectionRelay;
                        attributeSelectionRelay.getClass();
                        attributeSelectionRelay.subject.onNext(supportedAttribute2);
                        return Unit.INSTANCE;
                    }
                }
                SupportedAttributeHandler supportedAttributeHandler = new SupportedAttributeHandler();
                String name = itemData.name;
                AttributeStyle attributeFilterConfig = itemData.style;
                AttributeModel element = new AttributeModel(supportedAttribute, name, attributeFilterConfig, supportedAttributeHandler);
                itemList.add(element);
            }
            // Models are added only after the whole section has been mapped, which keeps the
            // section's order.
            for (AttributeModel it : itemList) {
                add(it);
            }
            filteredList.isEmpty();
        }
    }

    /**
     * Reads through delegate index 1; until the first set this returns the initial empty string.
     */
    public final String getSearchText() {
        return (String) this.searchTextDelegate.getValue(this, delegatedProperties[1]);
    }

    public final List<AttributeSection> getSectionsWithAttributes() {
        return (List) this.sectionsWithAttributesDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Goes through the observable delegate, so even setting the same text again publishes it and
     * rebuilds.
     */
    public final void setSearchText(String newSearchText) {
        Intrinsics.checkNotNullParameter(newSearchText, "<set-?>");
        this.searchTextDelegate.setValue(this, delegatedProperties[1], newSearchText);
    }

    /**
     * Setting the list triggers SectionsChangeObserver, which requests a rebuild.
     */
    public final void setSectionsWithAttributes(List<AttributeSection> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.sectionsWithAttributesDelegate.setValue(this, delegatedProperties[0], list);
    }
}
