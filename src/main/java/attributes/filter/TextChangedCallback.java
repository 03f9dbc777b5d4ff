/*
 * Adapts the filter stream's String items to the caller's Function1, throwing on a null item and
 * always returning Unit.
 */
package attributes.filter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextChangedCallback extends Lambda implements Function1 {
    /**
     * The listener that FilterByNameModel was built with; it gets each text unchanged.
     */
    public final Function1 $callback;

    public TextChangedCallback(Function1 contactSelectionListener) {
        super(1);
        this.$callback = contactSelectionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        Intrinsics.checkNotNull(text);
        this.$callback.invoke(text);
        return Unit.INSTANCE;
    }
}
