/*
 * Turns activity commands from the component tree into ActivityEvent objects, carries them out on
 * the attached ThingActivity, and routes returned results to observers by request code.
 * startActivity, startActivityForResult, setResult and showDialog all go through sendEvent.
 * sendEvent dispatches at once when an activity is attached and otherwise keeps the event in the
 * single pendingEvent slot. queueAction instead appends to pendingEvents, which flushPendingEvents
 * dispatches only while isActive is set and an activity is attached. Results arrive through
 * handleResult and reach the BehaviorSubject that observeActivityResult registered for that code,
 * which is then cleared so a later subscriber does not receive them again.
 */
package id;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Intent;
import android.widget.Toast;

import app.contacts.dialog.ContactReassignDialogFragment;
import app.contacts.dialog.RequestCodeDialogFragment;
import app.reactive.ObservableExtensionsKt;
import app.ui.bindings.CallbackDispatcher;
import com.selratia.base.R;
import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.framework.ThingActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ActivityResultHandler implements ActivityCommands, ThingActivityHost {
    /**
     * Null until an activity is attached; sendEvent and flushPendingEvents both check it before
     * dispatching anything.
     */
    public ThingActivity activity;
    public boolean isActive;
    public final ArrayList<ActivityEvent> pendingEvents = new ArrayList<>();
    public ActivityEvent pendingEvent;
    /**
     * Holds one subject per request code; a later observeActivityResult call for the same code
     * replaces the earlier subject, so the earlier observable stops receiving results.
     */
    public final LinkedHashMap<Integer, rx.subjects.BehaviorSubject> pendingResults;

    public abstract static class ActivityEvent {

        /**
         * A null resultCode makes dispatch finish the activity without setting any result.
         */
        public static final class SetResultEvent extends ActivityEvent {
            public final Intent resultData;
            public final Integer resultCode;

            public SetResultEvent(Integer resultCode, Intent resultData) {
                this.resultCode = resultCode;
                this.resultData = resultData;
            }
        }

        public static final class StartActivityEvent extends ActivityEvent {
            public final Intent intent;

            public StartActivityEvent(Intent intent) {
                this.intent = intent;
            }
        }

        public static final class StartActivityForResultEvent extends ActivityEvent {
            public final Intent intent;
            public final int requestCode;

            public StartActivityForResultEvent(int requestCode, Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.intent = intent;
                this.requestCode = requestCode;
            }
        }

        public static final class ShowDialogEvent extends ActivityEvent {
            public final RequestCodeDialogFragment dialog;

            public ShowDialogEvent(RequestCodeDialogFragment dialog) {
                this.dialog = dialog;
            }
        }
    }


    public ActivityResultHandler() {
        this.pendingResults = new LinkedHashMap<>();
    }

    /** Clears the stored result once it has been delivered. */
    public static final class ResultClearingFunction extends Lambda implements Function1 {
        public final rx.subjects.BehaviorSubject<ActivityResult> $subjectResult;

        public ResultClearingFunction(rx.subjects.BehaviorSubject<ActivityResult> subjectResult) {
            super(1);
            this.$subjectResult = subjectResult;
        }

        @Override
        public final Object invoke(Object o) {
            // filterNonNull drops this null, so current observers see nothing extra, and a later
            // subscriber is replayed null instead of the old result.
            this.$subjectResult.onNext(null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Carries out one event on the given activity, choosing the action by the event's class; an
     * event of any other class does nothing.
     */
    public static void dispatchEvent(ThingActivity activity, ActivityEvent event) {
        if (event instanceof ActivityEvent.SetResultEvent) {
            if (((ActivityEvent.SetResultEvent) event).resultCode != null) {
                Intent resultData = ((ActivityEvent.SetResultEvent) event).resultData;
                // When the launching intent carried a request_extras bundle, it is copied into the
                // result, and an empty Intent is created first if none was supplied.
                if (activity.getIntent().hasExtra("request_extras")) {
                    if (resultData == null) {
                        resultData = new Intent();
                    }
                    resultData.putExtra("request_extras", activity.getIntent().getBundleExtra("request_extras"));
                }
                activity.setResult(((ActivityEvent.SetResultEvent) event).resultCode, resultData);
            }
            // Finishing happens whether or not a result code was given.
            activity.finish();
            return;
        }
        if (event instanceof ActivityEvent.StartActivityForResultEvent) {
            activity.startActivityForResult(((ActivityEvent.StartActivityForResultEvent) event).intent, ((ActivityEvent.StartActivityForResultEvent) event).requestCode);
            return;
        }
        if (event instanceof ActivityEvent.ShowDialogEvent) {
            // After the fragment manager has saved state, showing the dialog would commit a
            // fragment transaction, which throws; the dialog is dropped instead and is not
            // re-queued.
            if (activity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
            ((ActivityEvent.ShowDialogEvent) event).dialog.show(activity.getSupportFragmentManager(), null);
        } else if (event instanceof ActivityEvent.StartActivityEvent) {
            activity.startActivity(((ActivityEvent.StartActivityEvent) event).intent);
        }
    }

    @Override
    public final void showDialog(RequestCodeDialogFragment dialog) {
        sendEvent(new ActivityEvent.ShowDialogEvent(dialog));
    }

    @Override
    public final rx.Observable<ActivityResult> observeActivityResult(int requestCode) {
        rx.subjects.BehaviorSubject subjectResult = rx.subjects.BehaviorSubject.create();
        this.pendingResults.put(requestCode, subjectResult);
        // BehaviorSubject replays its latest value to each new subscriber, so a result that
        // arrives before anyone subscribes is still delivered on subscription, and doOnNext then
        // clears it.
        return ObservableExtensionsKt.filterNonNull(subjectResult).doOnNext(new ResultClearingFunction(subjectResult)::invoke);
    }

    @Override
    public final void startActivity(Intent intent) {
        sendEvent(new ActivityEvent.StartActivityEvent(intent));
    }

    @Override
    public final void setResult(Integer intExtra, Intent intent) {
        sendEvent(new ActivityEvent.SetResultEvent(intExtra, intent));
    }

    @Override
    public final void queueAction(ContactReassignDialogFragment dialog) {
        // Unlike sendEvent, this goes through the list, so several queued dialogs are kept and
        // then shown in order once the handler is active.
        this.pendingEvents.add(new ActivityEvent.ShowDialogEvent(dialog));
        flushPendingEvents();
    }

    @Override
    public final void showMissingLeadStatusesError() {
        Toast.makeText(this.activity, R.string.missing_lead_statuses_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pushes a returned result to the subject observing its request code; a result nobody
     * observes is dropped, since results are only looked up by request code.
     */
    public final void handleResult(ActivityResult result) {
        rx.subjects.BehaviorSubject subject = this.pendingResults.get(result.requestCode);
        if (subject != null) {
            subject.onNext(result);
        }
    }

    public final void flushPendingEvents() {
        // Events stay queued until both conditions hold; a later flush, such as the one
        // queueAction triggers, retries them.
        if (!this.isActive || this.activity == null) {
            return;
        }
        Iterator<ActivityEvent> it = this.pendingEvents.iterator();
        while (it.hasNext()) {
            ActivityEvent next = it.next();
            ThingActivity thingActivity = this.activity;
            Intrinsics.checkNotNull(thingActivity);
            dispatchEvent(thingActivity, next);
        }
        // Cleared only after every event has been dispatched, so each queued event runs once per
        // successful flush.
        this.pendingEvents.clear();
    }

    public final void sendEvent(ActivityEvent activityEvent) {
        // Without an attached activity the event is kept for later
        ThingActivity thingActivity = this.activity;
        Unit a = null;
        if (thingActivity != null) {
            dispatchEvent(thingActivity, activityEvent);
            Unit a2 = Unit.INSTANCE;
            a = a2;
        }
        // Only the latest undelivered event is kept; sending another while detached overwrites the
        // previous one.
        if (a == null) {
            this.pendingEvent = activityEvent;
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int i) {

        Intrinsics.checkNotNullParameter(intent, "intent");
        sendEvent(new ActivityEvent.StartActivityForResultEvent(i, intent));
    }

}
