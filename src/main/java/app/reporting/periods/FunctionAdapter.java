/*
 * Wraps one function object so it can be passed where RxJava 1 Func1, Func2 and action-style
 * callbacks or an RxJava 2 Function are expected. The constructor fixes the kind and the target.
 * Each call method then switches on the kind, casts the target to the matching function type and
 * casts the result to what that stage expects. The kind has to match the method it is used
 * through, because a kind with no case in a method falls into that method's default branch and its
 * casts. apply ignores the kind entirely.
 */
package app.reporting.periods;

import kotlin.Pair;
import java.util.List;

import app.geo.map.GeoDetail;
import app.lambdas.DispatchLambda;
import app.lambdas.MultiStepLambda;
import app.lambdas.WorkingListLoader;
import app.lambdas.WorkingListResultMapper;
import kotlin.jvm.functions.Function2;
import app.map.markers.ExtractEntityFunction;
import app.map.markers.GeoResultPairer;
import app.map.markers.LeadVisitLoader;
import app.map.markers.ListConverter;
import app.map.markers.ListToSingleFunction;
import app.map.markers.LocalVisitsLoadFunction;
import app.almetec.QuadeNex;
import app.almetec.Result;
import app.working.representation.RepresentationState;
import app.working.representation.ListDataSource;

import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.picker.PipelineStagePickerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts the wrapped lambda to the Rx function interfaces; the kind selects the target type.
public final class FunctionAdapter implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Function {
    /**
     * Chooses the branch in call and callAction; for example, the revenue fragment passes 0 to map
     * account states to Booleans, 1 and 3 for switchMap sources, and 2 and 4 for display actions.
     */
    public final int _kind;
    /**
     * The wrapped function; its real type must match the cast in the branch the kind selects, or a
     * ClassCastException is thrown at call time.
     */
    public final Object _target;

    /**
     * Single-argument path used by map, switchMap and similar operators. Kinds 0, 12, 15, 17 and
     * 22 first null-check the target and then invoke it; the other listed kinds invoke it
     * directly. Any kind not listed, for example 2, reaches the default and is cast to a
     * WorkingListResultMapper.
     */
    public Object call(Object o) {
        switch (_kind) {
            case 0:
                {
                    IsSalesAccountPredicate predicate = (IsSalesAccountPredicate) this._target;
                    Intrinsics.checkNotNullParameter(predicate, "$tmp0");
                    // With IsSalesAccountPredicate, an absent Optional gives false and a present
                    // state other than NOT_ACCOUNT gives true.
                    return (Boolean) predicate.invoke(o);
                }
            case 1:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 3:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 5:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 7:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 8:
                return ((Function1) this._target).invoke(o);
            case 10:
                return (Result) ((Function1) this._target).invoke(o);
            case 11:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 12:
                {
                    ExtractEntityFunction function = (ExtractEntityFunction) this._target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (GeoDetail) function.invoke(o);
                }
            case 13:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 15:
                {
                    ListToSingleFunction function = (ListToSingleFunction) this._target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 17:
                {
                    GeoResultPairer pairer = (GeoResultPairer) this._target;
                    Intrinsics.checkNotNullParameter(pairer, "$tmp0");
                    return (Pair) pairer.invoke(o);
                }
            case 18:
                return (rx.Observable) ((LeadVisitLoader) this._target).invoke(o);
            case 20:
                return (rx.Observable) ((Function1) this._target).invoke(o);
            case 22:
                {
                    ListConverter converter = (ListConverter) this._target;
                    Intrinsics.checkNotNullParameter(converter, "$tmp0");
                    return (List) converter.invoke(o);
                }
            case 24:
                return (QuadeNex) ((Function1) this._target).invoke(o);
            case 25:
                return (ListDataSource) ((Function1) this._target).invoke(o);
            case 26:
                return (List) ((DispatchLambda) this._target).invoke(o);
            case 27:
                return (rx.Observable) ((WorkingListLoader) this._target).invoke(o);
            default:
                return (RepresentationState) ((WorkingListResultMapper) this._target).invoke(o);
        }
    }

    @Override
    public Object call(Object o, Object o1) {
        // Two-argument path for combining operators; all three branches invoke the target as a
        // Function2 and differ only in how the result is cast.
        switch (_kind) {
            case 9:
                return (QuadeNex) ((Function2) _target).invoke(o, o1);
            case 16:
                return (GeoDetail) ((Function2) _target).invoke(o, o1);
            default:
                return (List) ((Function2) _target).invoke(o, o1);
        }
    }

    /**
     * Side-effect path, taken through a method reference such as adapter::callAction used as a
     * subscriber's onNext; whatever the target returns is discarded.
     */
    public void callAction(Object o) {
        switch (_kind) {
            case 2:
                {
                    ((Function1) this._target).invoke(o);
                    return;
                }
            case 4:
                {
                    ((Function1) this._target).invoke(o);
                    return;
                }
            case 6:
                {
                    ((Function1) this._target).invoke(o);
                    return;
                }
            case 14:
                {
                    ((LocalVisitsLoadFunction) this._target).invoke(o);
                    return;
                }
            case 21:
                {
                    ((Function1) this._target).invoke(o);
                    return;
                }
            default:
                {
                    // Default branch: the argument must be a PipelineRepository and the target a
                    // PipelineStagePickerFragment. The fragment's pipeline_id_arg argument selects
                    // the pipeline by local id, and that pipeline's stages complete the fragment.
                    // If the fragment has no arguments, getArguments() is null and the getLong
                    // call throws.
                    PipelineRepository repository = (PipelineRepository) o;
                    PipelineStagePickerFragment fragment = (PipelineStagePickerFragment) this._target;
                    fragment.completeWith(repository.findPipelineByLocalId(fragment.getArguments().getLong("pipeline_id_arg")).get().stages);
                    return;
                }
        }
    }

    public FunctionAdapter(final int _kind, final Object _target) {
        this._kind = _kind;
        this._target = _target;
    }

    @Override
    public Object apply(Object o) {
        Function1 function = (Function1) this._target;
        // Throws on a null item before the function runs, whatever the kind.
        Intrinsics.checkNotNullParameter(o, "p0");
        return function.invoke(o); // a completable, a publisher or a value, as the operator that applies it takes
    }
}
