/*
 * Handler callback that, for every message whatever its content, recomputes the elapsed period
 * from the ticker's start instant to the current wall-clock time. It formats that period with the
 * shared formatter and shows the text in the fragment's connected text view.
 */
package com.selratia.base.util;

import android.os.Handler;
import android.os.Message;

import com.selratia.base.ui.voice.CallWithFragment;
import com.selratia.base.ui.voice.CallWithFragment$CallDurationTicker;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.MutablePeriod;
import org.joda.time.chrono.ISOChronology;

public final class ElapsedTextUpdater implements Handler.Callback {
    public final CallWithFragment$CallDurationTicker state;

    public ElapsedTextUpdater(final CallWithFragment$CallDurationTicker callTimerState) {
        this.state = callTimerState;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        final MutablePeriod period = this.state.period;
        final long startMillis = this.state.ticker.getMillis();
        // The period object belongs to the shared state and is overwritten in place on each tick
        // rather than replaced.
        period.setPeriod(startMillis, System.currentTimeMillis());
        final String text = this.state.formatter.print(this.state.period);
        final CallWithFragment.CallStatusAction statusAction = this.state.fragment.statusAction;
        // Without a status action the text is still computed but thrown away.
        if (statusAction != null) {
            statusAction.connectedText.setText((CharSequence)text);
        }
        // Returning true marks the message handled, so the Handler does not pass it on.
        return true;
    }
}
