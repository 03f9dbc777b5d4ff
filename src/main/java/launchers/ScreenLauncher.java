package launchers;

import android.content.Context;

import com.selratia.base.util.ScreenSizeHelper;

/**
 * Starts the working list's follow-up screens with the device's screen size at hand (the working
 * screen's presenter gets it wrapped as its onboarding callback).
 */
public final class ScreenLauncher {
    public final Context context;
    public final ScreenSizeHelper deviceSettings;

    public ScreenLauncher(Context context, ScreenSizeHelper deviceSettings) {
        this.context = context;
        this.deviceSettings = deviceSettings;
    }
}
