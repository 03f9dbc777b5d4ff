/*
 * Trims leading and trailing whitespace from text; FilterByNameWidget uses INSTANCE to clean each
 * filter value.
 */
package com.selratia.base.quamelix.mvp.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class TextTrimmer extends Lambda implements Function1 {
    public static final TextTrimmer INSTANCE = new TextTrimmer(1);

    public TextTrimmer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        CharSequence it = (CharSequence) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // toString takes a String copy first; for "  Ann " the result is "Ann".
        return StringsKt.trim(it.toString()).toString();
    }
}
