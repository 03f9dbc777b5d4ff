package com.selratia.base.ui.products;

import com.google.common.collect.b0_2;
import com.google.common.collect.l3_2;
import com.google.common.collect.p3_2;
import com.google.common.collect.s1_2;

import java.util.Comparator;

/**
 * Orders field names: the primary field first, then the secondary field, then by position in
 * fieldOrder, then alphabetically.
 */
public final class ProductFieldComparator implements Comparator<String> {
    public final String primaryField;
    public final String secondaryField;
    public final s1_2<String> fieldOrder;

    public ProductFieldComparator(String str, String str2, s1_2<String> fieldOrdering) {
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
        l3_2 ordering = (l3_2) this.fieldOrder;
        // Equality with a field gives true, which here ranks that name ahead; e.g. with primary
        // "a", "a" sorts before "b".
        return b0_2.a.c(fn.b_2.x(str, this.primaryField), fn.b_2.x(str2, this.primaryField))
                .c(fn.b_2.x(str, this.secondaryField), fn.b_2.x(str2, this.secondaryField))
                .b(ordering.q.b(str), ordering.q.b(str2), p3_2.m)
                .a(str, str2).d();
    }
}
