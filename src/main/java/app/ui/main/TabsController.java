/*
 * State holder for a tabbed screen. It keeps the activity and reporter, plus the tab registry,
 * pager and tab layout assigned later.
 */
package app.ui.main;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics.GatheringReporter;
import optional.Absent;
import optional.Optional;
import app.tabs.TabRegistry;

public final class TabsController {

    public final FragmentActivity activity;
    public final GatheringReporter store;
    public TabRegistry tabItems;
    public ViewPager pager;
    public TabLayout tabLayout;
    /**
     * The title starts absent and initialized starts false until other code sets them.
     */
    public Optional<String> titleProvider = (Optional<String>) (Optional) Absent.INSTANCE;
    public boolean initialized;

    public TabsController(FragmentActivity activity, GatheringReporter store) {
        this.activity = activity;
        this.store = store;
    }
}
