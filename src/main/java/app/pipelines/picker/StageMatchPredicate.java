/*
 * Decides which pipelines appear as picker tabs, based on the stage id the picker was opened with.
 */
package app.pipelines.picker;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.picker.PipelineStagePickerActivity;
import com.google.common.base.Predicate;

import optional.Optional;

public final class StageMatchPredicate implements Predicate<PipelineInfo> {
    public final PipelineStagePickerActivity activity;
    public final PipelineRepository pipelines;

    public StageMatchPredicate(PipelineStagePickerActivity activity, PipelineRepository pipelineRepository) {
        this.activity = activity;
        this.pipelines = pipelineRepository;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(PipelineInfo pipelineInfo) {
        int defaultIndex = PipelineStagePickerActivity.$stable;
        long longExtra = this.activity.getIntent().getLongExtra("original_pipeline_stage_id_extra", -1L);
        PipelineRepository pipelineRepository = this.pipelines;
        Optional<PipelineInfo> isAccessible = pipelineRepository.findPipelineByStageId(longExtra);
        // A pipeline is kept if it holds the original stage, even when it is disabled or not
        // accessible, or otherwise only if it is both accessible and enabled. When the extra is
        // absent, the lookup uses -1. The intent read and the lookup are repeated for every
        // pipeline tested.
        return (isAccessible.isPresent() && pipelineInfo.id == isAccessible.get().id) || (pipelineRepository.isPipelineAccessible(pipelineInfo.id) && pipelineInfo.isEnabled);
    }
}
