package com.selratia.base.ui.deals;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.primitives.Longs;
import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.appointments.ui.ReassignView;
import app.deals.DealEntitiesRepository;
import app.deals.DealListFragment;
import app.loaders.VisitNotifier;
import app.reactive.DataSourceProvider;

/**
 * Lets the user pick a deal, one tab per deal stage; each tab title carries that stage's count.
 * Each tab is a deals list of the intent's uri over that stage's pipeline stages; the picked deals'
 * local ids go back as "picked_ids_extra" when the selection mode ends.
 */
public final class DealsPickActivity extends Hilt_DealsPickActivity implements ReassignView {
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

    public final Set<Long> pickedIds = new HashSet<>();
    public final Set<ReassignViewListener> listeners = new HashSet<>();
    public ActionMode actionMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_pick);
        long[] picked = getIntent().getLongArrayExtra("picked_ids_extra");
        if (picked != null) {
            pickedIds.addAll(Longs.asList(picked));
        }
        tabLayout = findViewById(R.id.deals_pick_tabs);
        viewPager = findViewById(R.id.deals_pick_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                app.deals.DealStage dealStage = app.deals.DealStage.values()[position];
                Set<Long> stageIds = new HashSet<>();
                for (Object stage : PipelineRepository.getInstance().stagesById.values()) {
                    PipelineStageInfo info = (PipelineStageInfo) stage;
                    if (dealStage == app.deals.DealStage.ACTIVE ? info.isActive : info.category.name().equals(dealStage.name())) {
                        stageIds.add(info.id);
                    }
                }
                Bundle arguments = intentToFragmentArguments(getIntent());
                arguments.putParcelable("deals_stages_arg", new SelectedStages(stageIds));
                DealListFragment fragment = new DealListFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return app.deals.DealStage.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                app.deals.DealStage dealStage = app.deals.DealStage.values()[position];
                Integer count = stageCounts.get(dealStage);
                return count == null ? dealStage.getLabel(getResources()) : dealStage.getLabel(getResources()) + " (" + count + ")";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        actionMode = startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(getResources().getQuantityString(R.plurals.multiselection_action_bar_title_v2, pickedIds.size(), pickedIds.size()));
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            // Leaving the selection mode hands the picks back.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                setResult(RESULT_OK, new Intent().putExtra("picked_ids_extra", Longs.toArray(pickedIds)));
                finish();
            }
        });
    }

    @Override
    public final void addListener(ReassignViewListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(ReassignViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onDismiss() {
        VisitNotifier.showSnackbar(findViewById(R.id.deals_pick_root), offlineHelper.context.getString(R.string.offline_deals_picker), null);
    }

    /** Whether the deal of this local id is picked. */
    @Override
    public final boolean isCalendarEnabled(long id) {
        return pickedIds.contains(id);
    }

    /** Toggles the deal of this local id in or out of the picks. */
    @Override
    public final void onCalendarRemoved(long id) {
        if (!pickedIds.remove(id)) {
            pickedIds.add(id);
        }
        if (actionMode != null) {
            actionMode.invalidate();
        }
        for (ReassignViewListener listener : listeners) {
            listener.onSelectionDone();
        }
    }
}
