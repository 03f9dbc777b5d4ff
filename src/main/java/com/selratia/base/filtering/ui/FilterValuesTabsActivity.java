/*
 * Edits a tabbed filter: each sub-filter gets a tab holding its own FilterValueListFragment in a
 * ViewPager. Fragments register through onEntityChanged into the fragments array by tab position.
 * Tab selection, value changes and collectSelection all read that array together with tabFilter's
 * selected index. When values change in one fragment, the other fragments are reset, so the
 * selection lives in one tab at a time.
 */
package com.selratia.base.filtering.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.filtering.model.ActionBarFilterWithTabs;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableSet;

import app.onboarding.OnboardingPagerAdapter;
import app.analytics.GatheringReports;
import checks.Preconditions;
import app.analytics.events.SearchInteractionEvent;
import app.filtering.FilterValueListFragment;
import app.filtering2.FilterEntityListener;
import app.tabs.TabRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterValuesTabsActivity extends FilterValuesActivity implements FilterEntityListener {

    public ActionBarFilterWithTabs tabFilter;
    public ViewPager pager;
    /**
     * Indexed by tab position; a slot stays null until its fragment calls onEntityChanged.
     */
    public FilterValueListFragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_tabs);
        setSecondaryLayout(R.layout.filtering_tabs);

        tabFilter = getIntent().getParcelableExtra("extra_action_bar_filter");

        ArrayList<TabRegistry.TabInfo> tabs = new ArrayList<TabRegistry.TabInfo>();

        final List<? extends ActionBarFilter> filters = tabFilter.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            // Each sub-filter must be a list filter; filter_number tells the fragment its tab
            // index.
            final ActionBarFilter filter = (ActionBarFilterWithList) filters.get(i);
            final Bundle args = new Bundle();
            args.putParcelable("extra_action_bar_filter", filter);
            args.putInt("filter_number", i);
            Preconditions.checkNonnegative(4, "initialCapacity");
            final String title = getString(filter.getTitleResId());
            final Class<FilterValueListFragment> fragmentClass = FilterValueListFragment.class;
            final ImmutableSet<String> emptyValues = ImmutableSet.of();
            tabs.add(new TabRegistry.TabInfo(title, fragmentClass, args, null, emptyValues, null));
        }

        TabRegistry tabRegistry = new TabRegistry(tabs);
        final OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this, tabRegistry);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // The offscreen limit is the tab count minus one, so every page stays alive and keeps its
        // selection; three tabs give a limit of two.
        pager.setOffscreenPageLimit(((TabRegistry) adapter.payload).tabs.size() - 1);
        final TabLayout tabs_layout = (TabLayout) findViewById(R.id.tabs);
        tabs_layout.setupWithViewPager(pager);

        // With a single sub-filter the tab strip is hidden.
        if (tabFilter.getFilters().size() == 1) {
            tabs_layout.setVisibility(View.GONE);
        }

        tabs_layout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                super.onTabSelected(tab);
                final int currentItem = tab.getPosition();
                // Keeps tabFilter's selected index in step with the visible tab.
                tabFilter.select(currentItem);
                final FilterValueListFragment currentFragment = fragments[currentItem];
                if (currentFragment != null) {
                    updateCounts(currentFragment.countVisibleItems(), fragments[currentItem].countSelectedItems(), fragments[currentItem].allItems == null ? 0 : fragments[currentItem].allItems.size());
                    GatheringReports.describeActivity(FilterValuesTabsActivity.this, new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.Entered, currentFragment.allItems.size() >= 10));
                } else {
                    // No fragment has registered for this tab yet, so the selection control is set
                    // to GONE.
                    selectionAction = SelectionAction.GONE;
                    updateSelectionState();
                }
            }
        });

        // Keep the tabs and their children from taking focus
        tabs_layout.setFocusable(false);
        tabs_layout.setFocusableInTouchMode(false);
        tabs_layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The first child of the TabLayout holds the tab views; focus is blocked there as well.
        ViewGroup slidingTabStrip = (ViewGroup) tabs_layout.getChildAt(0);
        slidingTabStrip.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // One slot per sub-filter, matching the tab count.
        fragments = new FilterValueListFragment[tabFilter.getFilters().size()];
    }

    @Override
    public void applySelection() {
        super.applySelection();

        switch (selectionAction) {
            case SELECT_ALL:
                // Select-all acts on the visible page, while clear acts on tabFilter's selected
                // index.
                fragments[pager.getCurrentItem()].selectAll();
                break;
            case CLEAR:
            case CLEAR_ALL:
                fragments[tabFilter.getSelectedFilterIndex()].resetSelection(true);
                break;
        }
    }

    @Override
    public ActionBarFilterWithList getActionBarFilter() {
        return tabFilter;
    }

    @Override
    public ActionBarFilterWithList getSelectedFilter() {
        return tabFilter.getSelectedFilter();
    }

    @Override
    public ActionBarFilterWithList collectSelection() {
        final List<? extends ActionBarFilter> filters = tabFilter.getFilters();
        boolean filterSelectedFound = false;
        for (int i = 0; i < filters.size(); i++) {
            final FilterValueListFragment fragment = fragments[i];
            // A tab whose fragment never registered keeps its filter unchanged.
            if (fragment != null) {
                final HashSet<String> selectedValues = fragment.selectedValues;
                final ActionBarFilterWithList filter = (ActionBarFilterWithList) filters.get(i);
                // Each non-empty tab is selected in turn, so the last one wins; if tabs 0 and 2
                // both have values, index 2 ends up selected. Tabs with empty selections are
                // reset.
                if (!selectedValues.isEmpty()) {
                    tabFilter.select(i);
                    filter.setFilterValues(new ArrayList<String>(selectedValues), fragments[i].allAnyChooser.allAnyParameter, false);
                    filterSelectedFound = true;
                } else {
                    filter.reset();
                }
            }
        }
        if (!filterSelectedFound) {
            // When no tab has values, index -1 is selected.
            tabFilter.select(-1);
            return tabFilter;
        }
        return tabFilter;
    }

    @Override
    public void onFragmentValuesChanged(final FilterValueListFragment currentFragment, final int visibleItemsCount, final int selectedItemsCount, final int allItemsCount) {
        // Stays -1 when the fragment is not in the array.
        int actualIndexOfChangedFragment = -1;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == currentFragment) {
                actualIndexOfChangedFragment = i;
                break;
            }
        }
        tabFilter.select(actualIndexOfChangedFragment);

        for (final FilterValueListFragment fragment : fragments) {
            if (fragment != null && !fragment.equals(currentFragment)) {
                // The other fragments are reset so that only the changed tab keeps a selection.
                fragment.resetSelection(false);
            }
        }
        updateCounts(visibleItemsCount, selectedItemsCount, allItemsCount);
    }

    @Override
    public void onEntityChanged(final int position, final FilterValueListFragment fragment) {
        // Registers the fragment at its tab. Counts, pager position and the report change only for
        // the selected tab, so the tab with the selection is shown.
        fragments[position] = fragment;
        if (position == tabFilter.getSelectedFilterIndex()) {
            updateCounts(fragment.countVisibleItems(), fragment.countSelectedItems(), fragment.allItems == null ? 0 : fragment.allItems.size());
            pager.setCurrentItem(position);
            GatheringReports.describeActivity(this, new SearchInteractionEvent(SearchInteractionEvent.SearchEventType.Entered, fragment.allItems.size() >= 10));
        }
    }
}
