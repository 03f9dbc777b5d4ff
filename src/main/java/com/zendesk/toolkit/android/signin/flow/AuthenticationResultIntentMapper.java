/*
 * Builds and reads the intents that carry a sign-in result back to the caller app. A result intent
 * holds the result type and, optionally, an application token. The container overloads nest that
 * result intent inside a caller-supplied intent under a single key. The extract methods look for
 * that nested intent first and fall back to reading the given intent directly, so both forms can
 * be read.
 */
package com.zendesk.toolkit.android.signin.flow;

import android.content.Intent;

import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;

/**
 * Class to handle how the authentication results are mapped to intents to be sent back
 * to the caller.
 */
final class AuthenticationResultIntentMapper {

    private static final String KEY_AUTHENTICATION_RESULT_TYPE = "authenticationResultType";
    private static final String KEY_APPLICATION_TOKEN = "applicationToken";
    /**
     * Key of the nested result intent; the extract methods test for it to decide whether to
     * unwrap.
     */
    private static final String KEY_RESULT_INTENT = "toolkitResultIntent";

    private AuthenticationResultIntentMapper() {
    }

    public static Intent buildResultIntent(final AuthenticationResultType resultType) {
        if (resultType == null) {
            // Rejecting null guarantees every built result intent carries a type extra.
            throw new IllegalArgumentException("AuthenticationResultType cannot be null");
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra(KEY_AUTHENTICATION_RESULT_TYPE, resultType);

        return resultIntent;
    }

    public static Intent buildResultIntent(final AuthenticationResultType resultType, final ApplicationToken applicationToken) {
        final Intent resultIntent = buildResultIntent(resultType);

        // With no token the intent holds only the type, so extractApplicationTokenFromIntent
        // returns null for it.
        if (applicationToken == null) {
            return resultIntent;
        }

        resultIntent.putExtra(KEY_APPLICATION_TOKEN, applicationToken);

        return resultIntent;
    }

    private static Intent wrapResultIntent(Intent containerIntent, Intent resultIntent) {
        if (containerIntent == null) {
            throw new IllegalArgumentException("Container intent cannot be null");
        }

        // The container intent is modified in place and returned, so the caller's own object
        // carries the nested result afterwards.
        containerIntent.putExtra(KEY_RESULT_INTENT, resultIntent);

        return containerIntent;
    }

    public static Intent buildResultIntent(final Intent containerIntent, final AuthenticationResultType resultType) {
        return wrapResultIntent(containerIntent, buildResultIntent(resultType));
    }

    public static Intent buildResultIntent(final Intent containerIntent, final AuthenticationResultType resultType, final ApplicationToken applicationToken) {
        return wrapResultIntent(containerIntent, buildResultIntent(resultType, applicationToken));
    }

    public static AuthenticationResultType extractAuthenticationResultTypeFromIntent(final Intent intent) {
        if (intent == null) {
            return null;
        }

        // For example, an intent from buildResultIntent(container, SUCCESS) has the nested key and
        // its inner intent is read, while one from buildResultIntent(SUCCESS) lacks it and is read
        // directly.
        final Intent resultIntent = intent.hasExtra(KEY_RESULT_INTENT) ?
                (Intent)intent.getParcelableExtra(KEY_RESULT_INTENT) :
                intent;
        // Yields null when the type extra is absent.
        return (AuthenticationResultType) resultIntent.getSerializableExtra(KEY_AUTHENTICATION_RESULT_TYPE);
    }

    public static ApplicationToken extractApplicationTokenFromIntent(final Intent intent) {
        if (intent == null) {
            return null;
        }

        final Intent resultIntent = intent.hasExtra(KEY_RESULT_INTENT) ?
                (Intent)intent.getParcelableExtra(KEY_RESULT_INTENT) :
                intent;

        return (ApplicationToken) resultIntent.getSerializableExtra(KEY_APPLICATION_TOKEN);
    }

}
