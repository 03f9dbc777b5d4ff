/*
 * Records when an email setup began, storing the given string under "email_setup_initiated_at" in
 * the ANALYTICS_METADATA preference file. apply commits the write asynchronously, and a later call
 * overwrites the earlier value.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.session.PreferenceFile;

public final class EmailSetupPrefs {
    public final Context context;

    public EmailSetupPrefs(Context context) {
        this.context = context;
    }

    public final void saveEmailSetupTime(String initiatedAt) {
        SharedPreferences.Editor editor = PreferenceFile.ANALYTICS_METADATA.getPreferences(this.context).edit();
        Intrinsics.checkNotNull(editor);
        editor.putString("email_setup_initiated_at", initiatedAt);
        editor.apply();
    }
}
