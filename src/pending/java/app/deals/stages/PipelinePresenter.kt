package app.deals.stages

import bn.isForEntity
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

/**
 * Implements PipelinesRepository by combining visible pipelines, the selected stage filter, and
 * the stored pipeline selection for the current working list.
 */
class PipelinePresenter(
    private val pipelineSource: VisiblePipelinesSource,
    private val filtersHolder: PipelineHolder<FilterRepository>,
    private val filters: FilterRepository,
    private val dealsHolder: PipelineHolder<ListCombiner>,
    private val pipelineStorage: WorkingListStageStore,
    private val workingListProvider: WorkingListSource,
    private val networkInfoProvider: ConnectivityMonitor,
    private val accountPreferences: SessionPreferences,
) : PipelinesRepository {

    override fun observeStages(pipeline: PipelineInfo): Observable<StagesState> {
        return filters.getFilters()
            .N { selectedFilters ->
                // Deal stage summaries are not fetched while offline.
                if (selectedFilters.isForEntity(FilterableModel.DEAL) && !networkInfoProvider.isOnline) {
                    ScalarSynchronousObservable.create<StagesState>(StagesState.Loading.INSTANCE)
                } else {
                    // The same single-request list is passed as both inputs to combineLists.
                    val stageSummary = dealsHolder.value.combineLists(
                        ScalarSynchronousObservable.create(listOf(StageSummaryRequest(pipeline, selectedFilters))),
                        ScalarSynchronousObservable.create(listOf(StageSummaryRequest(pipeline, selectedFilters)))
                    )
                    stageSummary
                        .w(FilterSource.sessionSupplier)
                        .w(StageItemsMapper(pipeline))
                        .w(ListToSuccessMapper.INSTANCE)
                }
            }
    }

    override fun observePipelines(): Observable<Optional<PipelinesWithSelected>> {
        return Observable.combineLatest(
            pipelineSource.observeVisiblePipelines(),
            filtersHolder.value.filters.w(FilterSource(filtersHolder)).v(OperatorDistinctUntilChanged.instance())
        ) { visiblePipelines, filtersIds: Set<Long> ->
            visiblePipelines.syncedVisiblePipelines.map { pipeline ->
                PipelineInfo(
                    pipeline.localId, pipeline.name,
                    pipeline.stages.map { stage ->
                        // A stage is filtered out when a filter is set and does not include it.
                        StageData(
                            stage.localId, stage.name, stage.type,
                            filtersIds.isNotEmpty() && !filtersIds.contains(stage.localId)
                        )
                    }, !visiblePipelines.readOnlyPipelineIds.contains(pipeline.remoteId) && accountPreferences.hasPermission(PermissionItemType.DEALS)
                )
            }
        }.map { pipelines ->
            fromNullable(pipelines.filter { pipeline -> pipeline.stages.any { !it.isFilteredOut } }.takeIf { it.isNotEmpty() })
        }.let { pipelines ->
            Observable.combineLatest(
                pipelines,
                pipelineStorage.observeDealCount(workingListProvider.workingListIdentifier as WorkingListIdentifier.ProperWorkingListIdentifier),
                PipelineLookup
            )
        }
    }

    /**
     * Stores the chosen pipeline for the current working list; the same cast as observePipelines
     * applies.
     */
    override fun selectPipeline(pipelineInfo: PipelineInfo) {
        pipelineStorage.updatePipeline(workingListProvider.workingListIdentifier as WorkingListIdentifier.ProperWorkingListIdentifier, pipelineInfo)
    }
}
