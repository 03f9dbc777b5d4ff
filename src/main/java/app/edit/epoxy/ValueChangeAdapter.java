/*
 * Forwards each ValueChange to the wrapped callback and returns Unit. A null value throws
 * NullPointerException before the callback runs, so the callback never receives null.
 */
package app.edit.epoxy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ValueChangeAdapter extends Lambda implements Function1 {
    public final Function1 callback;

    public ValueChangeAdapter(Function1 onOverflowClickListener) {
        super(1);
        this.callback = onOverflowClickListener;
    }

    @Override
    public final Object invoke(Object o) {
        AutocompleteFieldModel.ValueChange valueChange2 = (AutocompleteFieldModel.ValueChange) o;
        Intrinsics.checkNotNull(valueChange2);
        this.callback.invoke(valueChange2);
        return Unit.INSTANCE;
    }
}
