/*
 * When a tab is selected, reports that tab's NamedEvent through the controller's reporter and
 * moves the pager to the same position.
 */
package app.ui.main;

import com.google.android.material.tabs.TabLayout;

import app.analytics.events.NamedEvent;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final TabsController host;

    public TabSelectedListener(TabsController host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        NamedEvent tabEvent = host.tabItems.tabs.get(tab.getPosition()).tabId;

        // The report is built before the page switches. Unselect and reselect do nothing.
        host.store.buildUiReport(tabEvent);

        host.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {/*NOP*/}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {/*NOP*/}
}
