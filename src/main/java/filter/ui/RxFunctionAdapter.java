/*
 * Adapts one stored lambda to both the Consumer and the Mapper callback interfaces. The integer
 * fixed at construction picks how the lambda is cast and what type its result is cast to. call
 * invokes the lambda for its side effect and discards any result, while map returns the result. A
 * mismatch between the integer and the lambda's real type shows up only when call or map runs, as
 * a ClassCastException.
 */
package filter.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.filter3.FilterDefinition;
import app.geo.entities.GeoContactContextMapper;
import app.lambdas.DispatchLambda;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.engage.EngageStepFunction;
import kotlin.Pair;
import filtering.ui.ActionButtonMode;
import rx.Observable;
import callbacks.Consumer;
import callbacks.Mapper;

public final class RxFunctionAdapter implements Mapper, Consumer {
    /**
     * Fixed per instance; the two switches read it independently, so one value can mean different
     * casts in call and map.
     */
    public final int $direct;
    public final Lambda target;

    public RxFunctionAdapter(Lambda target, int direct) {
        this.$direct = direct;
        this.target = target;
    }

    @Override
    public void call(Object o) {
        // 3 casts to DispatchLambda and 7 to EngageStepFunction; every other value, listed or not,
        // invokes the target as a Function1.
        switch ($direct) {
            case 3:
                ((DispatchLambda) target).invoke(o);
                return;
            case 5:
                ((Function1) target).invoke(o);
                return;
            case 7:
                ((EngageStepFunction) target).invoke(o);
                return;
            case 15:
                ((Function1) target).invoke(o);
                return;
            default:
                ((Function1) target).invoke(o);
                return;
        }
    }

    @Override
    public Object map(Object o) {
        // 2, 12 and 28 use EngageMappingFunction, and the other listed values use Function1; each
        // branch casts the result to the type it names, so a result of another type throws.
        switch ($direct) {
            case 0:
                return (Observable) ((Function1) this.target).invoke(o);
            case 1: {
                Function1 function = (Function1) this.target;
                // With a null target, the branches that have this check throw from it, and the
                // branches without it throw from the invoke call.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ActionButtonMode) function.invoke(o);
            }
            case 2:
                return (Pair) ((EngageMappingFunction) this.target).invoke(o);
            case 4: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(o);
            }
            case 6: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Observable) function.invoke(o);
            }
            case 8: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(o);
            }
            case 9: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (FilterUiPart) function.invoke(o);
            }
            case 10: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Pair) function.invoke(o);
            }
            case 11:
                return (Pair) ((Function1) this.target).invoke(o);
            case 12:
                return (List) ((EngageMappingFunction) this.target).invoke(o);
            case 13:
                return (FilterDefinition) ((Function1) this.target).invoke(o);
            case 14: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(o);
            }
            case 17:
                return (FilterDefinition) ((Function1) this.target).invoke(o);
            case 18:
                return (Observable) ((Function1) this.target).invoke(o);
            case 19: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(o);
            }
            case 20: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(o);
            }
            case 21:
                return (List) ((Function1) this.target).invoke(o);
            case 22:
                return (FilterUiPart) ((Function1) this.target).invoke(o);
            case 23: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Observable) function.invoke(o);
            }
            case 24: {
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(o);
            }
            case 25:
                return (Pair) ((Function1) this.target).invoke(o);
            case 26:
                return (SingleFilterUiPresenter.PresenterUserInput) ((Function1) this.target).invoke(o);
            case 27:
                return (Pair) ((Function1) this.target).invoke(o);
            case 28:
                return (Boolean) ((EngageMappingFunction) this.target).invoke(o);
            default: {
                // Every value without its own case, including 3, 5, 7, 15 and 16, lands here and
                // expects a GeoContactContextMapper that returns a List.
                GeoContactContextMapper function = (GeoContactContextMapper) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(o);
            }
        }
    }
}
