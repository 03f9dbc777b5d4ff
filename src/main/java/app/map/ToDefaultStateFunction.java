/*
 * Function that maps any Unit signal to the single Toggled visibility event, ignoring its
 * argument; callers share it through INSTANCE.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToDefaultStateFunction extends Lambda<StatisticsCardAction.VisibilityEvent.Toggled> implements Function1<Unit, StatisticsCardAction.VisibilityEvent.Toggled> {
    public static final ToDefaultStateFunction INSTANCE = new ToDefaultStateFunction(1);

    public ToDefaultStateFunction(int arity) {
        super(arity);
    }

    @Override
    public StatisticsCardAction.VisibilityEvent.Toggled invoke(Unit unit) {
        return StatisticsCardAction.VisibilityEvent.Toggled.INSTANCE;
    }
}
