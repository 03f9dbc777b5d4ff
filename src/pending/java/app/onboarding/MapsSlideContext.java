package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.selratia.base.util.SessionPreferences;

/**
 * Dependencies for the maps consent slide: app context, consent preferences and the account
 * settings that decide admin status.
 */
public final class MapsSlideContext {
    public final Context context;
    public final androidx.appcompat.widget.h_2 preferences;
    public final SessionPreferences accountPreferences;

    public MapsSlideContext(Context context, androidx.appcompat.widget.h_2 preferences, SessionPreferences sessionPreferences) {
        // Only the account settings are null-checked; the admin decision depends on them.
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.context = context;
        this.preferences = preferences;
        this.accountPreferences = sessionPreferences;
    }
}
