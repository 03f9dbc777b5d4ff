/*
 * Injects an AccountBroadcastReceiver on its first onReceive through the generated component for
 * the receiving context. The volatile flag, checked outside and inside the lock, means concurrent
 * first broadcasts inject only once. Subclasses must call super.onReceive before they touch
 * injected fields.
 */
package com.selratia.base.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import account.AccountBroadcastListener;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_AccountBroadcastReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((AccountBroadcastListener) BroadcastReceiverComponentManager.generatedComponent(context)).onAccountBroadcast((AccountBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
