/*
 * Holds a non-null SessionPreferences under the name accountPreferences; both constructors
 * null-check it and store it, and nothing else is kept.
 */
package com.selratia.base.engage;

import app.clock.Clock;
import com.selratia.base.util.SessionPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class EngageAccountPreferencesHolder {
    public final SessionPreferences accountPreferences;

    /**
     * Every value of i, whether 2, 3 or any other, runs the same null check and assignment, so the
     * int has no effect on the stored state.
     */
    public EngageAccountPreferencesHolder(SessionPreferences sessionPreferences, int i) {
        switch (i) {
            case 2:
                Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
                this.accountPreferences = sessionPreferences;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
                this.accountPreferences = sessionPreferences;
                return;
            default:
                Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
                this.accountPreferences = sessionPreferences;
                return;
        }
    }

    public EngageAccountPreferencesHolder(Clock clock, SessionPreferences sessionPreferences) {
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.accountPreferences = sessionPreferences;
    }
}
