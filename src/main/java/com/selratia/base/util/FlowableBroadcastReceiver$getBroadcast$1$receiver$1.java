package com.selratia.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver that a broadcast flowable registers: every matching broadcast intent is emitted to
 * the flowable's subscriber.
 */
public final class FlowableBroadcastReceiver$getBroadcast$1$receiver$1 extends BroadcastReceiver {
    public final io.reactivex.FlowableEmitter emitter;

    public FlowableBroadcastReceiver$getBroadcast$1$receiver$1(io.reactivex.FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.emitter.onNext(intent);
    }
}
