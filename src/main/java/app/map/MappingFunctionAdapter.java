/*
 * Adapts Kotlin lambdas to RxJava 1 Func1 and Func2 so they can be handed to operators such as
 * switchMap and publish. The constructor pairs a lambda with a kind number, and each call method
 * switches on that number to cast the target to the expected lambda type and the result to the
 * expected type. A kind that does not match the stored lambda type fails with ClassCastException.
 * callAction is a separate void entry point for side-effect lambdas, and VisitStatsCallable
 * creates instances with kinds 23 and 24.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.map.StatisticsCard;
import app.geo.map.ViewPortInfo;
import app.locationpicker.CameraEvent;
import app.permission.MapEvent;
import com.selratia.base.ui.map.representation.MarkerData;

public final class MappingFunctionAdapter implements rx.functions.Func1, rx.functions.Func2 {
    // Selects which wrapped lambda is forwarded to and how its result is cast.
    public final int kind;
    public final Lambda target;

    public MappingFunctionAdapter(Lambda lambda, int i) {
        this.kind = i;
        this.target = lambda;
    }

    /**
     * Only kind 18 uses MapStateHandler. Every other kind, listed or not, goes to MapEventHandler,
     * and any return value is dropped.
     */
    public void callAction(Object obj) {
        switch (this.kind) {
            case 0:
            case 5:
            case 7:
            case 10:
            case 13:
            default:
                ((MapEventHandler) this.target).invoke(obj);
                return;
            case 18:
                ((MapStateHandler) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public Object call(Object obj) {
        switch (this.kind) {
            case 1:
                // Kinds 1, 4, 15, 17, 23 and 24 return Observables for flattening operators;
                // VisitStatsCallable passes kind 23 to switchMap and kind 24 to publish.
                return (rx.Observable) ((PickerLaunchFunction) this.target).invoke(obj);
            case 3:
            case 6:
            case 8:
            case 11:
            case 14:
                // Predicate kinds, together with 16 and 19, return the MapPredicate's Boolean; the
                // null check fails fast if the adapter was built with a null lambda.
                MapPredicate mapPredicate = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate, "$tmp0");
                return (Boolean) mapPredicate.invoke(obj);
            case 4:
            case 23:
                return (rx.Observable) ((MapEventHandler) this.target).invoke(obj);
            case 12:
                // Kinds 12 and 20 only null-check the predicate and never call it; they take the
                // viewport straight from the CameraEvent.
                Intrinsics.checkNotNullParameter((MapPredicate) this.target, "$tmp0");
                return ((CameraEvent) obj).viewPortInfo;
            case 15:
                return (rx.Observable) ((kotlin.jvm.functions.Function1) this.target).invoke(obj);
            case 16:
                MapPredicate mapPredicate2 = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate2, "$tmp0");
                return (Boolean) mapPredicate2.invoke(obj);
            case 17:
                return (rx.Observable) ((MarkerSelectionHandler) this.target).invoke(obj);
            case 19:
                MapPredicate mapPredicate3 = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate3, "$tmp0");
                return (Boolean) mapPredicate3.invoke(obj);
            case 20:
                Intrinsics.checkNotNullParameter((MapPredicate) this.target, "$tmp0");
                return ((CameraEvent) obj).viewPortInfo;
            case 21:
                return (Boolean) ((MapEventHandler) this.target).invoke(obj);
            case 22:
                return (MarkerDetailState) ((MarkerLocationMapper) this.target).invoke(obj);
            case 24:
                return (rx.Observable) ((MarkerStreamMapper) this.target).invoke(obj);
            case 27:
                Intrinsics.checkNotNullParameter((MapPredicate) this.target, "$tmp0");
                // Like kinds 12 and 20, kind 27 does not call the target and returns the marker's
                // item.
                return ((MarkerData) obj).getItem();
            default:
                // Any kind not listed, including 0, lands here and expects a CardStateMapper.
                CardStateMapper cardStateMapper = (CardStateMapper) this.target;
                Intrinsics.checkNotNullParameter(cardStateMapper, "$tmp0");
                return (StatisticsCardAction.VisibilityEvent.StatisticsCardDataChanged) cardStateMapper.invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                PickerStateCombiner pickerStateCombiner = (PickerStateCombiner) this.target;
                Intrinsics.checkNotNullParameter(pickerStateCombiner, "$tmp0");
                return (MapPresenter.GoToAddFromMapEvent) pickerStateCombiner.invoke(obj, obj2);
            case 9:
                Intrinsics.checkNotNullParameter((MarkerStateReducer) this.target, "$tmp0");
                MapEvent mapEvent = (MapEvent) obj;
                // Kinds 9 and 25 check the reducer but never invoke it. The first argument is only
                // cast, so the result is always the second argument, the viewport.
                return (ViewPortInfo) obj2;
            case 25:
                Intrinsics.checkNotNullParameter((MarkerStateReducer) this.target, "$tmp0");
                MarkerData markerData = (MarkerData) obj;
                return (ViewPortInfo) obj2;
            default:
                // Every two-argument kind other than 2, 9 and 25 reduces both arguments through
                // MarkerStateReducer into a StatisticsCard.
                MarkerStateReducer markerStateReducer = (MarkerStateReducer) this.target;
                Intrinsics.checkNotNullParameter(markerStateReducer, "$tmp0");
                return (StatisticsCard) markerStateReducer.invoke(obj, obj2);
        }
    }
}
