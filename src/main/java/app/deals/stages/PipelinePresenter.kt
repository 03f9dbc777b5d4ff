/*
 * Supplies pipeline and stage data by combining visible pipelines, active filters, permissions and
 * the stored selection for the current working list. observeStages switches to a new stream on
 * each filter change. observePipelines marks stages hidden by the filter, drops pipelines with
 * nothing visible and pairs the result with the stored selected id. selectPipeline writes the
 * selection back to that same store. Both store calls cast the working list identifier to
 * ProperWorkingListIdentifier.
 */
package app.deals.stages

import app.hybrid2.OperationLocality
import rx.Observable
import com.selratia.base.permissions.PermissionItemType
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.ConnectivityMonitor
import com.selratia.base.util.Optional
import com.selratia.base.util.SessionPreferences
import com.selratia.base.util.OptionalKt.fromNullable
import app.melvirio.VisiblePipelinesSource
import app.filters.FilterableModel
import app.hybrid2.ListCombiner
import daldetia.PipelineInfo
import daldetia.PipelinesRepository
import daldetia.PipelinesWithSelected
import daldetia.StageData
import daldetia.StagesState
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.internal.util.ScalarSynchronousObservable

class PipelinePresenter(
    private val pipelineSource: VisiblePipelinesSource,
    private val filtersHolder: ServiceAdapter,
    private val filters: FiltersProvider,
    private val dealsHolder: ServiceAdapter,
    private val pipelineStorage: WorkingListStageStore,
    private val workingListProvider: WorkingListSource,
    private val networkInfoProvider: ConnectivityMonitor,
    private val accountPreferences: SessionPreferences,
) : PipelinesRepository {

    override fun observeStages(pipeline: PipelineInfo): Observable<StagesState> {
        return filters.getFilters()
            .switchMap { selectedFilters ->
                // Deal stage summaries are not fetched while offline.
                if (!OperationLocality.isEvaluableLocally(selectedFilters, FilterableModel.DEAL) && !networkInfoProvider.isConnected) {
                    // Loading is emitted once and then completes, so the state stays Loading until
                    // the next filter change makes switchMap subscribe again.
                    ScalarSynchronousObservable.create<StagesState>(StagesState.Loading.INSTANCE)
                } else {
                    val stageSummary = (dealsHolder.delegate as ListCombiner<StageSummaryRequest, DealCounts, StagesSummary>).combineLists(
                        ScalarSynchronousObservable.create(listOf(StageSummaryRequest(pipeline, selectedFilters))),
                        ScalarSynchronousObservable.create(listOf(StageSummaryRequest(pipeline, selectedFilters)))
                    )
                    // The summary is narrowed by StageFilterExtractor, turned into stage items for
                    // this pipeline, then wrapped as a success state.
                    stageSummary
                        .map(StageFilterExtractor.instance)
                        .map(StageItemsMapper(pipeline))
                        .map(ListToSuccessMapper.INSTANCE) as Observable<StagesState>
                }
            }
    }

    /**
     * Example: with filter ids {3}, a pipeline with stages 3 and 4 keeps 3 visible and marks 4 as
     * filtered out. A pipeline whose stages are all filtered out is dropped, and if none remain
     * the Optional is absent.
     */
    override fun observePipelines(): Observable<Optional<PipelinesWithSelected>> {
        // Filters only re-emit when the extracted stage-id set differs from the previous one. A
        // pipeline is editable only when it is not read-only and deal updates are permitted.
        return Observable.combineLatest(
            pipelineSource.observeVisiblePipelines(),
            ((filtersHolder.delegate as FiltersProvider).filters.map(StageFilterExtractor(filtersHolder)) as Observable<Set<Long>>).lift(OperatorDistinctUntilChanged.instance())
        ) { visiblePipelines, filtersIds: Set<Long> ->
            visiblePipelines.syncedVisiblePipelines.map { pipeline ->
                PipelineInfo(
                    pipeline.id, pipeline.name,
                    pipeline.stages.mapTo(ArrayList()) { stage ->
                        // A stage is filtered out when a filter is set and does not include it.
                        StageData(
                            stage.id, stage.name, stage.category,
                            filtersIds.isNotEmpty() && !filtersIds.contains(stage.id)
                        )
                    }, !visiblePipelines.readOnlyPipelineIds.contains(pipeline.id) && SessionPreferences.canUpdate(PermissionItemType.DEALS)
                )
            }
        }.map { pipelines ->
            fromNullable<List<PipelineInfo>>(pipelines.filter { pipeline -> pipeline.stages.any { !it.isFilteredOut } }.takeIf { it.isNotEmpty() })
        }.let { pipelines ->
            Observable.combineLatest(
                pipelines,
                pipelineStorage.observeDealCount(workingListProvider.workingListIdentifier as WorkingListIdentifier.ProperWorkingListIdentifier),
                PipelineLookup::invoke
            )
        }
    }

    /**
     * Writes to the same store and identifier whose observeDealCount stream supplies the selected
     * id in observePipelines.
     */
    override fun selectPipeline(pipelineInfo: PipelineInfo) {
        pipelineStorage.updatePipeline(workingListProvider.workingListIdentifier as WorkingListIdentifier.ProperWorkingListIdentifier, pipelineInfo)
    }
}
