/*
 * Bundles the Android context, the maps consent state model and the session preferences that the
 * maps slide, its section mapper and its privacy-policy handler read. Only the session preferences
 * are null-checked on construction.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.selratia.base.util.SessionPreferences;

public final class MapsSlideContext {
    public final Context context;
    public final app.consent.MapsConsentStateModel preferences;
    public final SessionPreferences accountPreferences;

    public MapsSlideContext(Context context, app.consent.MapsConsentStateModel preferences, SessionPreferences sessionPreferences) {
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.context = context;
        this.preferences = preferences;
        this.accountPreferences = sessionPreferences;
    }
}
