/*
 * Adapts a Kotlin lambda to RxJava's Func1 or Func2 so it can be handed to Rx operators. Each
 * instance holds one lambda and an integer tag. Each call forwards its arguments to the lambda and
 * casts the result to the type the tag selects: Observable, List, Pair, Map or PermissionItemType.
 * The tag also decides whether the lambda is first checked for null, and for tag 14 it requires an
 * ItemToIdNamePairMapper. The tag chosen at construction must therefore match both the lambda's
 * arity and the type it returns.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import com.selratia.base.permissions.PermissionItemType;

import java.util.List;
import java.util.Map;

public final class RxFunctionAdapter implements rx.functions.Func1, rx.functions.Func2 {
    /**
     * Fixed at construction, and chooses the branch in both call methods.
     */
    public final int tag;
    /**
     * Declared as Lambda but cast to Function1 or Function2 on each call, so it must implement the
     * interface that matches the call used.
     */
    public final Lambda obj;

    @Override // rx.functions.Func1
    public Object call(Object o) {
        // Tags 17 and 20 are absent here and fall to default, which casts to rx.Observable.
        switch (tag) {
            case 0:
                // A result that is not an Observable fails here with ClassCastException.
                return (rx.Observable) ((Function1) this.obj).invoke(o);
            case 1:
                return (rx.Observable) ((Function1) this.obj).invoke(o);
            case 2:
                {
                    Function1 function = (Function1) this.obj;
                    // Tags with this check fail fast on a null lambda, with the given parameter
                    // name in the message. Tags without it fail with NullPointerException on
                    // invoke instead.
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 3:
                return (Pair) ((Function1) this.obj).invoke(o);
            case 4:
                return (List) ((Function1) this.obj).invoke(o);
            case 5:
                return (List) ((Function1) this.obj).invoke(o);
            case 6:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 7:
                return (List) ((Function1) this.obj).invoke(o);
            case 8:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 9:
                return (List) ((Function1) this.obj).invoke(o);
            case 10:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 11:
                return (List) ((Function1) this.obj).invoke(o);
            case 12:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 13:
                return (List) ((Function1) this.obj).invoke(o);
            case 14:
                {
                    // Tag 14 requires this exact class, so any other lambda given this tag fails
                    // the cast. The input is cast to List before the typed invoke.
                    ItemToIdNamePairMapper function = (ItemToIdNamePairMapper) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return function.invoke((List) o);
                }
            case 15:
                return (List) ((Function1) this.obj).invoke(o);
            case 16:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 18:
                return (List) ((Function1) this.obj).invoke(o);
            case 19:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 21:
                return (rx.Observable) ((Function1) this.obj).invoke(o);
            case 22:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    // Tag 22 is the only one whose result is a Map.
                    return (Map) function.invoke(o);
                }
            case 23:
                return (List) ((Function1) this.obj).invoke(o);
            case 24:
                return (List) ((Function1) this.obj).invoke(o);
            case 25:
                return (rx.Observable) ((Function1) this.obj).invoke(o);
            case 26:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 27:
                return (List) ((Function1) this.obj).invoke(o);
            case 28:
                {
                    Function1 function = (Function1) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    // Tag 28 is the only one whose result is a PermissionItemType.
                    return (PermissionItemType) function.invoke(o);
                }
            default:
                // Any tag without its own case, including negative tags, lands here and expects an
                // Observable.
                return (rx.Observable) ((Function1) this.obj).invoke(o);
        }
    }

    @Override // rx.functions.Func2
    public Object call(Object o, Object o1) {
        // Only tag 17 expects a Pair here. Every other tag, including those meant for Func1, is
        // treated as a null-checked Function2 returning a List.
        switch (tag) {
            case 17:
                return (Pair) ((Function2) this.obj).invoke(o, o1);
            default:
                {
                    Function2 function = (Function2) this.obj;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(o, o1);
                }
        }
    }

    /**
     * There are no argument checks, so a mismatch between tag and lambda only shows up as a cast
     * failure on the first call.
     */
    public RxFunctionAdapter(Lambda function, int i3) {
        this.tag = i3;
        this.obj = function;
    }
}
