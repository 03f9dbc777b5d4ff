package com.selratia.base.ui.deals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import app.deals.DealEntitiesRepository;
import app.loaders.VisitNotifier;
import app.reactive.DataSourceProvider;

/**
 * Lets the user pick a deal, one tab per deal stage; each tab title carries that stage's count.
 */
public final class DealsPickActivity extends Hilt_DealsPickActivity {
    /**
     * Request code of the deal editor started from this screen (ClickHandler starts it with 0).
     */
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAGS = 0;

    public DealEntitiesRepository dealsRepository;
    public DataSourceProvider schedulers;
    public VisitNotifier offlineHelper;

    /**
     * Copied into the deal editor's intent when a new deal is added from here.
     */
    public Boolean remoteCopy;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Count of deals per stage; the tab layout is set up again after each update.
     */
    public final Map<app.deals.DealStage, Integer> stageCounts = new LinkedHashMap<>();
}
