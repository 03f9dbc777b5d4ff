package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Helpers of the call overlay settings.
 */
public final class FuxListener {

    /**
     * Opens the system screen where the user lets this app draw over other apps.
     */
    public static void requestOverlayPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }
}
