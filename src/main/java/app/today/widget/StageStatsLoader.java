/*
 * Builds a pipeline group's summary from local stage stats. For each emission of the pipeline
 * repository it picks the group's stage ids and loads the current active-deal stats. For every
 * TimePeriod it also loads a pair of won-deal stats, one for the current period and one for the
 * previous period, then combines everything into one summary stream. switchMap drops the streams
 * built for an older repository emission. Each combineLatest emits only after every source has
 * emitted once, and again on any later change.
 */
package app.today.widget;

import kotlin.collections.CollectionsKt;
import app.content.sources.TimePeriod;
import app.engage.DispatchingFunction;
import app.notes.filters.NoteFiltersReducer;
import app.pipeline.PipelineGroupSummary;
import rx.Observable;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageFinder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.PipelineProvider;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StageStatsLoader implements PipelineLoader {
    public final ItemsLoader stats;
    public final PipelineProvider pipelines;

    public StageStatsLoader(final ItemsLoader stats, final PipelineProvider pipelines) {
        this.stats = stats;
        this.pipelines = pipelines;
    }

    @Override
    public final Observable<PipelineGroupSummary> load(final PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // Each new repository emission rebuilds all queries with fresh stage ids.
        final Observable pipelinesObservable = pipelines.getPipelines();

        final class StageStatsMapper extends Lambda implements Function1 {
            StageStatsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(final Object p1) {
                final PipelineRepository repository = (PipelineRepository) p1;
                Intrinsics.checkNotNull(repository);
                final PipelineGroup pipeline = group;
                Intrinsics.checkNotNullParameter(pipeline, "pipeline");
                final boolean allPipelines = pipeline instanceof PipelineGroup.AllPipelines;
                final Collection stagesInBuckets;
                // Active stage ids come from the whole repository for the all-pipelines group and
                // from the pipeline's own info for a single pipeline.
                if (allPipelines) {
                    stagesInBuckets = repository.getStageIds();
                    Intrinsics.checkNotNullExpressionValue(stagesInBuckets, "getActiveStageIds(...)");
                } else {
                    // A group of any other type throws.
                    if (!(pipeline instanceof PipelineGroup.SinglePipeline)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    final PipelineInfo pipelineInfo1 = ((PipelineGroup.SinglePipeline) pipeline).pipelineInfo;
                    Intrinsics.checkNotNullParameter(pipelineInfo1, "pipelineInfo");
                    stagesInBuckets = pipelineInfo1.getActiveStageIds();
                }

                final ItemsLoader loader = stats;
                // Current stats for the active stages, converted by HybridMapper.summaryMapper.
                final Observable pipe2CurrentStats =
                        loader.fetchIds(stagesInBuckets).map(HybridMapper.summaryMapper::invoke);
                final TimePeriod[] periods = TimePeriod.values();
                final ArrayList list = new ArrayList<>(periods.length);
                // One combined stream per TimePeriod, added to the list in values() order.
                for (TimePeriod period : periods) {
                    final Collection currentWonStageIds;
                    if (allPipelines) {
                        // Won stage ids: all of the repository's won stages for the all-pipelines
                        // group, or a one-element list holding the WON-category stage of the
                        // single pipeline.
                        currentWonStageIds = repository.getWonStageIds();
                        Intrinsics.checkNotNullExpressionValue(currentWonStageIds, "getWonStageIds(...)");
                    } else {
                        if (!(pipeline instanceof PipelineGroup.SinglePipeline)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final PipelineInfo pipelineInfo = ((PipelineGroup.SinglePipeline) pipeline).pipelineInfo;
                        Intrinsics.checkNotNullParameter(pipelineInfo, "pipelineInfo");
                        currentWonStageIds = (Collection) CollectionsKt.listOf(PipelineStageFinder.findStageIdByCategory(
                                pipelineInfo.stages, ProviderContract.PipelineCategory.WON));
                    }
                    // Current-period won stats: rows changed since the start of the period.
                    final Observable currentStats = loader.fetchByIdsFiltered(currentWonStageIds, period);
                    final Collection previousWonStageIds;
                    if (allPipelines) {
                        // Previous-period ids are chosen by the same rule as the current ones, so
                        // both sides of the comparison cover the same stages.
                        previousWonStageIds = repository.getWonStageIds();
                        Intrinsics.checkNotNullExpressionValue(previousWonStageIds, "getWonStageIds(...)");
                    } else {
                        if (!(pipeline instanceof PipelineGroup.SinglePipeline)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final PipelineInfo pipelineInfo = ((PipelineGroup.SinglePipeline) pipeline).pipelineInfo;
                        Intrinsics.checkNotNullParameter(pipelineInfo, "pipelineInfo");
                        previousWonStageIds = (Collection) CollectionsKt.listOf(PipelineStageFinder.findStageIdByCategory(
                                pipelineInfo.stages, ProviderContract.PipelineCategory.WON));
                    }
                    // Previous-period won stats: rows changed within the whole preceding period.
                    final Observable previousStats = loader.fetchByIds(previousWonStageIds, period);
                    final NoteFiltersReducer periodCombiner = new NoteFiltersReducer(5, period);
                    // Pairs the latest current and previous stats for this period through a
                    // NoteFiltersReducer built with the period.
                    list.add(Observable.combineLatest(currentStats, previousStats, periodCombiner::invoke));
                }
                // Merges the per-period results, one per TimePeriod, in list order.
                final Observable periodStats = Observable.combineLatest(list, new DispatchingFunction(10));
                final ActiveDealsSummaryConstructor summaryConstructor = ActiveDealsSummaryConstructor.INSTANCE;
                // The final summary combines the active-stage stats with the per-period results
                // and emits again when either changes.
                return Observable.combineLatest(pipe2CurrentStats, periodStats, new DispatchingFunction(11));
            }
        }

        final StageStatsMapper getStageIds = new StageStatsMapper();
        return pipelinesObservable.switchMap(getStageIds::invoke);
    }
}
