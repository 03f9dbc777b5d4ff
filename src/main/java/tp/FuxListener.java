package tp;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers of the texting screens.
 */
public final class FuxListener {

    /**
     * Whether the device can send text messages itself, which needs telephony hardware.
     */
    public static boolean canSendSms(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * The text of a count badge: the count itself, or "99+" above 99, as the navigation badges
     * show it.
     */
    public static String formatCount(Context context, int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * A job title as a list row shows it, without surrounding white space.
     */
    public static String formatTitle(String title) {
        return title.trim();
    }
}
