/*
 * Adapts Kotlin lambdas to the callback interfaces of RxJava 1, RxJava 2 and Mapper, so one class
 * can be passed wherever any of them is expected. Each instance holds one lambda and an integer
 * kind. map, apply(Object) and test switch on the kind to choose which lambda type to cast to and
 * which result type to cast back; the other interface methods ignore it. The caller must pair each
 * kind with the matching lambda type and call the matching method, because a mismatch only shows
 * up as a ClassCastException at call time. ParentCompanySection, for example, wraps its row picker
 * with kind 1 and its list builder with kind 2, and calls map on both.
 */
package sd;

import org.reactivestreams.Publisher;

import com.selratia.base.ui.list.blueprints.HierarchyTabBlueprint;
import com.selratia.base.ui.list.blueprints.PeopleTabBlueprint;
import kotlin.jvm.functions.Function0;
import com.selratia.base.ui.settings.currency.CurrencyChangeState;
import kotlin.jvm.functions.Function3;
import app.currency2.CurrencyState;
import com.selratia.base.ui.settings.currency.CurrencyStateReducer;
import com.selratia.base.ui.visits.geo.MilaTroMvp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Action1;
import rx.functions.Func3;
import callbacks.Mapper;

import java.util.List;

import app.lambdas.DispatchLambda;

import app.hybrid2.IndexSelector;

import app.almetec.QuadeNex;

import io.reactivex.SingleSource;

import mentions.NoteContent;

import app.currency2.CurrencyActionFunction;
import app.currency2.CurrencyListQuery;
import app.currency2.CurrencyPredicate;
import app.currency2.CurrencyChangeResult;
import app.currency2.CurrencySettingsInfo;
import app.currency2.CurrencySettingsMapper;
import app.currency2.CurrencyStateChange;

import app.visits.geo.ContactInfoCast;
import app.visits.geo.FirstContactInfo;
import app.visits.geo.FirstLeadInfo;
import app.visits.geo.FirstRelatedAddressMapper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Mapper, Action1, Function, Predicate, BiFunction, Action, Func3 {
    // Selects which wrapped function the interface methods dispatch to.
    public final int kind;
    /**
     * The wrapped lambda, typed only as Lambda. Every method casts it to the type its branch
     * expects, so its real type decides which methods and kinds can work.
     */
    public final Lambda function;

    /**
     * Kinds 8, 9, 12, 13, 14, 15, 18 and 20 have their own branches. Every other kind, including
     * those meant for map or test, lands in the default and is cast to DispatchLambda. Each branch
     * rejects a null argument.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 8:
                CurrencyListQuery currencyListQuery = (CurrencyListQuery) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) currencyListQuery.invoke(obj);
            case 9:
                Function1 changeStateMapper = (Function1) this.function;
                // Branches that receive a plain Function1 check the lambda itself as well as the
                // argument. The branches for the named currency and dispatch lambdas check only
                // the argument.
                Intrinsics.checkNotNullParameter(changeStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CurrencyChangeState) changeStateMapper.invoke(obj);
            case 12:
                DispatchLambda dispatchLambda = (DispatchLambda) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Publisher) dispatchLambda.invoke(obj);
            case 13:
                CurrencyActionFunction currencyActionFunction = (CurrencyActionFunction) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) currencyActionFunction.invoke(obj);
            case 14:
                // Kinds 13, 14 and 18 share the CurrencyActionFunction type and differ only in how
                // the result is cast: a SingleSource, a List or a Boolean.
                CurrencyActionFunction currencyActionFunction2 = (CurrencyActionFunction) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) currencyActionFunction2.invoke(obj);
            case 15:
                Function1 screenStateMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(screenStateMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CurrencyState) screenStateMapper.invoke(obj);
            case 18:
                CurrencyActionFunction currencyActionFunction3 = (CurrencyActionFunction) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) currencyActionFunction3.invoke(obj);
            case 20:
                CurrencySettingsMapper currencySettingsMapper = (CurrencySettingsMapper) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CurrencySettingsInfo) currencySettingsMapper.invoke(obj);
            default:
                DispatchLambda dispatchLambda2 = (DispatchLambda) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CurrencyChangeResult) dispatchLambda2.invoke(obj);
        }
    }

    @Override
    public final Object map(Object obj) {
        Object mapped;
        switch (this.kind) {
            case 0:
                Function1 childrenSpecFactory = (Function1) this.function;
                Intrinsics.checkNotNullParameter(childrenSpecFactory, "$tmp0");
                mapped = (QuadeNex) childrenSpecFactory.invoke(obj);
                break;
            case 1:
                // With FirstParentCompany.FIRST, this turns the query's row list into its first
                // row, or null when the list is empty.
                ParentCompanySection.FirstParentCompany firstParentCompany = (ParentCompanySection.FirstParentCompany) this.function;
                Intrinsics.checkNotNullParameter(firstParentCompany, "$tmp0");
                mapped = (ParentCompanySection.ParentCompanyData) firstParentCompany.invoke(obj);
                break;
            case 2:
                // Kind 2 is the ChildCompanySectionBuilder, which turns that nullable row into the
                // section's item list.
                return (List) ((ParentCompanySection.ChildCompanySectionBuilder) this.function).invoke(obj);
            case 3:
                return (QuadeNex) ((Function1) this.function).invoke(obj);
            case 4:
                Function1 tabFilterMapper = (Function1) this.function;
                Intrinsics.checkNotNullParameter(tabFilterMapper, "$tmp0");
                mapped = (QuadeNex) tabFilterMapper.invoke(obj);
                break;
            case 5:
                Function1 usersToMentions = (Function1) this.function;
                Intrinsics.checkNotNullParameter(usersToMentions, "$tmp0");
                mapped = (List) usersToMentions.invoke(obj);
                break;
            case 7:
                return (NoteContent) ((Function1) this.function).invoke(obj);
            case 24:
                Function1 localValueExtractor = (Function1) this.function;
                Intrinsics.checkNotNullParameter(localValueExtractor, "$tmp0");
                mapped = (String) localValueExtractor.invoke(obj);
                break;
            case 26:
                FirstRelatedAddressMapper firstRelatedAddressMapper = (FirstRelatedAddressMapper) this.function;
                Intrinsics.checkNotNullParameter(firstRelatedAddressMapper, "$tmp0");
                mapped = (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress) firstRelatedAddressMapper.invoke(obj);
                break;
            case 27:
                FirstContactInfo firstContactInfo = (FirstContactInfo) this.function;
                Intrinsics.checkNotNullParameter(firstContactInfo, "$tmp0");
                mapped = (MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) firstContactInfo.invoke(obj);
                break;
            case 28:
                // Kind 28 checks only that the lambda is non-null. It then casts the input itself
                // to ContactInfo and never invokes the lambda.
                Intrinsics.checkNotNullParameter((ContactInfoCast) this.function, "$tmp0");
                mapped = (MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo) obj;
                break;
            default:
                FirstLeadInfo firstLeadInfo = (FirstLeadInfo) this.function;
                Intrinsics.checkNotNullParameter(firstLeadInfo, "$tmp0");
                mapped = (MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo) firstLeadInfo.invoke(obj);
                break;
        }
        return mapped;
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        Function3 insertStateCombiner = (Function3) this.function;
        Intrinsics.checkNotNullParameter(insertStateCombiner, "$tmp0");
        return (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded) insertStateCombiner.invoke(obj, obj2, obj3);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        CurrencyStateChange stateChange = (CurrencyStateChange) obj;
        CurrencyStateReducer stateReducer = (CurrencyStateReducer) this.function;
        Intrinsics.checkNotNullParameter(stateChange, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return stateReducer.reduce(stateChange, obj2);
    }

    /**
     * Ignores kind; function must be a Function1.
     */
    @Override
    public final void call(Object obj) {
        ((Function1) this.function).invoke(obj);
    }

    /**
     * Takes the lambda first, then the kind. Both are final, so one instance serves one role for
     * its whole life.
     */
    public FunctionWrapper(Lambda lambda, int kind) {
        this.kind = kind;
        this.function = lambda;
    }

    @Override
    public final boolean test(Object obj) {
        Object verdict;
        switch (this.kind) {
            case 10:
                CurrencyPredicate currencyPredicate = (CurrencyPredicate) this.function;
                Intrinsics.checkNotNullParameter(currencyPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                verdict = (Boolean) currencyPredicate.invoke(obj);
                break;
            case 11:
                Function1 changeFilter = (Function1) this.function;
                Intrinsics.checkNotNullParameter(changeFilter, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                verdict = (Boolean) changeFilter.invoke(obj);
                break;
            case 16:
                CurrencyPredicate currencyPredicate2 = (CurrencyPredicate) this.function;
                Intrinsics.checkNotNullParameter(currencyPredicate2, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                verdict = (Boolean) currencyPredicate2.invoke(obj);
                break;
            case 17:
                Function1 currencyFilter = (Function1) this.function;
                Intrinsics.checkNotNullParameter(currencyFilter, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                verdict = (Boolean) currencyFilter.invoke(obj);
                break;
            default:
                IndexSelector indexSelector = (IndexSelector) this.function;
                Intrinsics.checkNotNullParameter(obj, "p0");
                verdict = (Boolean) indexSelector.invoke(obj);
                break;
        }
        return ((Boolean) verdict).booleanValue();
    }

    @Override
    public final void run() {
        ((Function0) this.function).invoke();
    }
}
