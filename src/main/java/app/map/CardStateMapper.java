/*
 * Wraps each StatisticsCard in a StatisticsCardDataChanged visibility event, for use as a mapping
 * step in a stream.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.StatisticsCard;

public final class CardStateMapper extends Lambda implements Function1 {
    /**
     * The mapper holds no state, so one shared instance serves every use.
     */
    public static final CardStateMapper INSTANCE = new CardStateMapper(1);

    public CardStateMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object card) {
        StatisticsCard statCard = (StatisticsCard) card;
        // A null card fails here, before any event is created.
        Intrinsics.checkNotNull(statCard);
        return new StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged(statCard);
    }
}
