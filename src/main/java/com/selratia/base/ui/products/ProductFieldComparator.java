/*
 * Sorts field-name strings with a Guava ComparisonChain built from a primary name, a secondary
 * name and a multiset of counts; the result feeds any sort or sorted collection that takes a
 * Comparator<String>.
 */
package com.selratia.base.ui.products;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableMultiset;

import java.util.Comparator;

/**
 * Orders field names: the primary field first, then the secondary field, then the most counted in
 * fieldOrder, then alphabetically.
 */
public final class ProductFieldComparator implements Comparator<String> {
    public final String primaryField;
    public final String secondaryField;
    /**
     * Counts are looked up per name; a name absent from the multiset counts as 0 and so sorts
     * after every counted name, before the alphabetical tie-break.
     */
    public final ImmutableMultiset<String> fieldOrder;

    public ProductFieldComparator(String primaryFieldName, String secondaryFieldName, ImmutableMultiset<String> fieldOrdering) {
        this.primaryField = primaryFieldName;
        this.secondaryField = secondaryFieldName;
        this.fieldOrder = fieldOrdering;
    }

    // Always throws.
    public ProductFieldComparator() {
        throw null;
    }

    @Override
    public final int compare(String left, String right) {
        ImmutableMultiset<String> ordering = this.fieldOrder;
        // Each later step runs only while the earlier steps tie. compareTrueFirst puts a matching
        // name before a non-matching one, and the count step uses reverse natural order so larger
        // counts come first. Example: primary "b", no secondary match, counts {a:1, c:3}; the
        // order is b, then c (3), then a (1).
        return ComparisonChain.start().compareTrueFirst(com.google.common.base.Objects.equal(left, this.primaryField), com.google.common.base.Objects.equal(right, this.primaryField))
                .compareTrueFirst(com.google.common.base.Objects.equal(left, this.secondaryField), com.google.common.base.Objects.equal(right, this.secondaryField))
                .compare(ordering.count(left), ordering.count(right), com.google.common.collect.Ordering.natural().reverse())
                .compare(left, right).result();
    }
}
