/*
 * Click listener that runs the telephony callback only while enabled is true. It clears the flag
 * first, then posts a runnable built from itself one second later.
 */
package com.selratia.base.util;

import android.os.Handler;
import android.view.View;

import app.agenda.TimeIndicatorUpdater;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telephony.TelephonyTask;

public final class ThrottledClickListener implements View.OnClickListener {
    public final TelephonyTask callback;
    public boolean enabled;
    public final Handler handler;

    public ThrottledClickListener(final TelephonyTask telephonyTask) {
        this.callback = telephonyTask;
        this.enabled = true;
        // new Handler() binds to the constructing thread's Looper, so the listener must be built
        // on a thread that has one.
        this.handler = new Handler();
    }

    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.enabled) {
            // The flag is cleared before the callback runs, so clicks during the callback, and
            // until something sets it again, are dropped.
            this.enabled = false;
            this.callback.invoke(view);
            this.handler.postDelayed(new TimeIndicatorUpdater(13, this), 1000L);
        }
    }
}
