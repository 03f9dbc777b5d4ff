/*
 * Lets Kotlin function objects be passed where an Rx Func1, Func2 or Func3 or a Guava Function is
 * expected. Each instance holds one wrapped function and an integer that selects how the one- and
 * two-argument calls cast the function and its result. The three-argument call and the Guava apply
 * ignore that number. EntityTypeSetRepository constructs it with 11 and 12, and
 * EntityTypeCountsLoader with 13.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.common.base.Function;

import app.geo.map.MapAction;
import app.geo.map.StatisticsData;
import app.almetec.QuadeNex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Dispatches to the wrapped function selected by caseId; functions declared as local classes are called through their function interface.
public final class MapFunctionDispatcher implements rx.functions.Func3, rx.functions.Func2, rx.functions.Func1, Function {
    /**
     * Must agree with the wrapped function's concrete type; a mismatch surfaces as a
     * ClassCastException at call time, not at construction.
     */
    public final int caseId;
    public final Lambda function;

    /**
     * This constructor fixes case 14, which has no one-argument branch and so falls to the
     * default: the default reads the filter of a QuadeNex argument without calling the function.
     */
    public MapFunctionDispatcher(Function1 function1) {
        this.caseId = 14;
        this.function = (Lambda) function1;
    }

    public MapFunctionDispatcher(Lambda function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Cases 1 and 3 cast the result; every other case, including unlisted ones, calls the
        // function as a Function2 directly.
        switch (this.caseId) {
            case 1:
                return (EntityTypeSpecs) ((Function2) this.function).invoke(obj, obj2);
            case 3:
                return (MapDataProvider.MapMode) ((MapModeCombiner) this.function).invoke(obj, obj2);
            default:
                Function2 splitOperations = (Function2) this.function;
                Intrinsics.checkNotNullParameter(splitOperations, "$tmp0");
                return splitOperations.invoke(obj, obj2);
        }
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Three-argument calls assume the wrapped function is an ActiveConvertedCountsCombiner
        // whatever the case id, and return the statistics data it builds from leads, converted
        // count and secondary items.
        ActiveConvertedCountsCombiner activeConvertedCountsCombiner = (ActiveConvertedCountsCombiner) this.function;
        Intrinsics.checkNotNullParameter(activeConvertedCountsCombiner, "$tmp0");
        return (StatisticsData) activeConvertedCountsCombiner.invoke(obj, obj2, obj3);
    }

    @Override
    public Object call(Object obj) {
        // Casts on return values only narrow the static type, so the value is whatever the wrapped
        // function returned.
        switch (this.caseId) {
            case 2:
                MapActionMapper mapActionMapper = (MapActionMapper) this.function;
                Intrinsics.checkNotNullParameter(mapActionMapper, "$tmp0");
                return (Boolean) mapActionMapper.invoke(obj);
            case 4:
                LocalMapDataRequestMapper localMapDataRequestMapper = (LocalMapDataRequestMapper) this.function;
                Intrinsics.checkNotNullParameter(localMapDataRequestMapper, "$tmp0");
                return (LocalMapDataRequest.LocalMapDataRequestSpec) localMapDataRequestMapper.invoke(obj);
            case 5:
                return (rx.Observable) ((MapItemsPipeline) this.function).invoke(obj);
            case 6:
                return (rx.Observable) ((EntityTypeSpecsLoader) this.function).invoke(obj);
            case 7:
                return (rx.Observable) ((LocationResultsCombiner) this.function).invoke(obj);
            case 8:
                FilterOperationSelector filterOperationSelector = (FilterOperationSelector) this.function;
                Intrinsics.checkNotNullParameter(filterOperationSelector, "$tmp0");
                return (Double) filterOperationSelector.invoke(obj);
            case 9:
                return (List) ((Function1) this.function).invoke(obj);
            case 10:
                ListFlattener listFlattener = (ListFlattener) this.function;
                Intrinsics.checkNotNullParameter(listFlattener, "$tmp0");
                return (List) listFlattener.invoke(obj);
            case 11:
                return (rx.Observable) ((EntityTypeCountsLoader) this.function).invoke(obj);
            case 12:
                return (Set) ((Function1) this.function).invoke(obj);
            case 13:
                return (LocalObjectsInfoPart) ((EntityTypeSetBinder) this.function).invoke(obj);
            case 15:
                // Case 15 checks the function but does not call it; it reads the entity specs
                // straight off the request spec argument.
                Intrinsics.checkNotNullParameter((ViewportSelector) this.function, "$tmp0");
                return (List) ((HybridGeoDataSource.MapDataRequestSpec) obj).entitySpecs;
            case 16:
                return (Boolean) ((Function1) this.function).invoke(obj);
            case 17:
                return (rx.Observable) ((SmartListsOrEmpty) this.function).invoke(obj);
            case 18:
                return (rx.Observable) ((ConditionalObservable) this.function).invoke(obj);
            case 19:
                CenterOnLocationOptions centerOnLocationOptions = (CenterOnLocationOptions) this.function;
                Intrinsics.checkNotNullParameter(centerOnLocationOptions, "$tmp0");
                return (Set) centerOnLocationOptions.invoke(obj);
            case 20:
                AppliedFiltersPredicate appliedFiltersPredicate = (AppliedFiltersPredicate) this.function;
                Intrinsics.checkNotNullParameter(appliedFiltersPredicate, "$tmp0");
                return (Boolean) appliedFiltersPredicate.invoke(obj);
            case 21:
                return (Boolean) ((Function1) this.function).invoke(obj);
            case 22:
                MapActionMapper mapActionMapper2 = (MapActionMapper) this.function;
                Intrinsics.checkNotNullParameter(mapActionMapper2, "$tmp0");
                return (MapAction) mapActionMapper2.invoke(obj);
            case 23:
                MapActionMapper mapActionMapper3 = (MapActionMapper) this.function;
                Intrinsics.checkNotNullParameter(mapActionMapper3, "$tmp0");
                return (MapAction) mapActionMapper3.invoke(obj);
            case 24:
                return (rx.Observable) ((Function1) this.function).invoke(obj);
            default:
                // Unlisted case ids land here: the function is null-checked but not called, and
                // the argument must be a QuadeNex.
                Intrinsics.checkNotNullParameter((Function1) this.function, "$tmp0");
                return ((QuadeNex) obj).filter;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Keeps the leads whose location the wrapped predicate accepts, in their original order;
        // for example, a predicate true only for the second of three leads yields a one-element
        // list. A null predicate result fails on unboxing.
        List list = (List) obj;
        Lambda function = this.function;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        ArrayList filtered = new ArrayList<>();
        for (Object item : iterable) {
            if ((Boolean) ((Function1) function).invoke(((LeadInfoSource.LeadInfo) item).location)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
