/*
 * Timer task whose every run, on the timer's thread, sends an empty message with code 0 to the
 * owner's handler, moving each tick onto that handler's thread.
 */
package com.selratia.base.util;

import com.selratia.base.ui.voice.CallWithFragment$CallDurationTicker;

import java.util.TimerTask;

public final class MessageTimerTask extends TimerTask {
    public final CallWithFragment$CallDurationTicker owner;

    public MessageTimerTask(final CallWithFragment$CallDurationTicker callTimerState) {
        this.owner = callTimerState;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(0);
    }
}
