/*
 * Decides whether the ComposeEmailActivity component is switched on in the PackageManager and
 * reports whether composing is available. updateComposerState writes the component state based on
 * account and feature conditions. isComposerEnabled reads that state back and also requires the
 * email_composer preference, which defaults to true.
 */
package app.email;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.selratia.base.BaseApplication;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.util.AccountHelper;

import app.features.BooleanMetadataStorer;

import fragments.FragmentInjector;

public final class ComposerToggle {
    /**
     * Returns true only when the component is explicitly ENABLED. The DEFAULT state differs from
     * ENABLED, so it also counts as off until updateComposerState has run.
     */
    public static boolean isComposerEnabled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int state = packageManager.getComponentEnabledSetting(
                new ComponentName(context, ComposeEmailActivity.class));
        if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("email_composer", true);
    }

    /**
     * Enables the activity only when an account exists, DISABLE_MOBILE_EMAIL_EXPERIENCE is off and
     * FragmentInjector.isAvailable() is true. Any failed condition disables it.
     */
    public static void updateComposerState(Context ctx) {
        boolean accountCheck = AccountHelper.AccountCheck.hasAccount();
        boolean z = false;
        if (accountCheck) {
            if (!BaseApplication.instance.appComponent.cacheStore().isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE)) {
                BaseApplication.instance.appComponent.schedulerProvider();
                if (FragmentInjector.isAvailable()) {
                    z = true;
                }
            }
        }
        PackageManager packageManager = ctx.getPackageManager();
        ComponentName changing = new ComponentName(ctx, ComposeEmailActivity.class);
        int flags;
        if (z) {
            flags = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            flags = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        // DONT_KILL_APP applies the change without the system stopping the app's running process.
        packageManager.setComponentEnabledSetting(changing, flags, PackageManager.DONT_KILL_APP);
    }
}
