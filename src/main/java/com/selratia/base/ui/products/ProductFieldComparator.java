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
    public final ImmutableMultiset<String> fieldOrder;

    public ProductFieldComparator(String str, String str2, ImmutableMultiset<String> fieldOrdering) {
        this.primaryField = str;
        this.secondaryField = str2;
        this.fieldOrder = fieldOrdering;
    }

    // Always throws.
    public ProductFieldComparator() {
        throw null;
    }

    @Override
    public final int compare(String str, String str2) {
        ImmutableMultiset<String> ordering = this.fieldOrder;
        // Equality with a field gives true, which here ranks that name ahead; e.g. with primary
        // "a", "a" sorts before "b".
        return ComparisonChain.start().compareTrueFirst(com.google.common.base.Objects.equal(str, this.primaryField), com.google.common.base.Objects.equal(str2, this.primaryField))
                .compareTrueFirst(com.google.common.base.Objects.equal(str, this.secondaryField), com.google.common.base.Objects.equal(str2, this.secondaryField))
                .compare(ordering.count(str), ordering.count(str2), com.google.common.collect.Ordering.natural().reverse())
                .compare(str, str2).result();
    }
}
