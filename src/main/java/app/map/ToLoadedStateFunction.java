/*
 * Maps a DetailCardIn state to the Dismissed visibility event singleton; the state is never read,
 * so every emission yields the same object.
 */
package app.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToLoadedStateFunction extends Lambda<StatisticsCardAction.VisibilityEvent.Dismissed> implements Function1<MarkerDetailState.DetailCardIn, StatisticsCardAction.VisibilityEvent.Dismissed> {
    public static final ToLoadedStateFunction INSTANCE = new ToLoadedStateFunction(1);

    public ToLoadedStateFunction(int arity) {
        super(arity);
    }

    @Override
    public StatisticsCardAction.VisibilityEvent.Dismissed invoke(MarkerDetailState.DetailCardIn detailCardIn) {
        return StatisticsCardAction.VisibilityEvent.Dismissed.INSTANCE;
    }
}
