/*
 * Listens for phone state broadcasts and turns the state and number extras into a
 * GsmCallReceiverData. The remaining work is handed to AsyncReceiverHelper on the secondary
 * scheduler. That work records a GSM_STATE_CHANGE event with a masked number when call logging is
 * enabled. It then compares the new state with the last state kept in SharedPreferences. Only when
 * the state has changed does it store the new state and, if overlay permission is enabled, mark an
 * overlay start as pending under GsmCallOverlayService.overlayLock and start that service in the
 * foreground. The three fields are injected by the superclass onReceive.
 */
package com.selratia.base.voice;

import app.agenda2.LambdaDispatcher;
import app.calllog.CallEvent;
import app.calllog.GsmCallState;
import app.calllog.HealthCheckStore;
import app.calllog.PreferencesHolder;
import app.calllog.PhoneNumberMasker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reactive.DataSourceProvider;
import app.session.TaskTracker;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


import com.selratia.base.util.AsyncReceiverHelper;
import com.selratia.base.util.BooleanPair;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;


import io.reactivex.Scheduler;

import optional.Absent;
import optional.Optional;

import org.joda.time.Instant;

import kotlin.Unit;


public final class GsmCallReceiver extends Hilt_GsmCallReceiver {

    public DataSourceProvider schedulers;

    public TaskTracker backgroundTaskManager;

    public QueryParams gsmCallReceiverDispatcher;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The super call performs the one-time injection of schedulers, backgroundTaskManager and
        // gsmCallReceiverDispatcher, so it must run before any of them is read.
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any broadcast with a different action is ignored.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.PHONE_STATE")) {
            return;
        }

        // Without an incoming_number extra, callData stays null and onReceive returns without
        // scheduling anything.
        final String number = intent.getStringExtra("incoming_number");
        final GsmCallReceiverData callData;
        if (number != null) {
            final String state = intent.getStringExtra("state");
            final GsmCallState callState;
            // The three TelephonyManager state strings map onto GsmCallState, with OFFHOOK
            // becoming IN_PROGRESS. Any other value, including a missing state, throws
            // IllegalArgumentException out of onReceive.
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                callState = GsmCallState.IDLE;
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                callState = GsmCallState.RINGING;
            } else {
                if (!TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    throw new IllegalArgumentException(state);
                }
                callState = GsmCallState.IN_PROGRESS;
            }
            callData = new GsmCallReceiverData(callState, number);
        } else {
            callData = null;
        }

        if (callData != null) {
            final DataSourceProvider schedulers = this.schedulers;
            // Unset injected fields fail here with a named exception rather than a later
            // NullPointerException.
            if (schedulers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schedulers");
                throw null;
            }
            final Scheduler secondaryScheduler = schedulers.getSecondary();
            final TaskTracker backgroundTaskManager = this.backgroundTaskManager;
            if (backgroundTaskManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundTaskManager");
                throw null;
            }
            // Logs the state change and starts the overlay when the call state differs from the stored one
            final class DispatchCallState extends Lambda implements Function0 {
                /**
                 * The zero argument tells Lambda that this function takes no parameters.
                 */
                DispatchCallState() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    QueryParams queryParams = gsmCallReceiverDispatcher;
                    if (queryParams == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gsmCallReceiverDispatcher");
                        throw null;
                    }
                    GsmCallReceiverData gsmCallReceiverData = callData;
                    // The event is inserted on every broadcast while logging is enabled, even when
                    // the state has not changed, because this step runs before the comparison
                    // below.
                    if (queryParams.callLoggingPolicy.isEnabled()) {
                        final HealthCheckStore healthCheckStore = queryParams.callEventStore;
                        final Instant instant = new Instant();
                        final GsmCallState gsmCallState = gsmCallReceiverData.getGsmCallState();
                        final String phoneNumber = gsmCallReceiverData.getPhoneNumber();

                        CallEvent event = new CallEvent();
                        final JsonObject callMetaData = new JsonObject();
                        callMetaData.addProperty("state", gsmCallState.name());
                        // Only the masked form of the number goes into the event metadata.
                        callMetaData.addProperty("number", PhoneNumberMasker.maskPhoneNumber(phoneNumber));
                        event.kind = CallEvent.CallEventKind.GSM_STATE_CHANGE;
                        event.timestamp = instant;
                        event.meta = callMetaData;
                        healthCheckStore.insert(event);
                    }

                    // The last state is stored as the enum constant name. GsmCallState.valueOf
                    // throws if the stored string is not a constant name.
                    final String lastStateName = queryParams.lastGsmStateStore.preferences.getString("com.selratia.base.voice.LAST_GSM_STATE_STORE", null);
                    Optional gsmCallStateOptional = lastStateName != null ? Optional.fromNullable(GsmCallState.valueOf(lastStateName)) : Absent.INSTANCE;
                    // For example, a stored RINGING followed by a new RINGING matches, so nothing
                    // more happens. A stored IDLE, or no stored value, continues on.
                    if (!gsmCallStateOptional.isPresent() || !com.google.common.base.Objects.equal(gsmCallStateOptional.get(), gsmCallReceiverData.getGsmCallState())) {
                        gsmCallReceiverData.getGsmCallState().toString();
                        PreferencesHolder lastGsmStateStore = queryParams.lastGsmStateStore;
                        GsmCallState newState = gsmCallReceiverData.getGsmCallState();
                        // apply writes to disk asynchronously, but the in-memory preferences hold
                        // the new value at once, so the next broadcast compares against it.
                        lastGsmStateStore.preferences.edit().putString("com.selratia.base.voice.LAST_GSM_STATE_STORE", newState.name()).apply();
                        if (queryParams.overlayPermission.isEnabled()) {
                            Context context2 = queryParams.context;
                            GsmCallReceiverData callData2 = gsmCallReceiverData;
                            BooleanPair overlayLock = GsmCallOverlayService.overlayLock;

                            // startPending is set under the lock before the service is started. A
                            // stopOverlayService call that arrives before the service's onCreate
                            // finishes then only sets stopPending, and onCreate clears the flag
                            // and stops itself.
                            synchronized (overlayLock) {
                                overlayLock.startPending = true;
                                overlayLock.stopPending = false;
                                Intent serviceIntent = new Intent(context2, GsmCallOverlayService.class);
                                // The intentFiller is applied to the intent before it is sent. The
                                // service reads its payload from the data_key parcelable extra.
                                LambdaDispatcher intentFiller = new LambdaDispatcher(1, callData2);
                                intentFiller.invoke(serviceIntent);
                                // A service started this way must call startForeground promptly,
                                // which GsmCallOverlayService does in both onCreate and
                                // onStartCommand.
                                androidx.core.content.ContextCompat.startForegroundService(context2, serviceIntent);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            // The dispatch body runs on the secondary scheduler, with the background task manager
            // passed alongside it.
            AsyncReceiverHelper.subscribe(this, secondaryScheduler, backgroundTaskManager, new DispatchCallState());
        }
    }
}
