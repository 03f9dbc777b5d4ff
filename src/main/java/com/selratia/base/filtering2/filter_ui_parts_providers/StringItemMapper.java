/*
 * One function class with two behaviours chosen by kind. Kind 0 converts a list of strings into
 * CurrencyCode objects in order, and any other kind returns its String argument unchanged.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class StringItemMapper extends Lambda implements Function1 {
    /**
     * The kind 0 instance; both instances use arity 1.
     */
    public static final StringItemMapper STRINGS_TO_ITEMS = new StringItemMapper(1, 0);
    /**
     * The kind 1 instance; it takes a single String, not a list.
     */
    public static final StringItemMapper IDENTITY = new StringItemMapper(1, 1);
    public final int kind;

    public StringItemMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    List strings = (List) o;
                    Intrinsics.checkNotNull(strings);
                    Iterable iterable = (Iterable) strings;
                    int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList codes = new ArrayList<>(size);
                    for (String code : (Iterable<String>) iterable) {
                        // A null string in the list throws before any CurrencyCode is made from
                        // it.
                        Intrinsics.checkNotNull(code);
                        codes.add(new CurrencyCode(code));
                    }
                    return codes;
                }
            default:
                {
                    String str = (String) o;
                    // Null input throws; otherwise the same string comes back.
                    Intrinsics.checkNotNullParameter(str, "it");
                    return str;
                }
        }
    }
}
