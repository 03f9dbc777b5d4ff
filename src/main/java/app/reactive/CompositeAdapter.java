/*
 * Adapts many small delegates to RxJava 1 and 2, Guava and Play services callback interfaces
 * through one class. Each instance pairs a kind with a target. The interface method that is
 * called, together with kind, decides how target is cast and invoked, so a kind only works with
 * the method its creator meant. In this document filterNonNull uses kinds 4 and 5,
 * pairwiseTransitions uses kind 3, subscribeWithCancel uses kind 1 and RxUtils.toCache uses kind
 * 10.
 */
package app.reactive;

import kotlin.Unit;
import android.database.Cursor;

import app.currency2.CurrencyActionFunction;
import app.deals.data.DealInfoData;
import app.deals.data.DealInfoPartData;
import app.deals.data.DealInfoPartFactory;
import app.filter.value.ChoicesParser;
import app.filter.value.IdFilterFunction;
import app.filter.value.SettingsParser;
import app.filter.value.TextValuesFilter;
import app.sync4.ChangesProcessingScheduler;
import app.sync4.DetailsSyncStatusView;
import app.sync4.SyncErrorsMapper;
import app.sync4.SyncStateIsIdlePredicate;
import app.sync4.SyncStatusCombiner;
import app.sync4.SyncStatusFirstSelector;
import app.sync4.SyncStatusMapper;
import app.sync4.SyncStatusPredicate;
import app.sync4.SyncStatusTransform;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.syncawareness.ChangesProcessingWorker;
import com.selratia.base.util.OptionalKt;
import com.google.common.base.Function;

import kotlin.jvm.internal.Intrinsics;

import java.net.HttpURLConnection;
import java.util.List;

import rx.exceptions.OnErrorNotImplementedException;

public final class CompositeAdapter implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Consumer, com.google.android.gms.tasks.SuccessContinuation, Function, rx.functions.Func3, rx.functions.Func4 {
    /**
     * Kind numbers are not shared across methods: kind 3 builds a pair in the two-argument call
     * but falls to the default Function1 cast in the one-argument call.
     */
    public final int kind;
    public final Object target;

    public CompositeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind. p2 to p4 are checked non-null before casting but p1 is not, and p4 must be an
     * Integer so it can unbox into the int argument.
     */
    @Override
    public Object call(Object p1, Object p2, Object p3, Object p4) {
        Intrinsics.checkNotNullParameter(((DealInfoPartFactory) target), "$tmp0");
        Intrinsics.checkNotNull(p2);
        Intrinsics.checkNotNull(p3);
        Intrinsics.checkNotNull(p4);
        return new DealInfoPartData((DealInfoData) p1, (ParcelableActionsSet) p2, (List) p3, (int) p4);
    }

    @Override
    public Object call(Object obj) {
        // Kinds that are not listed fall through to a plain Function1. An unexpected kind
        // therefore fails on the cast, not on the switch.
        switch (kind) {
            case 0:
                return ((EngageStepFunction) target).invoke(obj);
            case 2:
                return ((PredicateFunction) target).invoke(obj);
            case 4:
                return ((NonNullFilter) target).invoke(obj);
            case 5:
                Intrinsics.checkNotNullParameter(((NonNullAssert) target), "$tmp0");
                // Throws when the item is null and otherwise returns it unchanged; filterNonNull
                // runs this after its filter step.
                Intrinsics.checkNotNull(obj);
                return obj;
            case 6:
                return ((kotlin.jvm.functions.Function1) target).invoke(obj);
            case 7:
                return ((ExponentialBackoffRetry) target).invoke(obj);
            case 9:
                return ((ExponentialBackoffRetry) target).invoke(obj);
            case 10:
                // Only the target is checked; the item is wrapped by OptionalKt.fromNullable.
                Intrinsics.checkNotNullParameter(((PredicateFunction) target), "$tmp0");
                return OptionalKt.fromNullable(obj);
            case 15:
                return ((IdFilterFunction) target).invoke(obj);
            case 18:
                return ((TextValuesFilter) target).invoke(obj);
            case 20:
                return (rx.Observable) ((SyncStatusMapper) target).invoke(obj);
            case 21:
                return (Boolean) ((SyncStateIsIdlePredicate) target).invoke(obj);
            case 22:
                return ((SyncStatusTransform) target).invoke(obj);
            case 25:
                return ((SyncStatusPredicate) target).invoke(obj);

            default:
                return ((kotlin.jvm.functions.Function1) target).invoke(obj);
        }
    }

    @Override
    public Object apply(Object obj) {
        // The Cursor cast happens before the switch, so a non-Cursor argument fails for every
        // kind.
        Cursor cursor = (Cursor) obj;
        switch (kind) {
            case 16:
                return ((ChoicesParser) target).invoke(cursor);
            default:
                return ((SettingsParser) target).invoke(cursor);
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object obj) {
        // Ignores kind: sets the installation token from the result as a request header on the
        // target connection, then returns an already completed task with a null result.
        switch (kind) {
            default:
                ((HttpURLConnection)target).setRequestProperty("X-Goog-Firebase-Installations-Auth", ((com.google.firebase.installations.InstallationTokenResult) obj).getToken());
                return com.google.android.gms.tasks.Tasks.forResult(null);
        }
    }

    /**
     * Not an interface method; callers bind it as an RxJava 1 Action1 through a method reference,
     * as subscribeWithCancel does with kind 1.
     */
    public void callAction(Object p1) {
        switch (kind) {
            case 1:
                ((kotlin.jvm.functions.Function1) target).invoke(((p1)));
                break;
            case 12:
                Throwable error = (Throwable) p1;
                // The target is a Throwable created at subscription time, and frame 1 of its stack
                // names the caller, so that stack needs at least two frames. A null error is
                // replaced by a NullPointerException before the throw.
                StackTraceElement element = ((Throwable)target).getStackTrace()[1];
                String origin = "onError() crash from subscribe() in " + element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ") [thread: " + Thread.currentThread().getName() + "]";
                throw new OnErrorNotImplementedException(origin, error != null ? error : new NullPointerException());
            default:
                ((SyncErrorsMapper)target).invoke(p1);
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 11:
                ((CurrencyActionFunction) target).invoke(obj);
                break;

            // Any kind other than 11 enqueues the changes-processing job under its unique name
            // with REPLACE policy, so an existing request under that name is cancelled and
            // replaced.
            default:
                ((ChangesProcessingScheduler)target).jobs.enqueueUniqueWork(BackgroundJobType.SYNC_AWARENESS_CHANGES_PROCESSING, androidx.work.ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest(ChangesProcessingWorker.class, null, null, null, null, null, 62));
                break;
        }
    }

    @Override
    public Object call(Object p1, Object p2) {
        switch (kind) {
            case 3:
                // Builds the Transition from the arguments in order, previous item first;
                // pairwiseTransitions relies on this order.
                Intrinsics.checkNotNullParameter(((TransitionPairer)target), "$tmp0");
                return new Transition<>(p1, p2);
            case 8:
                Intrinsics.checkNotNullParameter(((ErrorRetryMapper)target), "$tmp0");
                Throwable error = (Throwable)p1;
                // The result is the second argument cast to Integer; a non-Integer fails here.
                return (Integer)p2;
            default:
                Intrinsics.checkNotNullParameter(((SyncStatusFirstSelector)target), "$tmp0");
                DetailsSyncStatusView view = (DetailsSyncStatusView) p1;
                Unit unit = (Unit) p2;
                // Returns the first argument; the second is only cast to Unit.
                return view;
        }
    }

    @Override
    public Object call(Object p1, Object p2, Object p3) {
        // Kind 24 forwards to a plain Function3; every other kind goes to SyncStatusCombiner.
        switch (kind) {
            case 24:
                return ((kotlin.jvm.functions.Function3) target).invoke(p1, p2, p3);
            default:
                return ((SyncStatusCombiner) target).invoke(p1, p2, p3);
        }
    }
}
