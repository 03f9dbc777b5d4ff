/*
 * Dispatches on an integer index so that one class can stand in for RxJava 1, RxJava 2, Guava and
 * Play services callbacks. Every interface method switches on the index, casts the target to the
 * type that branch expects, and invokes it. The single apply(Object) serves both the RxJava 2
 * Function and the Guava Function, since both declare that signature. PaginatedCardLoader builds
 * instances with indices 0 to 3 to chain its page loading. The two-argument apply is a retry
 * decision that ignores the index.
 */
package app.syrifen;

import android.database.Cursor;

import org.reactivestreams.Publisher;

import app.dispatch2.DispatchLambda;

import rx.Observable;

import smartlist.loader.SmartListRequestFactory;

import com.selratia.base.api.model.User;
import com.selratia.base.filtering.model.tasks.ActionBarFilterByRelation;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.selratia.base.ui.voice.CallActionsFunction;
import com.selratia.base.ui.voice.summary.CallDataLoader;
import com.selratia.base.ui.voice.summary.CallDataMapper;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.ui.voice.summary.CallSummaryState;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.google.android.material.search.SearchBar;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;

import io.reactivex.internal.operators.observable.ObservableTimer;

import app.today.AskForReviewResponses;
import app.today.AskForReviewScreen;
import app.today.AskForReviewScreenDecider;
import app.today.ShouldAskForReviewFunction;
import app.today.GallaZoSource.UserExtractor;

import callsummary.UserDataListMapper;

import app.leads.ItemLeadCountsMapper;
import app.leads.LeadStatusCountLoader;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.EntityActionableItems;

import notification.CompanyRelations;

import io.reactivex.Scheduler;
import io.reactivex.SingleSource;

import app.reactive.DataSourceProvider;

import io.reactivex.internal.functions.ObjectHelper;

import app.attributes3.LoadedCardsData;

/**
 * Adapts a wrapped lambda to several callback interfaces; {@code index} selects which lambda is held.
 */
public final class FunctionAdapter
implements Func1,
io.reactivex.functions.Function,
io.reactivex.functions.Consumer,
io.reactivex.functions.BiFunction,
Function,
OnSuccessListener {
    /**
     * Chooses the branch in each callback. It must match the target's actual type, or the cast in
     * that branch throws ClassCastException.
     */
    public final int index;
    /**
     * The object invoked by the selected branch; the adapter keeps no other state.
     */
    public final Object target;

    @Override
    public Object apply(Object value) {
        // Only indices 12, 13, 8, 15, 9 and 20 have branches here. Any other index falls through
        // to ActionBarFilterByRelation.labelOf, with the value cast to TaskableType.
        switch (this.index) {
            case 12: {
                DispatchLambda dispatchLambda = (DispatchLambda)this.target;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (Optional)dispatchLambda.invoke(value);
            }
            case 13: {
                CallDataLoader callDataLoader = (CallDataLoader)this.target;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (Publisher)callDataLoader.invoke(value);
            }
            case 8: {
                ContactEditLambda contactEditLambda = (ContactEditLambda)this.target;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (SingleSource)contactEditLambda.invoke(value);
            }
            case 15: {
                CallDataMapper callDataMapper = (CallDataMapper)this.target;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (CallSummaryState.Loaded)callDataMapper.invoke(value);
            }
            case 9: {
                IdLookupFunction idLookupFunction = (IdLookupFunction)this.target;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (Boolean)idLookupFunction.invoke(value);
            }
            case 20: {
                // Maps one cursor row to a status id paired with its parsed actionable items. A
                // null status_id fails checkNotNull with an exception instead of producing a pair.
                Cursor cursor = (Cursor)value;
                LeadStatusCountLoader leadStatusCountLoader = (LeadStatusCountLoader)this.target;
                Intrinsics.checkNotNullParameter(leadStatusCountLoader, "this$0");
                Intrinsics.checkNotNull(cursor);
                Long statusId = CursorHelpers.getNullableLong(cursor, "status_id");
                Intrinsics.checkNotNull(statusId);
                // The actionable_items column holds JSON, which Gson decodes into
                // EntityActionableItems.
                EntityActionableItems actionableItems = leadStatusCountLoader.gson.fromJson(CursorReader.getNullableString(cursor, "actionable_items"), EntityActionableItems.class);
                return new DataWithActionableItems<>(statusId, actionableItems);
            }
        }
        return ActionBarFilterByRelation.labelOf((ActionBarFilterByRelation)this.target, (ActionBarFilterByRelation.TaskableType)value);
    }

    @Override
    public Object call(Object value) {
        // Any index without a case here, 5 for example, is treated as a plain Function1 that
        // returns a List.
        switch (this.index) {
            case 0: {
                // Index 0 is PaginatedCardLoader's switchMap step, which returns the page-load
                // observable.
                return (Observable)((Function1)this.target).invoke(value);
            }
            case 3: {
                return (LoadedCardsData)((PageResultMapper)this.target).invoke(value);
            }
            case 10: {
                return (AskForReviewResponses)((ContactEditLambda)this.target).invoke(value);
            }
            case 4: {
                return (Observable)((ShouldAskForReviewFunction)this.target).invoke(value);
            }
            case 6: {
                // Index 6 maps any error to AskForReviewScreen.NONE without inspecting the
                // throwable.
                Intrinsics.checkNotNullParameter((AskForReviewScreenDecider)this.target, "$tmp0");
                Throwable throwable = (Throwable)value;
                return AskForReviewScreen.NONE;
            }
            case 7: {
                AskForReviewScreenDecider askForReviewScreenDecider = (AskForReviewScreenDecider)this.target;
                Intrinsics.checkNotNullParameter(askForReviewScreenDecider, "$tmp0");
                return (AskForReviewScreen)askForReviewScreenDecider.invoke(value);
            }
            case 11: {
                UserExtractor userExtractor = (UserExtractor)this.target;
                Intrinsics.checkNotNullParameter(userExtractor, "$tmp0");
                return (User)userExtractor.invoke(value);
            }
            case 14: {
                UserDataListMapper userDataListMapper = (UserDataListMapper)this.target;
                Intrinsics.checkNotNullParameter(userDataListMapper, "$tmp0");
                return (List)userDataListMapper.invoke(value);
            }
            // Indices 1, 2 and 3 are the map steps PaginatedCardLoader chains: CardData mapping,
            // filtering, and wrapping into LoadedCardsData.
            case 1: {
                MapListFunction mapListFunction = (MapListFunction)this.target;
                Intrinsics.checkNotNullParameter(mapListFunction, "$tmp0");
                return (List)mapListFunction.invoke(value);
            }
            case 2: {
                return (List)((ListFilterLambda)this.target).invoke(value);
            }
            case 21: {
                return (CentersRequest)((SmartListRequestFactory)this.target).invoke(value);
            }
        }
        return (List)((Function1)this.target).invoke(value);
    }

    @Override
    public Object apply(Object first, Object second) {
        try {
            // Takes a retry index and the error. It returns a timer observable to wait on before
            // another attempt, or rethrows the error to end retrying.
            Integer retryIndex = (Integer)first;
            Throwable error = (Throwable)second;
            CompanyRelations companyRelations = (CompanyRelations)this.target;
            Intrinsics.checkNotNullParameter(companyRelations, "this$0");
            Intrinsics.checkNotNullParameter(retryIndex, "retryIndex");
            Intrinsics.checkNotNullParameter(error, "error");
            // Only a 404 response within the first two attempts is retried, after a delay.
            if (retryIndex.intValue() >= 2 || !(error instanceof ApiResponseException) || ((ApiResponseException)error).statusCode != 404) {
                throw error;
            }
            // Worked case: retryIndex 1 with a 404 ApiResponseException gives a timer; retryIndex
            // 2, or a 500 status, is rethrown.
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = ((DataSourceProvider)companyRelations.delegate).getPrimary();
            ObjectHelper.requireNonNull(unit, "unit is null");
            // Math.max(3L, 0L) is 3, so the delay is always three seconds, on the primary
            // scheduler of the relation's delegate.
            return new ObservableTimer(Math.max(3L, 0L), unit, scheduler);
        } catch (Throwable thrown) {
            // Passes the original error on unwrapped, through sneakyThrow, because RxJava 2's
            // BiFunction.apply may only declare Exception, not Throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Invokes the target as ShouldAskForReviewFunction and discards the result, whatever the
     * index.
     */
    public void callAction(Object value) {
        ((ShouldAskForReviewFunction)this.target).invoke(value);
    }

    public FunctionAdapter(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        Object target = this.target;
        switch (this.index) {
            case 16: {
                ((Function1)target).invoke(value);
                return;
            }
            case 17: {
                ((CallActionsFunction)target).invoke(value);
                return;
            }
            default: {
                ((CallActionsFunction)target).invoke(value);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        int defaultIndex = AppointmentAddressAutocompleteActivity.DEFAULT_INDEX;
        ((ContactEditLambda)this.target).invoke(value);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. Callers write
        // throw sneakyThrow(...) only to satisfy the compiler, since this never returns.
        throw (T) thrown;
    }
}
