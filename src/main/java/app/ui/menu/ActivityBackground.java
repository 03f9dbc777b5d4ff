package app.ui.menu;

import android.app.Activity;

public final class ActivityBackground {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
