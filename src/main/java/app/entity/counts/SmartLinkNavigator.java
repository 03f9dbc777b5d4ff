/*
 * Holds the activity used to start external viewers and the Custom Tabs launcher;
 * SmartLinkActionConsumer picks one of them by the link's open method.
 */
package app.entity.counts;

import android.app.Activity;

public final class SmartLinkNavigator {

    public final Activity activity;

    public final CustomTabsLauncher launcher;

    public SmartLinkNavigator(Activity activity, CustomTabsLauncher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

}
