package com.selratia.base.ui.notes.details;

import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function that turns a loaded tag sequence into a list.
 */
public final class TagsTransform extends Lambda implements Function1 {
    public static final TagsTransform INSTANCE = new TagsTransform();

    public TagsTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FluentIterable) obj).toList();
    }
}
