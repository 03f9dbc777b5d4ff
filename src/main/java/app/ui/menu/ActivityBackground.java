package app.ui.menu;

import android.app.Activity;

public final class ActivityBackground {

    public static void setColor(Activity activity, int color) {
        StatusBarColors.setColor(activity.getWindow(), color);
    }
}
