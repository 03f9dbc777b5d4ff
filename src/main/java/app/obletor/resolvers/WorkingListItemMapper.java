/*
 * Converts a working list's applied attributes into row view data. Given a list of
 * AttributeWithReadableValues, invoke walks items in order and, for each attribute, derives a sort
 * icon, looks up its title and description in the two maps, and attaches filtering data when a
 * matching readable-values entry exists. The result is a new ArrayList of AppliedAttributeViewData
 * with one entry per applied attribute, in the order of items.
 */
package app.obletor.resolvers;

import kotlin.collections.MapsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.attributes2.AttributeSupport;
import app.attributes2.AttributeWithReadableValues;
import app.filtering3.AppliedAttribute;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.viewdata.AttributeViewDataMapper;
import filters.ListItemEntry;
import app.workinglist2.AppliedAttributeViewData;
import app.workinglist2.FilteringViewData;
import app.workinglist2.SortOrderMapping;
import app.workinglist2.ObleTorActionIcon;

public final class WorkingListItemMapper extends Lambda implements Function1 {

    public final List<AppliedAttribute> items;

    /**
     * This map and titles are keyed by AttributeSupport; an attribute from items missing from
     * either makes MapsKt.getValue throw NoSuchElementException.
     */
    public final LinkedHashMap descriptions;

    public final LinkedHashMap titles;

    /**
     * When true, each row is marked editable even if its attribute is not saved.
     */
    public final boolean forceEditable;

    public WorkingListItemMapper(List list, AttributeViewDataMapper dependencies, LinkedHashMap titleMap, LinkedHashMap descriptionMap, boolean forceEditable) {
        super(1);
        this.items = list;
        this.titles = titleMap;
        this.descriptions = descriptionMap;
        this.forceEditable = forceEditable;
    }

    @Override
    public final Object invoke(Object argument) {
        List readableValuesList = (List) argument;
        Iterable iterable = items;
        // Presized to the number of items when items is a Collection, otherwise to 10.
        ArrayList itemsViewData = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator attributeIterator = iterable.iterator();
        while (attributeIterator.hasNext()) {
            AppliedAttribute appliedAttribute = (AppliedAttribute) attributeIterator.next();
            AttributeSupport attributeSupport = appliedAttribute.attribute;
            ObleTorActionIcon obleTorActionIcon;
            // Not sortable gives NoIcon; sortable with no sorting gives ArrowTopDisabledIcon;
            // otherwise switch-map index 1 gives ArrowTopIcon and 2 gives ArrowBottomIcon.
            if (!appliedAttribute.isSortable) {
                obleTorActionIcon = ObleTorActionIcon.NoIcon.instance;
            } else {
                ListItemEntry.SortDirection sortDirection = appliedAttribute.sorting;
                // A null direction becomes -1 so it never reaches the ordinal lookup.
                int sortIndex = sortDirection == null ? -1 : SortOrderMapping.$SwitchMap$sorting$Sort$Order[sortDirection.ordinal()];
                if (sortIndex == -1) {
                    obleTorActionIcon = ObleTorActionIcon.ArrowTopDisabledIcon.instance;
                } else {
                    switch (sortIndex) {
                        case 1:
                            obleTorActionIcon = ObleTorActionIcon.ArrowTopIcon.instance;
                            break;
                        case 2:
                            obleTorActionIcon = ObleTorActionIcon.ArrowBottomIcon.instance;
                            break;
                        default:
                            // Any index other than 1 or 2 throws here.
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
            // Checked inside the loop, so a null argument only throws when items is non-empty;
            // with no items an empty list is returned.
            Intrinsics.checkNotNull(readableValuesList);
            Iterator valueIterator = readableValuesList.iterator();
            Object match = null;
            // Linear search for the first entry whose attribute equals this one; later entries for
            // the same attribute are ignored, and the total cost grows with items times entries.
            while (true) {
                if (!valueIterator.hasNext()) {
                    break;
                }
                Object next = valueIterator.next();
                if (((AttributeWithReadableValues) next).appliedAttribute.attribute.equals(attributeSupport)) {
                    match = next;
                    break;
                }
            }
            AttributeWithReadableValues attributeWithReadableValues = (AttributeWithReadableValues) match;
            // Without a match readableValues stays null, and the row gets no FilteringViewData.
            ArrayList readableValues = attributeWithReadableValues != null ? attributeWithReadableValues.readableValues : null;
            // Editable is isSaved or forceEditable; for example, an unsaved attribute with
            // forceEditable false gets false.
            itemsViewData.add(new AppliedAttributeViewData(attributeSupport, (String) MapsKt.getValue(titles, attributeSupport), (String) MapsKt.getValue(descriptions, attributeSupport), obleTorActionIcon, readableValues != null ? new FilteringViewData(appliedAttribute.filtering, readableValues) : null, appliedAttribute.isSaved || forceEditable, appliedAttribute.isFilteringEnabled, appliedAttribute.isRemovable));
        }
        return itemsViewData;
    }
}
