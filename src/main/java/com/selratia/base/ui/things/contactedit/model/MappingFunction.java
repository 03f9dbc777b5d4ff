/*
 * Wraps one stored Kotlin function so that it can serve as an RxJava 1 Func1, an RxJava 2 Function
 * and a Guava Function at the same time. RxJava 2 and Guava both reach apply, and RxJava 1 reaches
 * call. The kind fixed at construction picks, on every call, the lambda type target is cast to and
 * the type the result is cast to. Each entry point has its own set of kinds. A kind not listed in
 * a method falls to that method's default branch, so for example kind 12 passed through apply
 * fails with ClassCastException unless target is a ContactQueryLambda.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.ui.things.velrafen.model.EmptyFallback;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FilteringResult;
import com.selratia.base.ui.things.edit.model.FormEvent;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;
import app.dispatch2.DispatchLambda;
import rx.functions.Func1;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.contactedit.model.ContactEditStateMapper.MissingValueKeysSelector;
import rx.Observable;
import org.reactivestreams.Publisher;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

// Adapts one of several wrapped lambdas, chosen by kind, to the function interfaces it implements.
public final class MappingFunction implements Func1, io.reactivex.functions.Function, Function {
    /**
     * apply handles 0 to 11 and 13 to 22. call handles 12, 23 to 26 and 28. Every other value
     * falls to the default branch of whichever method is invoked.
     */
    public final int kind;

    /**
     * Must be an instance of the type its kind's branch casts to. A wrong type is noticed only at
     * the first apply or call, as a ClassCastException, never by the constructor.
     */
    public final kotlin.Function target;

    /**
     * Argument order is lambda then kind, and neither is checked here.
     */
    public MappingFunction(final kotlin.Function lambda, final int n) {
        this.kind = n;
        this.target = lambda;
    }

    /**
     * Result casts are checked only at runtime, so a lambda that returns another type makes its
     * branch throw ClassCastException. Branches that check "$tmp0" fail fast on a null target; the
     * others fail later, inside invoke.
     */
    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                final PairActionExtractor pairActionExtractor = (PairActionExtractor)this.target;
                Intrinsics.checkNotNullParameter((Object)pairActionExtractor, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (ContactEditRepository.ContactData)pairActionExtractor.invoke(o);
            }
            case 1: {
                final ContactFlagMapper contactFlagMapper = (ContactFlagMapper)this.target;
                Intrinsics.checkNotNullParameter((Object)contactFlagMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Boolean)contactFlagMapper.invoke(o);
            }
            case 2: {
                final ContactCompanyLoader contactCompanyLoader = (ContactCompanyLoader)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                // No "$tmp0" check here, unlike case 0, so a null target fails only when invoke is
                // called.
                return (Publisher)contactCompanyLoader.invoke(o);
            }
            case 3: {
                final ContactActionKeyExtractor contactActionKeyExtractor = (ContactActionKeyExtractor)this.target;
                Intrinsics.checkNotNullParameter((Object)contactActionKeyExtractor, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Long)contactActionKeyExtractor.invoke(o);
            }
            case 4: {
                final ContactEditLambda contactEditLambda = (ContactEditLambda)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Publisher)contactEditLambda.invoke(o);
            }
            case 5: {
                final ContactIdSelector contactIdSelector = (ContactIdSelector)this.target;
                Intrinsics.checkNotNullParameter((Object)contactIdSelector, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Long)contactIdSelector.invoke(o);
            }
            case 6: {
                // Kinds 6, 9, 10, 11 and 18 here, and 26 and 28 in call, cast to the general
                // Function1, so any Kotlin one-argument function passes the cast.
                final kotlin.jvm.functions.Function1 downloadQueueMapper = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Publisher)downloadQueueMapper.invoke(o);
            }
            case 7: {
                final ContactActionNameExtractor contactActionNameExtractor = (ContactActionNameExtractor)this.target;
                Intrinsics.checkNotNullParameter((Object)contactActionNameExtractor, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Boolean)contactActionNameExtractor.invoke(o);
            }
            case 8: {
                final ContactLinksLoader contactLinksLoader = (ContactLinksLoader)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Publisher)contactLinksLoader.invoke(o);
            }
            case 9: {
                final kotlin.jvm.functions.Function1 onOverflowClickListener = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Set)onOverflowClickListener.invoke(o);
            }
            case 10: {
                final kotlin.jvm.functions.Function1 fieldSetMapper = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Set)fieldSetMapper.invoke(o);
            }
            case 11: {
                final kotlin.jvm.functions.Function1 fieldSetWrapper = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter((Object)fieldSetWrapper, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (FilteringResult)fieldSetWrapper.invoke(o);
            }
            case 13: {
                final DispatchLambda dispatchLambda = (DispatchLambda)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (List)dispatchLambda.invoke(o);
            }
            case 14: {
                final MissingValueKeysSelector missingValueKeysSelector = (MissingValueKeysSelector)this.target;
                Intrinsics.checkNotNullParameter((Object)missingValueKeysSelector, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Set)missingValueKeysSelector.invoke(o);
            }
            case 15: {
                final OrganisationFlagSelector baseAppComponent = (OrganisationFlagSelector)this.target;
                Intrinsics.checkNotNullParameter((Object)baseAppComponent, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                // The input is cast to DataState before invoke, so a wrong input type fails here
                // rather than inside the selector.
                return baseAppComponent.invoke((DataState)o);
            }
            case 16: {
                final OrganisationToggleMapper organisationToggleMapper = (OrganisationToggleMapper)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                // The input is cast to Boolean first, so a non-Boolean fails at this cast.
                return (Publisher)organisationToggleMapper.invoke((Boolean)o);
            }
            case 17: {
                final FilterPredicate filterPredicate = (FilterPredicate)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Set)filterPredicate.invoke(o);
            }
            case 18: {
                final kotlin.jvm.functions.Function1 toolbarItemMapper = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                // Same Boolean input cast as kind 16. The result is narrowed to ToolbarItemField
                // before it is returned.
                final ToolbarItemField toolbarItemField = (ToolbarItemField)toolbarItemMapper.invoke((Boolean)o);
                return toolbarItemField;
            }
            case 19: {
                final NonEmptySetCheck nonEmptySetCheck = (NonEmptySetCheck)this.target;
                Intrinsics.checkNotNullParameter((Object)nonEmptySetCheck, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Boolean)nonEmptySetCheck.invoke(o);
            }
            case 20: {
                final EmptyStateMapper emptyStateMapper = (EmptyStateMapper)this.target;
                Intrinsics.checkNotNullParameter((Object)emptyStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(o, "p0");
                return (FormEvent.Validating)emptyStateMapper.invoke(o);
            }
            case 21: {
                final DispatchLambda dispatchLambda2 = (DispatchLambda)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                return (Optional)dispatchLambda2.invoke(o);
            }
            case 22: {
                // The only apply branch without a "p0" check, so a null input is passed on to the
                // mapper.
                final ContactFieldMapper contactFieldMapper = (ContactFieldMapper)this.target;
                Intrinsics.checkNotNullParameter((Object)contactFieldMapper, "$tmp0");
                return (String)contactFieldMapper.invoke(o);
            }
            default: {
                final ContactQueryLambda contactQueryLambda = (ContactQueryLambda)this.target;
                Intrinsics.checkNotNullParameter(o, "p0");
                // Reached by every kind not listed above, including 12 and 23 and higher. Target
                // must be a ContactQueryLambda and the input a Unit.
                return (Optional)contactQueryLambda.invoke((Unit)o);
            }
        }
    }
    /**
     * RxJava 1 operators reach this method, not apply. It has its own kind table.
     */
    @Override
    public final Object call(Object o) {
        switch (kind) {
            case 12: {
                final ConfirmationResultMapper formEventMapper = (ConfirmationResultMapper)this.target;
                Intrinsics.checkNotNullParameter((Object)formEventMapper, "$tmp0");
                final FormEvent formEvent = (FormEvent)formEventMapper.invoke(o);
                return formEvent;
            }
            case 23: {
                // Kinds 23 to 25 skip both null checks, so a null target or input goes straight to
                // invoke.
                return (EditAction.UpdateField)((SingleSelectCustomFieldResultMapper)this.target).invoke(o);
            }
            case 24: {
                return (EditAction.UpdateField)((CountrySelectionResultMapper)this.target).invoke(o);
            }
            case 25: {
                // Same ContactFieldMapper type as apply's kind 22, but here the result is cast to
                // Boolean instead of String. The kind, not the target type, decides the result
                // cast.
                return (Boolean)((ContactFieldMapper)this.target).invoke(o);
            }
            case 26: {
                final kotlin.jvm.functions.Function1 fieldIdentifierMapper = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter((Object)fieldIdentifierMapper, "$tmp0");
                final EditAction.UpdateField updateField = (EditAction.UpdateField)fieldIdentifierMapper.invoke(o);
                return updateField;
            }
            case 28: {
                final kotlin.jvm.functions.Function1 collectionResultMapper = (kotlin.jvm.functions.Function1)this.target;
                // No null checks at all. The result is cast to Guava FluentIterable.
                return (com.google.common.collect.FluentIterable)collectionResultMapper.invoke(o);
            }
            // Kind 27 and every kind that only apply handles land here. Target must then be an
            // EmptyFallback.
            default: {
                final EmptyFallback emptyFallback = (EmptyFallback)this.target;
                Intrinsics.checkNotNullParameter((Object)emptyFallback, "$tmp0");
                return (Observable<Object>)emptyFallback.invoke(o);
            }
        }
    }
}
