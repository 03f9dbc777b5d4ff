/*
 * A one-argument function that formats the removed-tag string with the given tag id as its format
 * argument. It reads the string from the Context held by the TagsValuesProvider it wraps.
 */
package com.selratia.base.filtering2.values_providers;

import com.selratia.base.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagRemovedLabelProvider extends Lambda implements Function1 {
    public final TagsValuesProvider provider;

    public TagRemovedLabelProvider(TagsValuesProvider tagValuesProvider) {
        super(1);
        provider = tagValuesProvider;
    }

    @Override
    public final Object invoke(Object tagId) {
        String string = provider.context.getString(R.string.filter_removed_tag, tagId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
