/*
 * Callback that receives a color as a Number, converts it to an int and applies it to the status
 * bar of the window held by the given HeaderViews.
 */
package app.adapters2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.ui.menu.StatusBarColors;

public final class StatusBarColorApplier extends Lambda implements Function1 {
    public final HeaderViews $host;

    public StatusBarColorApplier(HeaderViews headerViews) {
        super(1);
        this.$host = headerViews;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        StatusBarColors.setColor(this.$host.window, intValue);
        return Unit.INSTANCE;
    }
}
