/*
 * Adapts one stored delegate to the functional interfaces of RxJava 1 (Func1, Func2) and RxJava 2
 * (Function, BiFunction, Predicate, Consumer, Action). In each entry point, kind picks how the
 * delegate is cast and what type the result is cast to. The delegate is invoked with the arguments
 * and its result is returned. A kind paired with a delegate or argument of the wrong type fails
 * with ClassCastException only when called.
 */
package app.today.widget;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import app.lambdas.MultiStepLambda;
import app.notes.filters.NoteFiltersReducer;
import app.pipeline.PipelineGroupSummary;
import rx.Observable;
import com.selratia.base.util.Optional;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Function, io.reactivex.functions.BiFunction, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer, io.reactivex.functions.Action {
    /**
     * Selects the branch inside each entry point; the numbers form one shared space, e.g. 0 is
     * read by call(Object) and 17 by apply(Object, Object).
     */
    public final int kind;
    /**
     * Untyped on purpose of the switch: each branch casts it to the type its kind expects.
     */
    public final Object delegate;

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * RxJava 2 single-argument Function path; recognises kinds 16, 19, 23, 27 and 28, all others
     * taking the default branch.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 16: {
                Function1 queueSelector = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                // The delegate's result must be a Publisher; any other return type throws
                // ClassCastException here.
                return (org.reactivestreams.Publisher) queueSelector.invoke(obj);
            }
            case 19: {
                Function1 itemConverter = (Function1) this.delegate;
                // Null-checks the delegate itself under the name "$tmp0" before the argument.
                Intrinsics.checkNotNullParameter(itemConverter, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return itemConverter.invoke(obj);
            }
            case 23: {
                Function1 statusConverter = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(statusConverter, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return statusConverter.invoke(obj);
            }
            case 27: {
                Function1 optionalFunction = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(optionalFunction, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                // Result is cast to Optional, so a delegate returning some other type fails here.
                return (Optional) optionalFunction.invoke(obj);
            }
            case 28: {
                MultiStepLambda multiStepLambda = (MultiStepLambda) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                // The delegate is a MultiStepLambda rather than a Function1, and its result is
                // cast to Boolean.
                return (Boolean) multiStepLambda.invoke(obj);
            }
            // Any unlisted kind, for example 21, treats the delegate as a Function1 that returns a
            // Publisher.
            default: {
                Function1 queueFlatMapper = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(queueFlatMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (org.reactivestreams.Publisher) queueFlatMapper.invoke(obj);
            }
        }
    }

    /**
     * RxJava 1 Func1 path; recognises kinds 0, 1, 3, 4, 5, 7, 8, 9, 10, 11 and 12, and the default
     * branch expects an Observable-returning Function1.
     */
    @Override
    public final Object call(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps CacheOrFetch, so the incoming value must be a Boolean network flag
                // and the output is the chosen stats stream.
                return (Observable) ((CacheOrFetch) this.delegate).invoke(obj);
            case 1: {
                HybridMapper hybridMapper = (HybridMapper) this.delegate;
                Intrinsics.checkNotNullParameter(hybridMapper, "$tmp0");
                return (List) hybridMapper.invoke(obj);
            }
            case 3:
                // Kind 3 never calls the delegate: it only null-checks it and accepts every value.
                Intrinsics.checkNotNullParameter((AlwaysTruePredicate) this.delegate, "$tmp0");
                return Boolean.TRUE;
            case 4:
                return (Observable) ((Function1) this.delegate).invoke(obj);
            case 5: {
                HybridMapper hybridMapper = (HybridMapper) this.delegate;
                Intrinsics.checkNotNullParameter(hybridMapper, "$tmp0");
                return (PipelineGroupSummary) hybridMapper.invoke(obj);
            }
            case 7: {
                LocalDataMapper localDataMapper = (LocalDataMapper) this.delegate;
                Intrinsics.checkNotNullParameter(localDataMapper, "$tmp0");
                return (GroupStatsSource.GroupStatsState) localDataMapper.invoke(obj);
            }
            case 8:
                return (List) ((PipelineGroupMapper) this.delegate).invoke(obj);
            case 9:
                // Kind 9 casts to Long, so the delegate must return a boxed long.
                return (Long) ((MultiStepLambda) this.delegate).invoke(obj);
            case 10:
                return (CachedResponseStore.CachedResponse) ((Function1) this.delegate).invoke(obj);
            case 11:
                Intrinsics.checkNotNullParameter((HybridMapper) this.delegate, "$tmp0");
                // Kind 11 does not invoke the HybridMapper; it reads the selected group straight
                // off the argument, which must be a PipelineGroupsWithSelected.
                return ((PipelineGroupsWithSelected) obj).selected;
            case 12:
                return (Observable) ((MultiStepLambda) this.delegate).invoke(obj);
            default:
                return (Observable) ((Function1) this.delegate).invoke(obj);
        }
    }

    /**
     * RxJava 2 BiFunction path; kind 17 returns an Optional and every other kind a kotlin Pair.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 17: {
                Function2 optionalCombiner = (Function2) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                Intrinsics.checkNotNullParameter(obj2, "p1");
                return (Optional) optionalCombiner.invoke(obj, obj2);
            }
            default: {
                Function2 pairCombiner = (Function2) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                Intrinsics.checkNotNullParameter(obj2, "p1");
                return (Pair) pairCombiner.invoke(obj, obj2);
            }
        }
    }

    /**
     * RxJava 1 Func2 path: kind 2 selects a cached response, kind 6 builds a PeriodWithStats, and
     * all others pair groups with a selection.
     */
    @Override
    public final Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                return (TodayWidgetResponse) ((CachedResponseSelector) this.delegate).invoke(obj, obj2);
            case 6:
                return (PeriodWithStats) ((NoteFiltersReducer) this.delegate).invoke(obj, obj2);
            default:
                Intrinsics.checkNotNullParameter((SelectedGroupFinder) this.delegate, "$tmp0");
                return ((PipelineGroupsWithSelected) ((SelectedGroupFinder) this.delegate).invoke(obj, obj2));
        }
    }

    /**
     * Ignores kind and always invokes the delegate as a Function1, discarding its result.
     */
    public final void callAction(Object obj) {
        ((Function1) this.delegate).invoke(obj);
    }

    /**
     * Every branch does the same thing, so kind has no effect on this Consumer.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 20:
                ((Function1) this.delegate).invoke(obj);
                break;
            case 22:
                ((Function1) this.delegate).invoke(obj);
                break;
            default:
                ((Function1) this.delegate).invoke(obj);
                break;
        }
    }

    /**
     * Ignores kind and always treats the delegate as a RefreshScheduler.
     */
    @Override
    public final void run() {
        RefreshScheduler refreshScheduler = (RefreshScheduler) this.delegate;
        Intrinsics.checkNotNullParameter(refreshScheduler, "this$0");
        // Clears pendingRefresh before setRefreshing(false) runs, so that call already sees no
        // refresh pending.
        refreshScheduler.pendingRefresh = false;
        refreshScheduler.setRefreshing(false);
    }

    /**
     * Both branches are identical; a null result from the delegate throws when it is unboxed.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 18: {
                Function1 statePredicate = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((Boolean) statePredicate.invoke(obj)).booleanValue();
            }
            default: {
                Function1 optionalFunction = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((Boolean) optionalFunction.invoke(obj)).booleanValue();
            }
        }
    }
}
