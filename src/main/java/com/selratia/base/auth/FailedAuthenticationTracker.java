/*
 * Keeps a persistent count of failed authentication attempts in a dedicated preferences file. Each
 * call to recordFailure adds one to the count. From the third failure on, it sends an
 * AuthenticationFailed report containing the count, the auth type, the reason message and the
 * exception's stack trace to the error reporter.
 */
package com.selratia.base.auth;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.crashreport.SettingsStore;
import app.session.PreferenceFile;

import com.selratia.base.api.model.AuthenticationResult;

import com.google.common.base.Throwables;

import telemetry.AuthType;

public final class FailedAuthenticationTracker {

    /**
     * A static lock shared by all instances, so two trackers on the same preferences file cannot
     * lose an increment by interleaving.
     */
    public static final Object LOCK = new Object();

    public final SettingsStore errorReporter;

    public final SharedPreferences preferences;

    public FailedAuthenticationTracker(Context context, SettingsStore errorReporter2) {
        this.errorReporter = errorReporter2;
        this.preferences = PreferenceFile.FAILED_AUTHENTICATION_ATTEMPTS.getPreferences(context);
    }

    // Bits 2 and 4 of defaultsMask drop the reason and the exception.
    public static void recordFailure(FailedAuthenticationTracker tracker, AuthType authType, AuthenticationResult.AuthenticationError reason, Exception exception, int defaultsMask) {
        String asString = null;
        if ((defaultsMask & 2) != 0) {
            reason = null;
        }
        if ((defaultsMask & 4) != 0) {
            exception = null;
        }
        Intrinsics.checkNotNullParameter(authType, "authType");
        int count;
        synchronized (LOCK) {
            // Read, increment and write all happen under the lock. apply updates the in-memory
            // preferences at once, so the re-read below already sees the new count.
            int count2 = tracker.preferences.getInt("failed_attempts_count", 0) + 1;
            SharedPreferences sharedPreferences = tracker.preferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Intrinsics.checkNotNull(edit);
            edit.putInt("failed_attempts_count", count2);
            edit.apply();
            count = tracker.preferences.getInt("failed_attempts_count", 0);
        }
        // The first two failures are only counted. For example, a stored count of 2 becomes 3 here
        // and produces the first report.
        if (count > 2) {
            SettingsStore settingsStore = tracker.errorReporter;
            StringBuilder sb = new StringBuilder();
            // Example message: "failed_attempts_count=3, type: <authType>, reason: <message>,
            // exception: <stack trace>". A missing reason or exception appears as "null".
            sb.append("failed_attempts_count").append("=").append(count).append(", type: ").append(authType).append(", ").append("reason: ").append(reason != null ? reason.message : null).append(", ").append("exception: ");
            if (exception != null) {
                asString = Throwables.getStackTraceAsString(exception);
                Intrinsics.checkNotNullExpressionValue(asString, "getStackTraceAsString(...)");
            }
            settingsStore.reportError(new AuthenticationFailed(sb.append(asString).toString()));
        }
    }
}
