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
}
