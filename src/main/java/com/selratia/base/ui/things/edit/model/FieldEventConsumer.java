/*
 * Passes each UpdateField action to the presenter's logger as a field change and returns Unit, so
 * it can serve as a side-effect step in a stream. A null action throws at checkNotNull before the
 * logger is called.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FieldEventConsumer extends Lambda implements Function1 {
    public final EditPresenter<Object, Object> model;

    public FieldEventConsumer(EditPresenter<Object, Object> editPresenter) {
        super(1);
        this.model = editPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        EditAction.UpdateField updateField = (EditAction.UpdateField) o;
        EditPresenter<Object, Object> editPresenter = this.model;
        Intrinsics.checkNotNull(updateField);
        editPresenter.logger.onFieldChanged(updateField);
        return Unit.INSTANCE;
    }
}
