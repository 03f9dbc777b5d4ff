/*
 * Stateless function, used through INSTANCE, turning each string into a BooleanItem whose id and
 * label are both the trimmed string.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class StringPairsMapper extends Lambda implements Function1 {
    public static final StringPairsMapper INSTANCE = new StringPairsMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List<String> texts = (List) obj;
        Intrinsics.checkNotNull(texts);
        Iterable<String> iterable = texts;
        ArrayList booleanItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String rawText : iterable) {
            Intrinsics.checkNotNull(rawText);
            // Trimming happens before the string becomes the id, so " Web " and "Web" both yield
            // the pair Web/Web, and such repeats are not merged here; null elements fail on the
            // check above.
            booleanItems.add(new FilterItem.BooleanItem(StringsKt.trim(rawText).toString(), StringsKt.trim(rawText).toString()));
        }
        return booleanItems;
    }

    public StringPairsMapper(int arity) {
        super(arity);
    }
}
