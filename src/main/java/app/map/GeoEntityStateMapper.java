/*
 * Kotlin function object that wraps a swipe direction in a Swiped visibility event for the
 * statistics card; callers share INSTANCE, which is built with arity 1.
 */
package app.map;

import com.selratia.base.ui.map.representation.view.statistics.SwipeDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoEntityStateMapper extends Lambda<StatisticsCardAction> implements Function1<SwipeDirection, StatisticsCardAction> {
    public static final GeoEntityStateMapper INSTANCE = new GeoEntityStateMapper(1);

    public GeoEntityStateMapper(int arity) {
        super(arity);
    }

    @Override
    public StatisticsCardAction invoke(SwipeDirection swipe) {
        // A null swipe throws NullPointerException before any event is built.
        Intrinsics.checkNotNull(swipe);

        return new StatisticsCardAction.VisibilityEvent.Swiped(swipe);
    }
}
