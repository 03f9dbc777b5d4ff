/*
 * Duration ticker for CallWithFragment that fills the inherited TimeSpanTicker state: a fresh
 * MutablePeriod, TimeSpanTicker's formatter, and a Handler whose messages go to an
 * ElapsedTextUpdater bound to this ticker. CallWithSubscriber starts its Timer and onPause stops
 * it.
 */
package com.selratia.base.ui.voice;

import android.os.Handler;

import com.selratia.base.util.TimeSpanTicker;
import com.selratia.base.util.ElapsedTextUpdater;

import org.joda.time.MutablePeriod;

public final class CallWithFragment$CallDurationTicker extends TimeSpanTicker {
    public final CallWithFragment fragment;

    public CallWithFragment$CallDurationTicker(CallWithFragment fragment) {
        this.fragment = fragment;
        period = new MutablePeriod();
        formatter = TimeSpanTicker.createFormatter();
        handler = new Handler(new ElapsedTextUpdater(this));
    }

}
