/*
 * Function run with each state that the account-creation LiveData emits. It casts the state to
 * AccountCreated, reports the LoggedIn analytics event, and stores a result bundle holding the
 * account name and type on the activity. It then launches the main screen and finishes, and that
 * finish hands the bundle to the waiting authenticator response.
 */
package com.selratia.base.auth;

import android.content.Intent;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class AuthResultHandler extends Lambda implements Function1 {

    public final AuthenticatorActivity authenticatorActivity;

    public AuthResultHandler(AuthenticatorActivity authenticatorActivity) {
        super(1);
        this.authenticatorActivity = authenticatorActivity;
    }

    @Override
    public final Object invoke(Object state) {
        // A state of any other type fails this cast with ClassCastException.
        AccountCreationViewModel.AccountCreated accountCreated = (AccountCreationViewModel.AccountCreated) state;
        accountCreated.getClass();
        AuthenticatorActivity activity = authenticatorActivity;
        GatheringReporter gatheringReporter = activity.interactions;
        if (gatheringReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactions");
            throw null;
        }

        // Throws if the activity has not been injected yet, because interactions would still be
        // unset.
        gatheringReporter.buildActivityUiReport(activity, AnalyticsEvent.Auth.LoggedIn);

        Intent intent = new Intent();
        // The created account's e-mail is its name, which the caller that asked to add it reads.
        intent.putExtra("authAccount", accountCreated.email);
        intent.putExtra("accountType", "com.pipejump");

        // Has to be set before launchMainAndFinish, because finish reads resultBundle to answer
        // the authenticator response.
        activity.resultBundle = intent.getExtras();
        activity.launchMainAndFinish();
        return Unit.INSTANCE;
    }
}
