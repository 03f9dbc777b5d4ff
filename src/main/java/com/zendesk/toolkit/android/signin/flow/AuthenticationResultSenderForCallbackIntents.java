/*
 * Reports a sign-in result by starting one of two caller-supplied intents: the success intent for
 * SUCCESS, and the error intent for every other type or null. The chosen intent gets the result,
 * plus any token, nested into it through AuthenticationResultIntentMapper. It is then started from
 * the host activity as a new task with any existing one cleared. If the chosen intent is null,
 * nothing is started.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.app.Activity;
import android.content.Intent;

import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;

/**
 * Class to send the authentication result using intents.
 */
class AuthenticationResultSenderForCallbackIntents implements AuthenticationResultSender {

    private final Activity hostActivity;
    private final Intent successIntent;
    private final Intent errorIntent;

    public AuthenticationResultSenderForCallbackIntents(final Activity hostActivity, final Intent successIntent, final Intent errorIntent) {
        this.hostActivity = hostActivity;
        this.successIntent = successIntent;
        this.errorIntent = errorIntent;
    }

    private boolean hasIntentCallback() {
        // True when at least one callback intent was supplied.
        return this.successIntent != null || errorIntent != null;
    }

    private boolean isSuccess(final AuthenticationResultType resultType) {
        // A null type is treated as not successful and routes to the error intent.
        return resultType != null && resultType.equals(AuthenticationResultType.SUCCESS);
    }

    private void sendByIntentCallback(final AuthenticationResultType resultType, final ApplicationToken applicationToken) {

        final Intent resultIntent = isSuccess(resultType) ?
                successIntent :
                errorIntent;

        if (resultIntent == null) {
            return;
        }

        // A null token uses the type-only overload, so no token extra is added.
        final Intent finalResultIntent = applicationToken == null ?
                AuthenticationResultIntentMapper.buildResultIntent(resultIntent, resultType) :
                AuthenticationResultIntentMapper.buildResultIntent(resultIntent, resultType, applicationToken);

        startCallbackIntent(finalResultIntent);
    }

    private void startCallbackIntent(final Intent resultIntent) {
        if (resultIntent == null) {
            return;
        }

        // NEW_TASK together with CLEAR_TASK starts the callback activity in a fresh task, clearing
        // any existing task for it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        hostActivity.startActivity(resultIntent);
    }

    @Override
    public void sendApplicationTokenExchangeResult(final ApplicationToken applicationToken) {
        // Skips the isValid check when no callback exists; sendByIntentCallback would start
        // nothing anyway.
        if (!hasIntentCallback()) {
            return;
        }

        // A valid token maps to SUCCESS and the success intent, and an invalid one to ERROR and
        // the error intent. The token is attached in both cases.
        AuthenticationResultType resultType = applicationToken.isValid() ?
                AuthenticationResultType.SUCCESS :
                AuthenticationResultType.ERROR;

        sendByIntentCallback(resultType, applicationToken);
    }

    @Override
    public void sendAuthenticationResultType(AuthenticationResultType resultType) {
        sendByIntentCallback(resultType, null);
    }

}
