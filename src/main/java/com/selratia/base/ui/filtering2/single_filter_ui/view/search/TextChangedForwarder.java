/*
 * Adapts a caller's String callback for the text-change stream. invoke throws on a null string,
 * otherwise passes it unchanged to the wrapped callback and returns Unit.
 * TextHolder.subscribeToTextChanges wraps each external listener in one of these.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextChangedForwarder extends Lambda<Unit> implements Function1<String, Unit> {
    public final Function1<? super String, Unit> $onTextChanged;

    public TextChangedForwarder(Function1<? super String, Unit> onTextChanged) {
        super(1);
        this.$onTextChanged = onTextChanged;
    }

    @Override
    public final Unit invoke(String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "it");
        this.$onTextChanged.invoke(str2);
        return Unit.INSTANCE;
    }
}
