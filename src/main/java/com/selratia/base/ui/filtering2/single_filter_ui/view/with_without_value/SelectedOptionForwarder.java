/*
 * Bridges spinner selection to a LambdaDispatcher by reducing each chosen option to its
 * DateFilterMode before invoking the listener. Choosing NONE passes null, and WITH or WITHOUT pass
 * the matching mode. A null option throws instead of reaching the listener.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value;

import app.agenda2.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedOptionForwarder extends Lambda<Unit> implements Function1<WithWithoutValueModel.WithWithoutValueHolder.WithWithoutOption, Unit> {
    public final LambdaDispatcher $listener;

    public SelectedOptionForwarder(LambdaDispatcher lambdaDispatcher) {
        super(1);
        this.$listener = lambdaDispatcher;
    }

    @Override
    public final Unit invoke(WithWithoutValueModel.WithWithoutValueHolder.WithWithoutOption withWithoutOption) {
        WithWithoutValueModel.WithWithoutValueHolder.WithWithoutOption key = withWithoutOption;
        Intrinsics.checkNotNullParameter(key, "key");
        this.$listener.invoke(key.getWithWithout());
        return Unit.INSTANCE;
    }
}
