/*
 * Tests two strings for equality after trimming leading and trailing whitespace; the search
 * fragment passes it to skipUnchanged on the suggestion path.
 */
package com.selratia.base.ui.search;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TrimmedEqualityComparator extends Lambda<Boolean> implements Function2<String, String, Boolean> {

    public static final TrimmedEqualityComparator INSTANCE = new TrimmedEqualityComparator(2);

    public TrimmedEqualityComparator(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(String first, String second) {
        // For example, " pizza" and "pizza  " both trim to "pizza" and count as equal, while "piz
        // za" does not.
        String obj = StringsKt.trim((CharSequence) first).toString();
        return Boolean.valueOf(Intrinsics.areEqual(obj, StringsKt.trim((CharSequence) second).toString()));
    }
}
