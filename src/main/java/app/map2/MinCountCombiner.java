/*
 * Three-argument Kotlin lambda that folds a running minimum with a card's top position and a
 * statistics card's top, returning the smallest as an Integer. A null or zero previous value is
 * treated as absent, and the result is then just the smaller of the two tops.
 */
package app.map2;

import com.selratia.base.ui.map.representation.view.statistics.StatisticsView;

import map.card.MapCardPresenter;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MinCountCombiner extends Lambda implements Function3 {
    public static final MinCountCombiner MIN_COMBINER = new MinCountCombiner(3);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Integer currentMin = (Integer) obj;
        MapCardPresenter.CardEvent.PositionChanged positionChanged = (MapCardPresenter.CardEvent.PositionChanged) obj2;
        StatisticsView.StatisticsCardViewInfo statisticsCardViewInfo = (StatisticsView.StatisticsCardViewInfo) obj3;
        int cardTop = positionChanged.cardTop;
        int statisticsTop = statisticsCardViewInfo.top;
        // A zero value counts as no value.
        if (currentMin != null && currentMin.intValue() == 0) {
            currentMin = null;
        }
        if (currentMin != null) {
            // Example: previous 500, cardTop 700 and statisticsTop 650 give 500, while previous 0
            // with the same tops gives 650.
            return Integer.valueOf(Math.min(currentMin.intValue(), Math.min(cardTop, statisticsTop)));
        }
        return Integer.valueOf(Math.min(cardTop, statisticsTop));
    }

    public MinCountCombiner(int arity) {
        super(arity);
    }
}
