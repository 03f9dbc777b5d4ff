package pickers;

import android.app.Activity;
import analytics.Analytics;

/**
 * Navigation of the contact, lead and deal pickers, from the host activity.
 */
public final class PickerNavigator {
    public final Activity activity;
    public final Analytics navigator;

    public PickerNavigator(Activity activity, Analytics navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }
}
