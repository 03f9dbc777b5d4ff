/*
 * Sets whether both system bars use dark icons for a light background.
 */
package app.ui.menu;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarStyler {

    public enum Mode {
        LIGHT
    }

    public static void apply(Activity activity, Mode mode) {
        Window window = activity.getWindow();
        // The compat controller works on all API levels, so no version check is needed.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // LIGHT turns light appearance on for both bars; null turns it off.
        controller.setAppearanceLightStatusBars(mode == Mode.LIGHT);
        controller.setAppearanceLightNavigationBars(mode == Mode.LIGHT);
    }
}
