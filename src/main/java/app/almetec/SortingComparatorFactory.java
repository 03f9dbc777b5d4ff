/*
 * Builds one Comparator from a list of sort entries, each naming an attribute and a direction.
 * Each entry's attribute is resolved against the filterable model. A direction-aware
 * AttributeDataComparator is wrapped in two special-case layers, and CompareByWithComparator pairs
 * the result with a selector for that attribute's data. The per-entry comparators are then folded
 * left, in list order, into nested ThenComparator instances.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.SmartAttributesKt;
import app.filters.FilterableModel;
import app.telderen.sorting.AttributeDataSelector;
import app.telderen.sorting.CompareByWithComparator;
import app.telderen.sorting.ThenComparator;
import app.telderen.sorting.WithSpecialCasesLast;
import app.telderen.sorting.WithSpecialCasesTreatingNullAsLowestValue;
import filters.ListItemEntry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class SortingComparatorFactory {
    /**
     * Shared by every AttributeDataComparator this factory builds.
     */
    public final Collator collator;

    public SortingComparatorFactory(Collator collator) {
        this.collator = collator;
    }

    public final Comparator comparatorFor(FilterableModel filterableModel, List sorting) {
        Iterable iterable = sorting;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ListItemEntry listItemEntry : (Iterable<ListItemEntry>) iterable) {
            final Attribute attributeAttributeFromJson = SmartAttributesKt.attributeFromJson(listItemEntry.getAttribute(), filterableModel);
            // direction and configDirection hold the same value read twice; one goes to the inner
            // comparator and the other to the outer wrapper.
            final ListItemEntry.SortDirection direction = listItemEntry.getDirection();
            final ListItemEntry.SortDirection configDirection = listItemEntry.getDirection();
            AttributeDataComparator attributeFilterConfig = new AttributeDataComparator(this.collator, configDirection);
            // The local names are swapped relative to their types:
            // withSpecialCasesTreatingNullAsLowestValue holds a WithSpecialCasesLast, and the next
            // local holds the other wrapper, which receives it.
            WithSpecialCasesLast withSpecialCasesTreatingNullAsLowestValue = new WithSpecialCasesLast(attributeFilterConfig);
            WithSpecialCasesTreatingNullAsLowestValue withSpecialCasesLast = new WithSpecialCasesTreatingNullAsLowestValue(attributeAttributeFromJson, direction, withSpecialCasesTreatingNullAsLowestValue);
            AttributeDataSelector attributeDataSelector = new AttributeDataSelector(attributeAttributeFromJson);
            arrayList.add(new CompareByWithComparator(withSpecialCasesLast, attributeDataSelector));
        }
        Iterator it = arrayList.iterator();
        // An empty sorting list throws UnsupportedOperationException, so callers must pass at
        // least one entry.
        if (!it.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object next = it.next();
        // Example with entries A, B, C: the result is ThenComparator(ThenComparator(A, B), C).
        while (it.hasNext()) {
            Comparator comparator = (Comparator) it.next();
            Comparator previous = (Comparator) next;
            next = new ThenComparator<>(previous, comparator);
        }
        return (Comparator) next;
    }
}
