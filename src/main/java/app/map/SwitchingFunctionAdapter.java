/*
 * Adapter of the same shape as MappingFunctionAdapter: a kind number chosen at construction
 * decides which lambda type the target is cast to and what each call returns. It turns Kotlin
 * lambdas into RxJava 1 Func1 and Func2 values, plus a void callAction. Several kinds never invoke
 * the lambda; they read a field from it or from the input, or return a fixed visibility event. The
 * two-argument call ignores kind entirely.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.geo.map.MapTrackingState;
import app.lambdas.DispatchLambda;
import app.locationpicker.CameraEvent;

import java.util.Set;

public final class SwitchingFunctionAdapter implements rx.functions.Func1, rx.functions.Func2 {
    // Selects which wrapped lambda is forwarded to and how its result is cast.
    public final int kind;
    public final Lambda target;

    public SwitchingFunctionAdapter(Lambda lambda, int i) {
        this.kind = i;
        this.target = lambda;
    }

    /**
     * Kind 27 and every unlisted kind forward to MapEventHandler, while kinds 7, 12, 16 and 24
     * accept any Function1 target. Return values are discarded.
     */
    public void callAction(Object obj) {
        switch (this.kind) {
            case 0:
                ((ViewPortUpdater) this.target).invoke(obj);
                return;
            case 2:
                ((ZoomThresholdHandler) this.target).invoke(obj);
                return;
            case 7:
                ((Function1) this.target).invoke(obj);
                return;
            case 8:
                ((MapLayerTypeHandler) this.target).invoke(obj);
                return;
            case 12:
                ((Function1) this.target).invoke(obj);
                return;
            case 15:
                ((DispatchLambda) this.target).invoke(obj);
                return;
            case 16:
                ((Function1) this.target).invoke(obj);
                return;
            case 24:
                ((Function1) this.target).invoke(obj);
                return;
            case 27:
                ((MapEventHandler) this.target).invoke(obj);
                return;
            default:
                ((MapEventHandler) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public Object call(Object obj) {
        switch (this.kind) {
            case 1:
                // Kinds 1, 4, 17 and 23 return Observables for flattening operators; the result
                // cast fails if the lambda returns anything else.
                return (rx.Observable) ((ClusterTapHandler) this.target).invoke(obj);
            case 3:
                MapPredicate mapPredicate = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate, "$tmp0");
                return (Boolean) mapPredicate.invoke(obj);
            case 4:
                return (rx.Observable) ((Function1) this.target).invoke(obj);
            case 5:
                MarkerItemExtractor markerItemExtractor = (MarkerItemExtractor) this.target;
                Intrinsics.checkNotNullParameter(markerItemExtractor, "$tmp0");
                // Kind 5 returns the extractor's result without a cast, unlike the other kinds.
                return markerItemExtractor.invoke(obj);
            case 6:
                MarkerItemFlowFunction markerItemFlowFunction = (MarkerItemFlowFunction) this.target;
                // The input is cast but unused. Kinds 6 and 14 return the markers held by the
                // target, so every upstream emission yields the same object, and an input of the
                // wrong type still throws ClassCastException.
                Unit unit = (Unit) obj;
                return markerItemFlowFunction.markers;
            case 9:
            case 13:
            case 25:
                MapPredicate mapPredicate2 = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate2, "$tmp0");
                return (Boolean) mapPredicate2.invoke(obj);
            case 11:
                Intrinsics.checkNotNullParameter((ItemValueExtractor) this.target, "$tmp0");
                // Kind 11 only checks the target and returns the detail carried by a DetailCardIn.
                return ((MarkerDetailState.DetailCardIn) obj).markerDetail;
            case 14:
                ConstantMarkerFlow constantMarkerFlow = (ConstantMarkerFlow) this.target;
                MapTrackingState tracking = (MapTrackingState) obj;
                return constantMarkerFlow.markers;
            case 17:
                return (rx.Observable) ((IndexedActionMapper) this.target).invoke(obj);
            case 18:
                Function1 geoEntityStateMapper = (Function1) this.target;
                Intrinsics.checkNotNullParameter(geoEntityStateMapper, "$tmp0");
                // Any Function1 is accepted here, but its result must be a Swiped event.
                return (StatisticsCardAction.VisibilityEvent.Swiped) geoEntityStateMapper.invoke(obj);
            case 19:
                Intrinsics.checkNotNullParameter((MapPredicate) this.target, "$tmp0");
                return ((CameraEvent) obj).viewPortInfo;
            case 20:
                Intrinsics.checkNotNullParameter((ToDefaultStateFunction) this.target, "$tmp0");
                Unit unit2 = (Unit) obj;
                // Kinds 20 to 22 map each input to a fixed singleton whatever its content: Unit
                // gives Toggled, DetailCardIn gives Dismissed and Hidden gives Collapsed. The
                // casts still reject other input types.
                return StatisticsCardAction.VisibilityEvent.Toggled.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((ToLoadedStateFunction) this.target, "$tmp0");
                MarkerDetailState.DetailCardIn detailCardIn = (MarkerDetailState.DetailCardIn) obj;
                return StatisticsCardAction.VisibilityEvent.Dismissed.INSTANCE;
            case 22:
                Intrinsics.checkNotNullParameter((ToIdleStateFunction) this.target, "$tmp0");
                MarkerDetailState.Hidden hidden = (MarkerDetailState.Hidden) obj;
                return StatisticsCardAction.VisibilityEvent.Collapsed.INSTANCE;
            case 23:
                return (rx.Observable) ((ToggleSubjectSelector) this.target).invoke(obj);
            case 26:
                TalvaVioMapper talvaVioMapper = (TalvaVioMapper) this.target;
                Intrinsics.checkNotNullParameter(talvaVioMapper, "$tmp0");
                // Kind 26 expects TalvaVioMapper and turns a set of MapActions into a set of
                // AddActions.
                return (Set) talvaVioMapper.invoke(obj);
            default:
                // Unlisted kinds, such as 0 or 10, are treated as predicates.
                MapPredicate mapPredicate3 = (MapPredicate) this.target;
                Intrinsics.checkNotNullParameter(mapPredicate3, "$tmp0");
                return (Boolean) mapPredicate3.invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Every instance, whatever its kind, keeps only the second argument. The tracking state is
        // cast and dropped, and the reducer is checked but never called.
        Intrinsics.checkNotNullParameter((MarkerStateReducer) this.target, "$tmp0");
        MapTrackingState tracking = (MapTrackingState) obj;
        return (MarkerDetailState) obj2;
    }
}
