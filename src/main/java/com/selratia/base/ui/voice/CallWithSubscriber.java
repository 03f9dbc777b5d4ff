/*
 * Consumer for the three subscriptions CallWithFragment opens in onResume, chosen by kind. Kind 0
 * restarts the duration ticker from a start Instant, kind 1 stores each CallState and closes or
 * refreshes the screen, and any other kind signals the fragment's event subject.
 */
package com.selratia.base.ui.voice;

import java.util.Timer;

import rx.functions.Action1;
import app.permission.AndroidPermissionResult;
import org.joda.time.Instant;
import app.voice.CallState;
import com.selratia.base.util.MessageTimerTask;
import kotlin.Unit;

public final class CallWithSubscriber implements Action1<Object> {
    public final int kind;
    public final CallWithFragment fragment;

    public CallWithSubscriber(CallWithFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void call(Object o) {
        // kind selects which of the fragment's subscriptions this consumer serves
        switch (kind) {
            case 0:
                final Instant syncTime = (Instant) o;
                CallWithFragment$CallDurationTicker ticker = fragment.durationTicker;
                // A null start time leaves any running timer as it is.
                if (syncTime != null) {
                    // Restart the once-a-second tick from the new start time
                    Timer timer = ticker.timer;
                    if (timer != null) {
                        timer.cancel();
                        ticker.timer.purge();
                        ticker.timer = null;
                    }
                    // The new start is stored before scheduling, so the first tick, which runs at
                    // once, measures from it.
                    ticker.ticker = syncTime;
                    (ticker.timer = new Timer()).schedule(new MessageTimerTask(ticker), 0L, 1000L);
                }
                break;
            case 1:
                CallState callState = (CallState) o;
                fragment.callState = callState;
                // A failed or disconnected call closes the activity; every other state rebuilds
                // the menu so the status and record item follow it.
                switch (callState.state) {
                    case DISCONNECTED:
                    case OUTGOING_CALL_FAILED:
                        fragment.getActivity().finish();
                        break;
                    default:
                        fragment.getActivity().invalidateOptionsMenu();
                        break;
                }
                break;
            default:
                AndroidPermissionResult permissionResult = (AndroidPermissionResult) o;
                // The permission result itself is not inspected; only a Unit is pushed to the
                // event subject.
                fragment.eventSubject.subject.onNext(Unit.INSTANCE);
                break;
        }
    }
}
