/*
 * One-argument function that accepts a refresh action and always returns Unit, ignoring its
 * argument. The shared INSTANCE is built with arity 1 to match Function1.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultIgnoringLambda extends Lambda<Unit> implements Function1<EditAction.Refresh, Unit> {
    public static final ResultIgnoringLambda INSTANCE = new ResultIgnoringLambda(1);

    public ResultIgnoringLambda(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke(EditAction.Refresh refresh) {
        return Unit.INSTANCE;
    }
}
