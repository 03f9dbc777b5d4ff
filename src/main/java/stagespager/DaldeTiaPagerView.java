/*
 * Binds the stages layout's pipeline picker, tabs, pager, progress and error views, and turns
 * their events into four PublishSubjects that the observe methods return. The order of calls
 * matters: pagerAdapter must be assigned before bindView and setPipelines use it, stageColors
 * before setListener, and bindView must run before any method that touches the views without a
 * null check. Pages come from setPipelines, which hands the stage ids to the adapter and names the
 * tabs, and the picker entries come from showStages.
 */
package stagespager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selratia.base.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.StageColors;
import app.adapters2.StagesPagerAdapter;
import daldetia.DaldeTiaView;
import daldetia.PipelineInfo;
import daldetia.StageViewData;
import daldetia.StageOutcome;
import kotlin.Unit;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The deal stages screen as a pager: one page per stage of the chosen pipeline, with tabs named
 * after the stages, a pipeline picker shown when there is more than one pipeline, a progress
 * indicator and an offline message that retries when tapped.
 */
public final class DaldeTiaPagerView implements DaldeTiaView {
    public final Activity activity;
    /**
     * Assigned from outside; bindView attaches it to the pager, and setPipelines writes the stage
     * ids into it.
     */
    public StagesPagerAdapter pagerAdapter;
    public StageColors stageColors;
    /**
     * PublishSubjects keep no last value, so a subscriber hears only the events that happen after
     * it subscribes, and an event with no subscriber is lost.
     */
    public final PublishSubject<Integer> selectedPositions = PublishSubject.create();
    public final PublishSubject<Integer> clickedPositions = PublishSubject.create();
    public final PublishSubject<PipelineInfo> selectedPipelines = PublishSubject.create();
    public final PublishSubject<Unit> clicks = PublishSubject.create();
    /**
     * Starts empty, so showPipeline finds nothing to move to before setPipelines has run.
     */
    public ArrayList<StageViewData> stages = new ArrayList<>();
    /**
     * A picker position indexes straight into this list, which holds because showStages builds the
     * adapter names in the same order.
     */
    public List<PipelineInfo> pipelines = new ArrayList<>();
    /**
     * These view fields stay null until bindView; only showProgress and hideProgress check for
     * that.
     */
    public Spinner pipelinePicker;
    public TabLayout tabs;
    public ViewPager pager;
    public View progress;
    public TextView error;

    public DaldeTiaPagerView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.deal_stages_pager, viewGroup, false);
    }

    @Override
    public void bindView(View view) {
        pipelinePicker = view.findViewById(R.id.stages_pipeline_picker);
        tabs = view.findViewById(R.id.stages_tabs);
        pager = view.findViewById(R.id.stages_pager);
        progress = view.findViewById(R.id.stages_progress);
        error = view.findViewById(R.id.stages_error);
        // The adapter is set before setupWithViewPager, so the tabs are built from its pages.
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        // Fires on swipes and on setCurrentItem calls that change the page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPositions.onNext(position);
            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                clickedPositions.onNext(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        pipelinePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                selectedPipelines.onNext(pipelines.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A tap hides the message, shows progress and then emits on clicks, so a subscriber can
        // start a retry while the progress indicator shows.
        error.setOnClickListener(v -> {
            error.setVisibility(View.GONE);
            showProgress();
            clicks.onNext(Unit.INSTANCE);
        });
    }

    /**
     * The stages of the chosen pipeline become the pages, in their order.
     */
    @Override
    public void setPipelines(ArrayList pipelines) {
        // Unchecked cast: the list is taken to hold StageViewData.
        stages = (ArrayList<StageViewData>) pipelines;
        ArrayList<Long> ids = new ArrayList<>(stages.size());
        for (StageViewData stage : stages) {
            ids.add(stage.stageId);
        }
        // Writes the ids through the adapter's delegated property, the first entry of
        // DELEGATED_PROPERTIES; the pages follow the order of this list.
        pagerAdapter.stagesIdsLazy.setValue(StagesPagerAdapter.DELEGATED_PROPERTIES[0], ids);
        if (tabs != null) {
            // The loop is bounded by both counts. With 5 tabs and 3 stages only tabs 0 to 2 are
            // renamed; with 3 tabs and 5 stages the last two stages get no title.
            for (int i = 0; i < tabs.getTabCount() && i < stages.size(); i++) {
                tabs.getTabAt(i).setText(stages.get(i).stageName);
            }
            tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves to the page of the given stage.
     */
    @Override
    public void showPipeline(long pipelineId) {
        // A linear search by id; when nothing matches, the pager stays put and nothing is emitted.
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i).stageId == pipelineId) {
                pager.setCurrentItem(i, false);
                // Emitted directly because ViewPager reports no page change when it is already on
                // page i.
                selectedPositions.onNext(i);
                return;
            }
        }
    }

    /**
     * Offers the pipelines in the picker, with the given one chosen.
     */
    @Override
    public void showStages(long pipelineId, List stages) {
        hideProgress();
        pipelines = (List<PipelineInfo>) stages;
        ArrayList<String> names = new ArrayList<>(pipelines.size());
        // Defaults to 0 when no pipeline has the id, and with repeated ids the last match wins.
        // Example: ids 3, 7, 9 with pipelineId 7 give selected 1.
        int selected = 0;
        for (int i = 0; i < pipelines.size(); i++) {
            names.add(pipelines.get(i).name);
            if (pipelines.get(i).pipelineId == pipelineId) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pipelinePicker.setAdapter(adapter);
        // Passing false turns off the selection animation.
        pipelinePicker.setSelection(selected, false);
        pipelinePicker.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the tabs for the outcome of the current stage.
     */
    @Override
    public void setListener(StageOutcome stageOutcome) {
        // tabs is used without a null check, so bindView must have run and stageColors must be
        // set.
        StageColors.ColorData colors = stageColors.getColorData(stageOutcome);
        tabs.setBackgroundColor(colors.actionBarColor);
        tabs.setSelectedTabIndicatorColor(colors.tabSelectorColor);
    }

    @Override
    public Observable<Integer> observeSelectedPosition() {
        // Each observe method returns its subject typed as Observable, so callers see only the
        // subscribing side.
        return selectedPositions;
    }

    @Override
    public Observable<PipelineInfo> observeSelectedPipeline() {
        return selectedPipelines;
    }

    @Override
    public Observable<Unit> observeClicks() {
        return clicks;
    }

    @Override
    public Observable<Integer> observeClickedPosition() {
        return clickedPositions;
    }

    /**
     * The pager keeps no back stack of its own, so back is left to the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showProgress() {
        // The null check makes this a no-op before bindView.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Hides progress so the error message shows on its own; tapping the message reverses this.
        hideProgress();
        error.setVisibility(View.VISIBLE);
    }
}
