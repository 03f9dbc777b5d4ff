/*
 * Pushes Unit into the session manager's stateSubject on every broadcast it receives, so that
 * subject's subscribers are notified. The superclass call has to come first because that call
 * injects overmind.
 */
package com.selratia.base.auth;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

import kotlin.Unit;

public final class AccountBroadcastReceiver extends Hilt_AccountBroadcastReceiver {

    public SessionManager overmind;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        SessionManager sessionManager = this.overmind;
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overmind");
            throw null;
        }
        sessionManager.stateSubject.onNext(Unit.INSTANCE);
    }
}
