/*
 * Base for generic trackers driven by broadcast Intents. Each subclass supplies the IntentFilter
 * and an Intent handler, while this class owns one receiver object created with the tracker
 * itself. h registers that receiver on the inherited c, cast to Context, using the subclass
 * filter, and i unregisters it again. The constructor passes the context and executor to the
 * parent.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker$broadcastReceiver$1;
import config.SourceConfig;
import logging.Logger;
import tw.r_2;

public abstract class BroadcastReceiverConstraintTracker<T> extends r_2 {

    /**
     * A single receiver instance per tracker is shared by h and i, so unregistering removes
     * exactly the object that was registered.
     */
    public final BroadcastReceiverConstraintTracker$broadcastReceiver$1 broadcastReceiver =
            new BroadcastReceiverConstraintTracker$broadcastReceiver$1((BroadcastReceiverConstraintTracker<Object>) this);

    public BroadcastReceiverConstraintTracker(final Context context, SourceConfig taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void handleBroadcast(final Intent intent);

    @Override
    public final void h() {
        Logger.get();
        final int defaultValue = app.network.BroadcastReceiverTag.defaultValue;
        // The filter is fetched from the subclass at each registration, so a subclass may decide
        // it at call time.
        IntentFilter intentFilter = getIntentFilter();
        ((Context) c).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException when a receiver that is not registered is
     * unregistered, so a call to i should follow a matching h.
     */
    @Override
    public final void i() {
        Logger.get();
        final int defaultValue = app.network.BroadcastReceiverTag.defaultValue;
        ((Context) c).unregisterReceiver(broadcastReceiver);
    }
}
