/*
 * Lets one object serve as an RxJava 2 Consumer, Function, Predicate or Action, a Play services
 * success or failure listener, or an RxJava 1 one- or two-argument function, by casting the
 * captured target to a concrete type and forwarding the arguments to it. In accept, apply and both
 * call methods, the integer kind picks the branch, and any kind not listed falls to the default
 * branch of that method. onSuccess, onFailure, run, test and callAction ignore kind and always use
 * one fixed target type. Both fields are set once in the constructor, so kind and target must be
 * paired to match the method the caller will use.
 */
package app.loaders;


import app.agenda2.LambdaDispatcher;
import analytics.Analytics;
import app.attributes3.LoadedCardsData;
import app.attributes3.LoadedData;
import app.calllog.GsmCallState;
import app.dataset.DataSetMode;
import app.dataset.FilterResult;
import app.dispatch2.DispatchLambda;
import app.dispatch2.PostponeIdFilter;
import app.locationpicker2.CameraIdleFilter;
import app.locationpicker2.CameraPlaceToRequestMapper;
import app.locationpicker2.PlaceLatLngFilter;
import app.locationpicker2.ReverseGeocodeHandler;
import app.locationpicker2.ReverseGeocoderContract;
import app.session.SecurityStartupTasks;
import app.session.SessionManager;
import app.session.ShutdownAction;
import app.session.SwitchTask;
import app.session.TaskTracker;
import app.session.VerifyAppsResultHandler;
import app.background.BackgroundTasks;
import com.selratia.base.voice.call_overlay.OverlayUpdate;
import app.session.VerifyAppsUndefinedEvent;
import com.selratia.base.emails.setup.EmailProfileSetupApi;
import com.selratia.base.emails.setup.EmailProfileSetupResultMapper;
import com.selratia.base.emails.setup.SetupCompleteHandler;
import com.selratia.base.emails.setup.SetupLocalIdHandler;
import com.selratia.base.emails.setup.SetupRequestFactory;
import com.selratia.base.emails.setup.SetupResultMapper;
import com.selratia.base.util.BooleanPair;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ResettableSupplier;
import com.selratia.base.voice.GsmCallReceiverData;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.UnmodifiableListIterator;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import java.util.Iterator;
import java.util.concurrent.Semaphore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Adapts a captured lambda to several callback interfaces; {@code kind} selects which call is made.
 */
public final class CallbackAdapter
        implements Consumer, Function, Predicate, Action,
        OnSuccessListener, OnFailureListener, Func1, Func2 {
    /**
     * The kind must match the target's type for the method that will be called; for example, kind
     * 1 with accept needs a GsmCallOverlayService, or the cast throws ClassCastException.
     */
    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }


    @Override
    public void accept(Object obj) {
        // Local copy of the target, so each branch casts the same reference.
        Object target = this.target;
        switch (this.kind) {
            case 1:

                // Kind 1 handles a call-state event for the overlay service; the event supplies
                // the call state and the phone number.
                GsmCallReceiverData gsmCallReceiverData = (GsmCallReceiverData) obj;


                BooleanPair booleanPair = GsmCallOverlayService.overlayLock;
                GsmCallOverlayService gsmCallOverlayService = (GsmCallOverlayService) target;
                // Rejects a null service before any of its fields are read.
                Intrinsics.checkNotNullParameter(gsmCallOverlayService, "this$0");


                // component1 and component2 unpack the event into its state and its number, in
                // that order.
                GsmCallState state = gsmCallReceiverData.component1();
                String number = gsmCallReceiverData.component2();
                // Only a RINGING state schedules an overlay update; every other state stops the
                // service.
                if (state == GsmCallState.RINGING) {
                    TaskTracker taskTracker = gsmCallOverlayService.backgroundTaskManager;
                    // backgroundTaskManager must be set before the first event arrives; if it is
                    // not, the Kotlin helper throws UninitializedPropertyAccessException, so the
                    // following throw is never reached.
                    if (taskTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backgroundTaskManager");
                        throw null;
                    }
                    // Hands an OverlayUpdate built from the service and the number to
                    // BackgroundTasks, together with the service's task tracker.
                    BackgroundTasks.runInBackground(taskTracker, new OverlayUpdate(gsmCallOverlayService, number));
                } else {
                    // Android's stopSelf ends the service once the phone is no longer ringing.
                    gsmCallOverlayService.stopSelf();
                }
                return;

            // Every kind other than 1 treats the target as a SetupCompleteHandler and passes the
            // value through unchanged.
            default:
                ((SetupCompleteHandler) target).invoke(obj);
        }
    }

    @Override
    public Object apply(Object p0) {
        // Every branch first rejects a null argument and then returns the target's result
        // unchanged; kinds 8 and 10 both go to a DispatchLambda.
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((SetupRequestFactory) this.target).invoke(p0);
            case 6:
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((LambdaDispatcher) this.target).invoke(p0);
            case 7:
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((SetupResultMapper) this.target).invoke(p0);
            case 8:
                Intrinsics.checkNotNullParameter(p0, "p0");

                return ((DispatchLambda) this.target).invoke(p0);
            case 9:
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((SetupLocalIdHandler) this.target).invoke(p0);
            case 10:
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((DispatchLambda) this.target).invoke(p0);
            case 11:
                Intrinsics.checkNotNullParameter(p0, "p0");

                // Kind 11 casts the mapper's result to SetupResult, so a mapper returning any
                // other type fails here.
                return (EmailProfileSetupApi.SetupResult) ((EmailProfileSetupResultMapper) this.target).invoke(p0);
            default:
                Intrinsics.checkNotNullParameter(p0, "p0");

                // The default covers every unlisted kind by calling the target as a plain
                // Function1.
                return ((Function1) this.target).invoke(p0);
        }
    }

    /**
     * Forwards the task's result to VerifyAppsResultHandler, whatever the kind.
     */
    @Override
    public void onSuccess(Object obj) {
        ((VerifyAppsResultHandler) this.target).invoke(obj);
    }

    /**
     * The exception itself is not inspected; each failure only records VerifyAppsUndefinedEvent
     * with null properties.
     */
    @Override
    public void onFailure(Exception exc) {

        Analytics analytics = (Analytics) target;
        Intrinsics.checkNotNullParameter(analytics, "$analytics");

        analytics.track(VerifyAppsUndefinedEvent.INSTANCE, null);
    }


    /**
     * Branch selector for accept, apply and the two call methods.
     */
    public final int kind;


    /**
     * The wrapped callback; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    @Override
    public Object call(Object receiver) {
        // Kinds 16 to 18 return a Boolean, as a filter does; kinds 20, 21, 23, 28 and the default
        // return an Observable; kind 24 returns LoadedData and kind 25 returns DataSetMode. The
        // casts throw if the target returns another type.
        switch (this.kind) {
            case 16:
                return (Boolean) ((Function1) this.target).invoke(receiver);
            case 17:
                Intrinsics.checkNotNullParameter((CameraIdleFilter) this.target, "$tmp0");
                return (Boolean) ((CameraIdleFilter) this.target).invoke(receiver);
            case 18:
                Intrinsics.checkNotNullParameter((PlaceLatLngFilter) this.target, "$tmp0");
                return (Boolean) ((PlaceLatLngFilter) this.target).invoke(receiver);
            case 20:
                return (Observable) ((ReverseGeocodeHandler) this.target).invoke(receiver);
            case 21:
                return (Observable) ((Function1) this.target).invoke(receiver);
            case 23:
                return (Observable) ((Function1) this.target).invoke(receiver);
            case 24:
                return (LoadedData) ((LambdaDispatcher) this.target).invoke(receiver);
            case 25:
                return (DataSetMode) ((Function1) this.target).invoke(receiver);
            case 28:
                return (Observable) ((Function1) this.target).invoke(receiver);

            default:

                return (Observable) ((Function1) this.target).invoke(receiver);
        }
    }

    @Override
    public Object call(Object p0, Object p1) {
        // Kind 19 turns its two inputs into a reverse-geocoding request, kind 26 into a
        // FilterResult, and every other kind into LoadedCardsData.
        switch (this.kind) {
            case 19:
                return (ReverseGeocoderContract.ReversedGeocodingRequest) ((CameraPlaceToRequestMapper) this.target).invoke(p0, p1);
            case 26:
                Function2 listener = (Function2) this.target;
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
                return (FilterResult) listener.invoke(p0, p1);
            default:

                return (LoadedCardsData) ((Function2) this.target).invoke(p0, p1);
        }
    }

    /**
     * Calls the target for its side effect and discards the result, ignoring kind.
     */
    public void callAction(Object value) {
        ((Function1) this.target).invoke(value);
    }

    /**
     * Holds the SessionManager's monitor for the whole body. With an account present, it runs
     * every shutdown action and then resets every cache. Without one, it runs a SwitchTask while
     * holding the session permit.
     */
    @Override
    public void run() throws InterruptedException {
        SessionManager sessionManager = (SessionManager) target;
        Intrinsics.checkNotNullParameter(sessionManager, "this$0");
        // Serialises with any other code that synchronises on the same SessionManager.
        synchronized (sessionManager) {
            if (sessionManager.accountManagerUtils.hasAccount()) {
                // Shutdown actions run in list order, each with the session's context.
                UnmodifiableListIterator it = SecurityStartupTasks.tasks.listIterator(0);
                while (it.hasNext()) {
                    ((ShutdownAction) it.next()).handleShutdown(sessionManager.context);
                }
                // Caches are reset only after all shutdown actions have run.
                Iterator it2 = CachedValues.allCaches.iterator();
                while (it2.hasNext()) {
                    ((ResettableSupplier) it2.next()).reset();
                }
            } else {
                SwitchTask switchTask = new SwitchTask(0, sessionManager);
                Semaphore semaphore = sessionManager.permit;
                // Blocks until the permit is free; if the thread is interrupted here,
                // InterruptedException leaves run before the task starts.
                semaphore.acquire();
                try {
                    switchTask.invoke();
                } finally {
                    semaphore.release();
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public boolean test(Object obj) {
        // The target's Boolean result is unboxed into the predicate's answer; a null item is
        // rejected first.
        PostponeIdFilter filter = (PostponeIdFilter) target;
        Intrinsics.checkNotNullParameter(filter, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) filter.invoke(obj)).booleanValue();
    }
}
