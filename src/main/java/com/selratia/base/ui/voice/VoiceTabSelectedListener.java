package com.selratia.base.ui.voice;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.tabs.TabRegistry;

/**
 * The call notes pane's tab strip: reports the selected tab's event, then moves the pager to that
 * tab (as the details screens' tab listener does).
 */
public final class VoiceTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CallNotesFragment fragment;
    public final ViewPager pager;
    public final List<TabRegistry.TabInfo> tabs;

    public VoiceTabSelectedListener(CallNotesFragment fragment, ViewPager pager, List<TabRegistry.TabInfo> tabs) {
        this.fragment = fragment;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        fragment.eventTracker.buildUiReport(tabs.get(tab.getPosition()).tabId);
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
