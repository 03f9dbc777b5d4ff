/*
 * Fills the pipeline stage picker screen with one tab per pipeline. call receives the
 * PipelineRepository as an untyped Action1 value and stores it on the activity. It then keeps the
 * pipelines StageMatchPredicate accepts, turns each into a tab through apply and picks the
 * starting tab. apply builds each tab's title and argument bundle from the pipeline and from the
 * activity's intent. Both steps read the current stage id from the same intent extra, which
 * defaults to -1.
 */
package app.pipelines.picker;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.telephony.PipelineStagePredicate;
import com.selratia.base.ui.picker.PipelineStagePickerActivity;
import com.selratia.base.ui.picker.PipelineStagePickerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.FluentIterable;

import app.onboarding.OnboardingPagerAdapter;
import app.content.sources.SwitchFunction;
import app.tabs.TabRegistry;

import rx.functions.Action1;
import checks.Preconditions;
import com.google.common.collect.Iterables;
import optional.Optional;

import java.util.Collection;

public final class PipelineStagePickerPresenter implements Action1, Function<PipelineInfo, TabRegistry.TabInfo> {
    public final PipelineStagePickerActivity activity;

    public PipelineStagePickerPresenter(PipelineStagePickerActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public void call(Object o) {
        // The cast assumes the emitted value is a PipelineRepository; any other type throws
        // ClassCastException.
        PipelineRepository repository = (PipelineRepository) o;
        PipelineStagePickerActivity pipelineStagePickerActivity = this.activity;
        pipelineStagePickerActivity.pipelineRepository = repository;
        // Filtering keeps the repository's sorted order, and this one list backs both the tab
        // adapter and the index lookup below, so tab positions match list positions.
        Collection tabItems = FluentIterable.from(repository.getSortedPipelines()).filter(new StageMatchPredicate(pipelineStagePickerActivity, repository)).toList();
        ViewPager viewPager = (ViewPager) pipelineStagePickerActivity.findViewById(R.id.pager);
        // A fresh presenter for the same activity serves as the function that maps each kept
        // pipeline to its tab.
        viewPager.setAdapter(new OnboardingPagerAdapter(pipelineStagePickerActivity, new TabRegistry(FluentIterable.from(tabItems).transform(new PipelineStagePickerPresenter(pipelineStagePickerActivity)).toList())));
        viewPager.requestTransparentRegion(viewPager);
        // The tab strip is attached only when there are two or more pipelines; with one or none it
        // is hidden.
        if (tabItems.size() > 1) {
            ((TabLayout) pipelineStagePickerActivity.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        } else {
            pipelineStagePickerActivity.findViewById(R.id.tabs).setVisibility(View.GONE);
        }
        Optional<PipelineInfo> pipelineFor = repository.findPipelineByStageId(pipelineStagePickerActivity.getIntent()
                .getLongExtra("current_pipeline_stage_id_extra", -1L));
        // The starting tab is the index of the first kept pipeline that matches the pipeline found
        // for the current stage; Iterables.indexOf gives -1 when none matches, and -1 is also
        // passed when no pipeline is found for the stage.
        viewPager.setCurrentItem(pipelineFor.isPresent() ? Iterables.indexOf(tabItems, new PipelineStagePredicate(pipelineFor, 1)) : -1);
    }

    @Override // com.google.common.base.Function
    public TabRegistry.TabInfo apply(PipelineInfo pipelineInfo) {
        int defaultIndex = PipelineStagePickerActivity.$stable;
        PipelineStagePickerActivity pipelineStagePickerActivity = this.activity;
        Preconditions.checkNonnegative(4, "initialCapacity");
        long pipelineId = pipelineInfo.id;
        long longExtra = pipelineStagePickerActivity.getIntent().getLongExtra("current_pipeline_stage_id_extra", -1L);
        Bundle bundle = new Bundle();
        // Each tab gets its own pipeline id plus the shared current stage id, which is -1 when the
        // extra is absent.
        bundle.putLong("pipeline_id_arg", pipelineId);
        bundle.putLong("preselected_stage_id", longExtra);
        String name = pipelineInfo.name;
        CharSequence charSequence;
        // Enabled pipelines show only the upper-cased name; disabled ones get a lock icon after
        // it.
        if (pipelineInfo.isEnabled) {
            charSequence = name.toUpperCase();
        } else {
            String upperCaseName = name.toUpperCase();
            int sdkInt = Build.VERSION.SDK_INT;
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(pipelineStagePickerActivity, R.drawable.ic_material_lock);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Trailing placeholder character is replaced by the lock icon.
            SpannableString spannableString = new SpannableString(SwitchFunction.concat(upperCaseName, "  "));
            // With two spaces appended, a five-letter name gives a 7-character string and the icon
            // replaces index 6, leaving one space between the name and the icon.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charSequence = spannableString;
        }
        Class<PipelineStagePickerFragment> cls = PipelineStagePickerFragment.class;
        ImmutableSet<String> emptyArguments = ImmutableSet.of();
        // Every tab opens PipelineStagePickerFragment with its bundle and an empty set.
        return new TabRegistry.TabInfo(charSequence, cls, bundle, null, emptyArguments, null);
    }
}
