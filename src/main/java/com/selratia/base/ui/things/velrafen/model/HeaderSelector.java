/*
 * Adapts Kotlin function objects to RxJava Func1, Func2 and Func3, with an index that fixes how
 * the delegate is cast and invoked and how its result is cast. Callers pair a delegate with the
 * index matching its type; for example, DealPermissionChecker passes a PermissionCheckMapper with
 * 22. A mismatched pairing surfaces as ClassCastException only when the stream calls in. Index 25
 * does not invoke its delegate at all.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.FilteringResult;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;

import rx.functions.Func2;
import rx.functions.Func1;
import rx.functions.Func3;
import kotlin.Pair;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HeaderSelector implements Func1, Func2, Func3 {
    /**
     * Selects the branch in every call overload, so one value fixes the behaviour for whichever
     * arity the stream uses.
     */
    public final int index;
    /**
     * Held as a Lambda and cast per branch to Function1, Function2, Function3 or a concrete lambda
     * class, so it must implement the type that branch expects.
     */
    public final Lambda delegate;

    @Override
    public Object call(Object obj) {
        // Indices without a case in this switch fall to the default branch, which treats the
        // result as an ImmutableList.
        switch (this.index) {
            case 0:
                // Cases 0, 8, 13, 19 and 22 cast the delegate to a concrete class, so only that
                // class may be paired with those indices; for example, 0 needs ListWrapper, whose
                // result is CurrencyFieldExtras.
                ListWrapper function1 = (ListWrapper) this.delegate;
                // checkNotNullParameter fails with a named message on a null delegate, rather than
                // with a bare NullPointerException from invoke.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (CustomFieldExtras) function1.invoke(obj);
            case 1:
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (CustomFieldExtras) function12.invoke(obj);
            case 2:
                return (CustomFieldExtras) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 3:
                return (DealCustomFieldDefinition) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 4:
                return (Pair) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 5:
                return (List) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 6:
                return (List) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 8:
                // Indices 8 and 13 both take a DealFieldsMapper but cast its result to Map and
                // Long respectively, so the instance must be built to return the matching type.
                DealFieldsMapper function13 = (DealFieldsMapper) this.delegate;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (Map) function13.invoke(obj);
            case 11:
                return (Map) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 12:
                return (Long) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 13:
                DealFieldsMapper function14 = (DealFieldsMapper) this.delegate;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (Long) function14.invoke(obj);
            case 14:
                return (Set) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 15:
                kotlin.jvm.functions.Function1 function15 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return (FilteringResult) function15.invoke(obj);
            case 16:
                kotlin.jvm.functions.Function1 function16 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                return (FilteringResult) function16.invoke(obj);
            case 17:
                return (Set) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 18:
                kotlin.jvm.functions.Function1 function17 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                return (FilteringResult) function17.invoke(obj);
            case 19:
                return (Set) ((IdLookupFunction) this.delegate).invoke(obj);
            case 20:
                kotlin.jvm.functions.Function1 function18 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                return (FormEvent) function18.invoke(obj);
            case 21:
                kotlin.jvm.functions.Function1 function19 = (kotlin.jvm.functions.Function1) this.delegate;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                return (FormEvent) function19.invoke(obj);
            case 22:
                return (Boolean) ((PermissionCheckMapper) this.delegate).invoke(obj);
            case 24:
                return (com.google.common.collect.ImmutableList) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 25:
                // Index 25 only checks the delegate for null and returns the input DataState's
                // currentData directly, so a non-DataState input throws ClassCastException.
                Intrinsics.checkNotNullParameter(this.delegate, "$tmp0");
                return ((DataState) obj).currentData;
            case 26:
                return (Observable) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            case 27:
                return (Set) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
            default:
                return (com.google.common.collect.ImmutableList) ((kotlin.jvm.functions.Function1) this.delegate).invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.index) {
            case 7:
                return (Set) ((kotlin.jvm.functions.Function2) this.delegate).invoke(obj, obj2);
            case 23:
                return (List) ((kotlin.jvm.functions.Function2) this.delegate).invoke(obj, obj2);
            default:
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.delegate;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (RequiredFieldsData) function2.invoke(obj, obj2);
        }
    }

    public HeaderSelector(Lambda lambda, int index) {
        this.index = index;
        this.delegate = lambda;
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Both branches cast the Function3 result to Map, so every index behaves the same for
        // three arguments.
        switch (this.index) {
            case 9:
                return (Map) ((kotlin.jvm.functions.Function3) this.delegate).invoke(obj, obj2, obj3);
            default:
                return (Map) ((kotlin.jvm.functions.Function3) this.delegate).invoke(obj, obj2, obj3);
        }
    }
}
