/*
 * Adapts one delegate object to several callback interfaces from Guava, RxJava 1 and RxJava 2, and
 * picks the behaviour by the integer id given at construction. Each interface method switches on
 * that id, casts the delegate to the type that id expects, forwards the argument to its invoke and
 * casts the result back. The same id means different things in different methods. Every switch has
 * a default branch, so an id not listed falls into the default cast. A delegate whose type doesn't
 * fit the branch its id selects fails with ClassCastException when the callback runs, not at
 * construction.
 */
package com.selratia.base.provider.phonelookup;

import kotlin.Unit;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Deal;
import com.selratia.base.sync.SyncDispatcherAcquire;
import com.selratia.base.sync.SyncDispatcherRelease;
import com.selratia.base.sync.SyncJobService;
import com.selratia.base.sync.SyncStatusIsRunning;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.telephony.SyncAwaitFunction;
import com.selratia.base.telephony.SyncIdleFunction;
import com.selratia.base.telephony.SyncNotRunningPredicate;
import com.selratia.base.ui.appointments.loaders.AppContextHolder;
import com.selratia.base.ui.appointments.loaders.ContactUriMapper;
import com.selratia.base.ui.appointments.loaders.ResultToIdsMapper;
import com.selratia.base.ui.bookings.edit.model.BookingFirstOrThrow;
import com.selratia.base.ui.bookings.edit.model.BookingInfoMapper;
import com.selratia.base.ui.bookings.edit.model.DealFirstOrThrow;
import com.selratia.base.ui.bookings.edit.model.FirstDateTime;
import com.selratia.base.ui.details.DetailsPresenter;
import com.selratia.base.ui.details.FilterPredicate;
import com.selratia.base.ui.details.InvertBooleanFunction;
import com.selratia.base.ui.details.SyncPostEventPredicate;
import com.selratia.base.ui.details.SyncRunningPredicate;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.agenda2.LambdaDispatcher;
import app.bookings.BookingInfo;
import app.bookings.DealInfo;
import app.dispatch2.DispatchLambda;
import rx.functions.Func1;
import app.telephony.ImportRequest;
import io.reactivex.SingleSource;
import app.helpers.ArrayUtils;
import org.chalup.microorm.MicroOrm;
import org.reactivestreams.Publisher;
import kotlin.jvm.functions.Function1;

/**
 * An instance behaves sensibly only through the method whose switch lists its id, or whose default
 * branch matches its delegate's type; both fields are final and set once in the constructor.
 */
public final class CallbackAdapter implements Function, Func1, io.reactivex.functions.Consumer, rx.functions.Func2, io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    /**
     * Selects the branch in call, callAction, accept, apply and test; the two-argument call
     * ignores it.
     */
    public final int id;
    /**
     * The wrapped function object; its required type depends on id and method, e.g. id 18 in call
     * needs a BookingFirstOrThrow and id 0 in apply needs a MatchCombiner.
     */
    public final Object delegate;

    /**
     * Func1 entry point: ids 1, 2, 3, 18, 19 and 20 have their own branch, and any other id treats
     * the delegate as a FirstDateTime.
     */
    @Override public final Object call(Object obj) {
        switch (this.id) {
            case 1:
                // Id 1 does no null check, so a null delegate fails with NullPointerException on
                // invoke rather than in checkNotNullParameter.
                return (rx.Observable) ((LambdaDispatcher) this.delegate).invoke(obj);
            case 2:
                Function1 syncStatusIsRunning = (Function1) this.delegate;
                // checkNotNullParameter throws NullPointerException when the delegate is null, so
                // a missing delegate fails here before invoke runs.
                Intrinsics.checkNotNullParameter(syncStatusIsRunning, "$tmp0");
                return (Boolean) syncStatusIsRunning.invoke(obj);
            case 3:
                Function1 syncDispatcherAcquire = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(syncDispatcherAcquire, "$tmp0");
                return (rx.Observable) syncDispatcherAcquire.invoke(obj);
            case 18:
                BookingFirstOrThrow selectedBooking = (BookingFirstOrThrow) this.delegate;
                Intrinsics.checkNotNullParameter(selectedBooking, "$tmp0");
                return (Booking) selectedBooking.invoke(obj);
            case 19:
                BookingInfoMapper bookingInfoMapper = (BookingInfoMapper) this.delegate;
                Intrinsics.checkNotNullParameter(bookingInfoMapper, "$tmp0");
                return (BookingInfo) bookingInfoMapper.invoke(obj);
            case 20:

                DealFirstOrThrow selectedDeal = (DealFirstOrThrow) this.delegate;
                Intrinsics.checkNotNullParameter(selectedDeal, "$tmp0");
                // Id 20 casts the result to DealInfo, so the DealFirstOrThrow delegate must return
                // a DealInfo or this cast throws ClassCastException.
                return (DealInfo) selectedDeal.invoke(obj);
            default:
                FirstDateTime dateTimeWithLocalTimezoneFromDate = (FirstDateTime) this.delegate;
                Intrinsics.checkNotNullParameter(dateTimeWithLocalTimezoneFromDate, "$tmp0");
                return (DateTime) dateTimeWithLocalTimezoneFromDate.invoke(obj);
        }
    }

    /**
     * Func2 entry point that never looks at id, so any instance used as a Func2 needs a Function2
     * delegate whose result is a BookingInfo.
     */
    @Override
    public final Object call(Object obj, Object obj2) {
        return (BookingInfo) ((kotlin.jvm.functions.Function2) this.delegate).invoke(obj, obj2);
    }

    /**
     * Belongs to none of the implemented interfaces. Ids 4 and 5 and the default branch all invoke
     * the delegate as a Function1 and discard its result; only id 4 null-checks the delegate
     * first.
     */
    public final void callAction(Object obj) {
        switch (this.id) {
            case 4:
                Function1 syncDispatcherRelease = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(syncDispatcherRelease, "$tmp0");
                syncDispatcherRelease.invoke(obj);
                return;
            case 5:
                ((Function1) this.delegate).invoke(obj);
                return;
            default:
                int jobServiceId = SyncJobService.JOB_SERVICE_ID;
                ((Function1) this.delegate).invoke(obj);
                return;
        }
    }

    public CallbackAdapter(int id, Object obj) {
        this.id = id;
        this.delegate = obj;
    }

    /**
     * RxJava 2 Consumer entry point: ids 13 and 14 forward to a Function1 delegate, and any other
     * id treats the delegate as a DetailsPresenter and the value as its LoadTrigger.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 13:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 14:
                ((Function1) this.delegate).invoke(obj);
                return;
            default:
                DetailsPresenter.LoadTrigger trigger = (DetailsPresenter.LoadTrigger) obj;
                DetailsPresenter detailsPresenter = (DetailsPresenter) this.delegate;
                // The mapping goes by ordinal position, so reordering the LoadTrigger constants
                // changes it: ordinal 0 emits Loading, ordinals 1 to 3 emit Loaded, and any later
                // constant throws NoWhenBranchMatchedException.
                int ordinal = trigger.ordinal();
                // The state goes out through the presenter's PublishSubject, so only observers
                // subscribed at that moment receive it.
                io.reactivex.subjects.PublishSubject<DetailsPresenter.DetailsState> subject = detailsPresenter.subject;
                switch (ordinal) {
                    case 0:
                        subject.onNext(DetailsPresenter.DetailsState.Loading.INSTANCE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        subject.onNext(DetailsPresenter.DetailsState.Loaded.INSTANCE);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return;
        }
    }

    /**
     * RxJava 2 Function entry point with its own set of ids; any id not listed falls to the
     * SyncPostEventPredicate branch.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                // Id 0 pairs each PhoneLookupMatcher candidate with the number captured in the
                // MatchCombiner.
                return (PhoneLookupMatcher.Match) ((MatchCombiner) this.delegate).invoke(obj);
            case 7:
                // Id 7 sets rawContactId on the incoming ContactInfo from the first element of the
                // delegate Pair and returns that same object, now changed.
                ContactInfo contactInfo = (ContactInfo) obj;
                Pair pair = (Pair) this.delegate;
                contactInfo.rawContactId = (Long) pair.first;
                String second = (String) pair.second;
                return contactInfo;
            case 8:
                DispatchLambda detailsLookup = (DispatchLambda) this.delegate;
                // This checks only the emitted value, not the delegate, so a null value throws
                // NullPointerException before the delegate runs.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) detailsLookup.invoke(obj);
            case 9:
                LambdaDispatcher lambdaDispatcher = (LambdaDispatcher) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ImportRequest) lambdaDispatcher.invoke(obj);
            case 10:
                SyncAwaitFunction syncAwaitFunction = (SyncAwaitFunction) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Publisher) syncAwaitFunction.invoke(obj);
            case 12:
                SyncIdleFunction syncIdleFunction = (SyncIdleFunction) this.delegate;
                Intrinsics.checkNotNullParameter(syncIdleFunction, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                // Ids 12, 15 and 28 and the default branch null-check both the delegate and the
                // value, unlike ids 8, 9, 10 and 24, which check only the value.
                return (Unit) syncIdleFunction.invoke(obj);
            case 15:
                ResultToIdsMapper resultToIdsMapper = (ResultToIdsMapper) this.delegate;
                Intrinsics.checkNotNullParameter(resultToIdsMapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) resultToIdsMapper.invoke(obj);
            case 16:
                // Id 16 reads a Deal from the cursor's current position through the shared
                // MicroOrm in ModelRegistry, then builds the appointment context with the holder's
                // context.
                Cursor cursor = (Cursor) obj;
                AppContextHolder appContextHolder = (AppContextHolder) this.delegate;
                MicroOrm microOrm = ModelRegistry.adapters;
                return ArrayUtils.buildAppointmentContext(null, microOrm.fromCursor(cursor, Deal.class), appContextHolder.context);
            case 17:
                ContactUriMapper contactUriMapper = (ContactUriMapper) this.delegate;
                Intrinsics.checkNotNullParameter(contactUriMapper, "$tmp0");
                return (Uri) contactUriMapper.invoke(obj);
            case 23:
                // Id 23 forwards with no null check on either the delegate or the value.
                return (String) ((Function1) this.delegate).invoke(obj);
            case 24:
                Function1 detailsLookup2 = (Function1) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) detailsLookup2.invoke(obj);
            case 28:
                SyncRunningPredicate syncRunningPredicate = (SyncRunningPredicate) this.delegate;
                Intrinsics.checkNotNullParameter(syncRunningPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) syncRunningPredicate.invoke(obj);
            default:
                SyncPostEventPredicate syncPostEventPredicate = (SyncPostEventPredicate) this.delegate;
                Intrinsics.checkNotNullParameter(syncPostEventPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) syncPostEventPredicate.invoke(obj);

        }
    }

    /**
     * RxJava 2 Predicate entry point; the delegate's boxed Boolean is unboxed here, so a null
     * result throws NullPointerException.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.id) {
            case 11:
                SyncNotRunningPredicate syncNotRunningPredicate = (SyncNotRunningPredicate) this.delegate;
                Intrinsics.checkNotNullParameter(syncNotRunningPredicate, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((Boolean) syncNotRunningPredicate.invoke(obj)).booleanValue();
            case 26:
                InvertBooleanFunction invertBooleanFunction = (InvertBooleanFunction) this.delegate;
                Intrinsics.checkNotNullParameter(invertBooleanFunction, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((Boolean) invertBooleanFunction.invoke(obj)).booleanValue();
            // Any id other than 11 and 26 treats the delegate as a FilterPredicate, and this
            // branch null-checks only the value.
            default:

                FilterPredicate filterPredicate = (FilterPredicate) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((Boolean) filterPredicate.invoke(obj)).booleanValue();

        }
    }
}
