package app.ui.menu;

import android.view.Window;

public final class StatusBarColors {

    public static void setColor(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
