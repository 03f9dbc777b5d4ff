package navigation;

import android.app.Activity;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import app.analytics.GatheringReporter;
import app.analytics.events.BottomNavigationEvent;
import app.navigation2.TabIntents;

import homenavigation.HomeTab;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on a bottom navigation tab: reports the switch and opens the tab's screen. A tap on
 * the tab the screen already stands for does nothing.
 */
public final class NavigationClickHandler {
    public final Activity activity;
    public final GatheringReporter interactions;

    public NavigationClickHandler(Activity activity, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.activity = activity;
        this.interactions = interactions;
    }

    public final void handleClick(HomeTab homeTab) {
        Intrinsics.checkNotNullParameter(homeTab, "homeTab");
        if (activity instanceof BaseActivityWithBottomNavigation
                && ((BaseActivityWithBottomNavigation) activity).getBottomNavigationTab() == homeTab) {
            return;
        }
        interactions.buildActivityUiReport(activity, new BottomNavigationEvent(homeTab, activity));
        activity.startActivity(TabIntents.intentFor(homeTab, activity));
    }
}
