/*
 * Bridges Kotlin function objects to the Rx Func1, Func2 and Func4 interfaces so they can be
 * handed to operators such as map. The one- and two-argument calls dispatch on mode: most modes
 * just invoke the stored function, a few read a field of MapDataRequestSpec directly, and some
 * cast the function to MarkerCountFunction. The four-argument call ignores both fields and
 * assembles statistics itself.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import app.geo.map.PrimaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;

import java.util.List;

// Adapts the wrapped lambda to the Rx function interfaces; mode selects which lambda is wrapped.
public final class FunctionAdapter implements Func1, Func2, Func4 {

    /**
     * Chosen by the creator; it decides which cast is applied to function and, for some
     * one-argument modes, whether function is used at all.
     */
    public final int mode;
    public final Lambda function;

    public FunctionAdapter(Lambda function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public Object call(Object o) {
        // A mismatch between mode and the stored function only shows up as a ClassCastException at
        // call time, not at construction.
        switch (mode) {
            case 0:
                return ((Function1) function).invoke(o);
            case 1:
                return ((Function1) function).invoke(o);
            case 2:
                return ((Function1) function).invoke(o);
            case 3:
                return ((Function1) function).invoke(o);
            case 4:
                return ((Function1) function).invoke(o);
            case 5:
                return ((Function1) function).invoke(o);
            case 6:
                return ((Function1) function).invoke(o);
            case 7:
                return ((Function1) function).invoke(o);
            case 8:
                return ((Function1) function).invoke(o);
            case 9:
                return ((Function1) function).invoke(o);
            case 10:
                return ((Function1) function).invoke(o);
            case 12:
                return ((Function1) function).invoke(o);
            case 13:
                return ((Function1) function).invoke(o);
            case 16:
                return ((Function1) function).invoke(o);
            case 17:
                return ((Function1) function).invoke(o);
            // Modes 19, 22, 24 and 26 never touch function, so it may be any Lambda; the argument
            // must be a MapDataRequestSpec.
            case 19:
                return ((HybridGeoDataSource.MapDataRequestSpec) o).viewPortInfo;
            case 21:
                return ((Function1) function).invoke(o);
            case 22:
                return ((HybridGeoDataSource.MapDataRequestSpec) o).geoFilters;
            case 23:
                return ((Function1) function).invoke(o);
            case 24:
                return ((HybridGeoDataSource.MapDataRequestSpec) o).viewPortInfo;
            // Mode 25 and any mode not listed above cast function to MarkerCountFunction, so such
            // adapters must wrap one.
            case 25:
                return ((MarkerCountFunction) function).invoke(o);
            case 26:
                return ((HybridGeoDataSource.MapDataRequestSpec) o).viewPortInfo;
            default:
                return ((MarkerCountFunction) function).invoke(o);
        }
    }

    @Override
    public Object call(Object p1, Object p2) {
        switch (mode) {
            case 11:
                return ((Function2) function).invoke(p1, p2);
            case 14:
                return ((Function2) function).invoke(p1, p2);
            case 15:
                return ((Function2) function).invoke(p1, p2);
            case 18:
                return ((Function2) function).invoke(p1, p2);
            case 20:
                return ((Function2) function).invoke(p1, p2);
            default:
                // Every mode here requires function to be a two-argument function.
                return ((Function2) function).invoke(p1, p2);
        }
    }

    @Override
    public Object call(Object p1, Object p2, Object p3, Object p4) {
        // Argument order is fixed: active, converted and unqualified counts, then the list, which
        // is passed unchanged as the second part of StatisticsData; non-Integer counts fail these
        // casts.
        Integer activeCount = (Integer) p1;
        Integer convertedCount = (Integer) p2;
        Integer unqualifiedCount = (Integer) p3;
        List list = (List) p4;
        // The entries keep the order ACTIVE, CONVERTED, UNQUALIFIED, so counts 4, 2, 1 give items
        // (4, ACTIVE), (2, CONVERTED), (1, UNQUALIFIED).
        PrimaryItem[] statistics = new PrimaryItem[3];
        statistics[0] = new PrimaryItem(activeCount, StatisticKind.ACTIVE);
        statistics[1] = new PrimaryItem(convertedCount, StatisticKind.CONVERTED);
        statistics[2] = new PrimaryItem(unqualifiedCount, StatisticKind.UNQUALIFIED);
        List statisticList = CollectionsKt.listOf(statistics);
        return new StatisticsData(statisticList, list);
    }
}
