/*
 * Wraps a stored Kotlin lambda so it can be passed where Rx Func1 or Func2 mappers are expected.
 * At each call the integer kind picks which concrete function type the stored lambda is cast to
 * and which result type its output is cast to, so the kind and function given to the constructor
 * must agree. The same kind value can mean different things in the two overloads: kind 7 is a
 * two-argument mapper in call(v1, v2) but a plain Function1 in call(v1).
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.ui.things.edit.model.UsersSection;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.functions.Func2;
import rx.functions.Func1;
import kotlin.Pair;

// Adapts one of several lambdas, selected by kind, to the one- and two-argument mapper interfaces.
public final class LambdaAdapter implements Func1, Func2 {

    /**
     * Selector read by both call overloads; it is set at construction and never changes.
     */
    public final int kind;
    /**
     * The wrapped lambda; its real type must match what the chosen branch casts it to, or the call
     * throws ClassCastException.
     */
    public final Lambda function;

    /**
     * Takes the function first and the kind second; nothing checks here that they match, so a
     * mismatch only surfaces on the first call.
     */
    public LambdaAdapter(Lambda function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Two-argument entry point: kinds 4, 7, 13, 18 and 24 are handled explicitly, and every other
     * kind is cast to VelraFenStateMapper. A kind that does not match the stored function's type
     * fails with ClassCastException.
     */
    @Override
    public Object call(Object v1, Object v2) {
        switch (kind) {
            case 4: {
                VelraFenListMapper lambda = (VelraFenListMapper) function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (List) lambda.invoke(v1, v2);
            }
            case 7: {
                CustomFieldIdentifierMapper lambda = (CustomFieldIdentifierMapper) function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Set) lambda.invoke(v1, v2);
            }
            case 13: {
                // Kinds 13 and 18 share the same generic Function2 cast and differ only in the
                // result they expect: a Set for 13, a FieldsDataSpec for 18.
                kotlin.jvm.functions.Function2 contactSelectionListener = (kotlin.jvm.functions.Function2) function;
                return (Set) contactSelectionListener.invoke(v1, v2);
            }
            case 18: {
                kotlin.jvm.functions.Function2 contactSelectionListener = (kotlin.jvm.functions.Function2) function;
                return (FieldsDataSpec) contactSelectionListener.invoke(v1, v2);
            }
            case 24: {
                VelraFenCombiner lambda = (VelraFenCombiner) function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (List) lambda.invoke(v1, v2);
            }
            default: {
                // Every kind not listed above, including 0 to 3, lands here and must hold a
                // VelraFenStateMapper that returns CustomFieldExtras.
                VelraFenStateMapper lambda = (VelraFenStateMapper) function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (CustomFieldExtras) lambda.invoke(v1, v2);
            }
        }
    }

    /**
     * Kinds 0 to 28 are handled explicitly except 4, 13, 18, 24 and 25; those and any other value
     * fall to the default branch, which treats the function as a DealNamedPairMapper and the
     * argument as a Pair.
     */
    @Override
    public Object call(Object v1) {
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 onRemoveAttributeClickListener = (kotlin.jvm.functions.Function1) this.function;
                return (List) onRemoveAttributeClickListener.invoke(v1);
            }
            case 1: {
                IdParser lambda = (IdParser) this.function;
                // This branch checks the stored function for null but never invokes it: the result
                // is just the argument cast to String and wrapped in a one-element list, so "12"
                // gives ["12"].
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (List) CollectionsKt.listOf((String) v1);
            }
            case 2: {
                WritableEntitiesQuery lambda = (WritableEntitiesQuery) this.function;
                return (Iterable) lambda.invoke(v1);
            }
            case 3: {
                DistinctItemsQuery lambda = (DistinctItemsQuery) this.function;
                return (Iterable) lambda.invoke(v1);
            }
            case 5: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Deal) lambda.invoke(v1);
            }
            case 6: {
                // Kinds 6 to 9 and 12 all run a plain Function1 and expect an
                // EditAction.UpdateField, so they differ only in which lambda the caller stores.
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditAction.UpdateField) lambda.invoke(v1);
            }
            case 7: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditAction.UpdateField) lambda.invoke(v1);
            }
            case 8: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditAction.UpdateField) lambda.invoke(v1);
            }
            case 9: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditAction.UpdateField) lambda.invoke(v1);
            }
            case 10: {
                // Kinds 10 and 11 skip the null check on the function and return its Observable or
                // Boolean result as is.
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                return (Observable) lambda.invoke(v1);
            }
            case 11: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                return (Boolean) lambda.invoke(v1);
            }
            case 12: {
                kotlin.jvm.functions.Function1 lambda = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (EditAction.UpdateField) lambda.invoke(v1);
            }
            case 14: {
                RequiredFieldsForFlag lambda = (RequiredFieldsForFlag) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Set) lambda.invoke(v1);
            }
            case 15: {
                // Kinds 15, 16 and 22 all cast to DealFieldsMapper yet expect a List, a Set and a
                // String, so the stored instance decides which fits, and swapping kinds between
                // them fails at the result cast.
                DealFieldsMapper lambda = (DealFieldsMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (List) lambda.invoke(v1);
            }
            case 16: {
                DealFieldsMapper lambda = (DealFieldsMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Set) lambda.invoke(v1);
            }
            case 17: {
                CustomFieldIdMapper lambda = (CustomFieldIdMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (Set) lambda.invoke(v1);
            }
            case 19: {
                VelraFenConditionalLoader lambda = (VelraFenConditionalLoader) this.function;
                return (Observable) lambda.invoke(v1);
            }
            case 20: {
                NullableValueMapper lambda = (NullableValueMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (CustomFieldExtras) lambda.invoke(v1);
            }
            case 21: {
                DealToItemMapper lambda = (DealToItemMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                // The argument is cast to Deal before the call, so a non-Deal input fails here
                // rather than inside the mapper.
                return (CustomFieldExtras) lambda.invoke((Deal) v1);
            }
            case 22: {
                DealFieldsMapper lambda = (DealFieldsMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (String) lambda.invoke(v1);
            }
            case 23: {
                ContactEditLambda lambda = (ContactEditLambda) this.function;
                return (UsersSection) lambda.invoke(v1);
            }
            case 26: {
                StringMapper lambda = (StringMapper) this.function;
                return (CustomFieldExtras) lambda.invoke(v1);
            }
            case 27: {
                DealContactNameMapper lambda = (DealContactNameMapper) this.function;
                // The argument must be a String, and the mapper's output is returned as an
                // Observable.
                return (Observable) lambda.invoke((String) v1);
            }
            case 28: {
                IdLookupFunction lambda = (IdLookupFunction) this.function;
                return (Pair) lambda.invoke(v1);
            }
            default: {
                DealNamedPairMapper lambda = (DealNamedPairMapper) this.function;
                Intrinsics.checkNotNullParameter(lambda, "$tmp0");
                return (CustomFieldExtras) lambda.invoke((Pair) v1);
            }
        }
    }
}
