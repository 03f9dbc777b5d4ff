/*
 * Shared one-argument lambda that reads primaryDataSectionVisibleHeight from a
 * StatisticsCardViewInfo; FunctionDispatcher case 5 uses it to map card info to an Integer.
 */
package app.map2;

import com.selratia.base.ui.map.representation.view.statistics.StatisticsView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatisticsCountSelector extends Lambda implements Function1 {
    public static final StatisticsCountSelector COUNT_GETTER = new StatisticsCountSelector(1);

    @Override
    public final Object invoke(Object obj) {
        return ((StatisticsView.StatisticsCardViewInfo) obj).primaryDataSectionVisibleHeight;
    }

    public StatisticsCountSelector(int arity) {
        super(arity);
    }
}
