/*
 * Maps a Hidden marker-detail state to the Collapsed visibility event singleton without reading
 * the state; callers share it through INSTANCE.
 */
package app.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToIdleStateFunction extends Lambda<StatisticsCardAction.VisibilityEvent.Collapsed> implements Function1<MarkerDetailState.Hidden, StatisticsCardAction.VisibilityEvent.Collapsed> {
    public static final ToIdleStateFunction INSTANCE = new ToIdleStateFunction(1);

    public ToIdleStateFunction(int arity) {
        super(arity);
    }

    @Override
    public StatisticsCardAction.VisibilityEvent.Collapsed invoke(MarkerDetailState.Hidden hidden) {
        return StatisticsCardAction.VisibilityEvent.Collapsed.INSTANCE;
    }
}
