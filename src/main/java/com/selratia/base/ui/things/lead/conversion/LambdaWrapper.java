/*
 * Holds one delegate unchanged and invokes it on every callback. The one-argument call,
 * two-argument call, three-argument call and apply methods each switch over their own set of
 * kinds, so a kind only makes sense with the arity its caller uses. If kind and delegate type
 * disagree, the cast fails with ClassCastException when the callback runs, not when the wrapper is
 * built.
 */
package com.selratia.base.ui.things.lead.conversion;

import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.util.Optional;
import com.selratia.base.ui.things.utils.ContactLoader;
import com.selratia.base.ui.things.utils.ContactFieldSelectorsCollector;
import app.dispatch2.DispatchLambda;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Adapts a lambda to the callback interfaces; kind selects the lambda type and the result cast.
public final class LambdaWrapper implements Func1, Func2, Func3, Function {
    /**
     * Fixed at construction. The one-argument call handles 1–3, 5–9 and 12–26, the two-argument
     * call handles 0 and 4, and apply handles 28; each method sends every other value to its
     * default branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast on each call according to kind.
     */
    public final Object delegate;

    @Override
    public Object call(Object o) {
        // Kinds 0, 4, 10, 11, 27 and 28, and any other value not listed, reach the default branch,
        // which expects a UserDataQuery delegate.
        switch (kind) {
            case 1:
                // Kinds 1 and 2 invoke the same Function1 shape and differ only in the result
                // cast: String versus rx.Observable.
                return (String) ((Function1) this.delegate).invoke(o);
            case 2:
                return (rx.Observable) ((Function1) this.delegate).invoke(o);
            case 3:
                {
                    Function1 lambda = (Function1) this.delegate;
                    // In the branches that have this check, a null delegate throws before it is
                    // invoked. The other branches fail on the invoke itself.
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 5:
                {
                    Function1 lambda = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (FormEvent) lambda.invoke(o);
                }
            case 6:
                // Kinds 6 and 7 expect a DispatchLambda delegate, not a Function1.
                return (List) ((DispatchLambda) this.delegate).invoke(o);
            case 7:
                return (rx.Observable) ((DispatchLambda) this.delegate).invoke(o);
            case 8:
                // Kind 8 is like kind 1 but casts the result to List.
                return (List) ((Function1) this.delegate).invoke(o);
            case 9:
                {
                    Function1 lambda = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Long) lambda.invoke(o);
                }
            case 12:
                {
                    LeadStatusExtractor lambda = (LeadStatusExtractor) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 13:
                // Kinds 13, 15, 17 and 20 each expect their own loader type and return an
                // rx.Observable.
                return (rx.Observable) ((SeldeVanLoadFunction) this.delegate).invoke(o);
            case 14:
                {
                    ContainsFieldKeysMapper lambda = (ContainsFieldKeysMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Pair) lambda.invoke(o);
                }
            case 15:
                return (rx.Observable) ((SeldeVanStateLoader) this.delegate).invoke(o);
            case 16:
                {
                    ContainsKeyPredicate lambda = (ContainsKeyPredicate) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Boolean) lambda.invoke(o);
                }
            case 17:
                return (rx.Observable) ((ConditionalLoader) this.delegate).invoke(o);
            case 18:
                {
                    SetToSortedListMapper lambda = (SetToSortedListMapper) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Set) lambda.invoke(o);
                }
            case 19:
                // Kind 19 casts the OutcomeFinder result to PipelineStageInfo, so a result of any
                // other type throws ClassCastException.
                return (PipelineStageInfo) ((OutcomeFinder) this.delegate).invoke(o);
            case 20:
                return (rx.Observable) ((OutcomeIdMapper) this.delegate).invoke(o);
            case 21:
                {
                    SetToChoiceList lambda = (SetToChoiceList) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Set) lambda.invoke(o);
                }
            case 22:
                return (Set) ((ContactFieldSetMapper) this.delegate).invoke(o);
            case 23:
                // Kind 23 does not call the delegate at all. It reads value from the input,
                // which must be an Optional.Present.
                Intrinsics.checkNotNullParameter((Function1) this.delegate, "$tmp0");
                // A null input throws NullPointerException and an Optional.Absent input throws
                // ClassCastException.
                return ((Optional.Present) o).value;
            case 24:
                return (RequiredFieldsData) ((Function1) this.delegate).invoke(o);
            case 25:
                {
                    Function1 lambda = (Function1) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (Optional.Present) lambda.invoke(o);
                }
            case 26:
                {
                    Intrinsics.checkNotNullParameter((Function1) this.delegate, "$tmp0");
                    // A Present input throws ClassCastException. For an Absent input the result is
                    // always the shared FormEvent.Validating instance.
                    Optional.Absent empty = (Optional.Absent) o;
                    return FormEvent.Validating.INSTANCE;
                }
            default:
                // Any kind not matched above expects a UserDataQuery delegate here.
                return (UserDataSource.UserData) ((UserDataQuery) this.delegate).invoke(o);
        }
    }

    @Override
    public Object call(Object arg1, Object arg2) {
        // Kind 0 yields CustomFieldExtras, kind 4 a Map, and any other kind a List. All three
        // expect a Function2 delegate.
        switch (kind) {
            case 0:
                {
                    Function2 lambda = (Function2) this.delegate;
                    Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                    return (CustomFieldExtras) lambda.invoke(arg1, arg2);
                }
            case 4:
                return (Map) ((Function2) this.delegate).invoke(arg1, arg2);
            default:
                return (List) ((Function2) this.delegate).invoke(arg1, arg2);
        }
    }

    /**
     * Stores both arguments without validation, so whether kind and delegate fit together is
     * checked only by the casts when a callback runs.
     */
    public LambdaWrapper(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object apply(Object o) {
        // Kind 28 collects contact field selectors. Every other kind must wrap a ContactLoader. A null
        // input throws before the delegate runs.
        switch (kind) {
            case 28:
                {
                    ContactFieldSelectorsCollector lambda = (ContactFieldSelectorsCollector) this.delegate;
                    Intrinsics.checkNotNullParameter(o, "p0");
                    // The schemas in, the contact field selectors out.
                    return lambda.invoke((com.google.common.collect.ImmutableList) o);
                }
            default:
                {
                    ContactLoader lambda = (ContactLoader) this.delegate;
                    Intrinsics.checkNotNullParameter(o, "p0");
                    // The input is passed to the loader as received, and the result is cast to a
                    // Guava ImmutableList.
                    return (com.google.common.collect.ImmutableList) lambda.invoke(o);
                }
        }
    }

    @Override
    public Object call(Object t1, Object t2, Object t3) {
        // There is no switch on kind here: every three-argument call expects a CombineFieldSets
        // delegate and returns RequiredFieldsData.
        SeldeVanStateMapper.CombineFieldSets lambda = (SeldeVanStateMapper.CombineFieldSets) this.delegate;
        Intrinsics.checkNotNullParameter(lambda, "$tmp0");
        return (RequiredFieldsData) lambda.invoke(t1, t2, t3);
    }
}
