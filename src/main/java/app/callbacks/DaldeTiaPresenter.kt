package app.callbacks

import fab.ActionsPresenter
import fab.AddAction
import app.dashboard.ItemCountRelay
import app.dashboard.ItemCountScreen
import app.list.filters.ListEventListener
import app.reactive.add
import app.reactive.pairwiseTransitions
import app.reactive.shareLatest
import app.reactive.subscribeOnMain
import com.selratia.base.ui.deals.stagescontroller.DaldeTiaControllerMvp
import com.selratia.base.ui.deals.stagescontroller.DaldeTiaControllerMvp.DaldeTiaControllerState
import com.selratia.base.ui.list.CreateEntityAction
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.Optional
import daldetia.DaldeTiaController
import daldetia.DaldeTiaView
import daldetia.PipelinesRepository
import daldetia.PipelinesWithSelected
import daldetia.StagesState
import com.selratia.base.provider.ProviderContract.PipelineCategory as StageCategory
import daldetia.StageOutcome
import daldetia.StageViewData
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Presenter that wires pipeline and stage streams from the repository to the view. start puts
 * every subscription into one CompositeSubscription and stop clears it, so the two calls are meant
 * to be paired.
 */
class DaldeTiaPresenter(
    private val view: DaldeTiaView,
    @JvmField val model: PipelinesRepository,
    private val workingListMover: StageViewContext,
    state: DaldeTiaControllerState?,
    private val addActionController: ActionsPresenter,
    private val listEvents: ListEventListener,
    private val itemCountsReporter: ItemCountRelay
) : DaldeTiaController {

    /**
     * Copies the two fields of the incoming state into a new object, so a null incoming state
     * gives both fields as null. The subscriptions below change this object, and getState returns
     * it.
     */
    private val state: DaldeTiaControllerState =
        DaldeTiaControllerState(state?.selectedStage, state?.firstNotFiltered)

    override fun getState(): DaldeTiaControllerState = state

    private val subscriptions = CompositeSubscription()

    override fun start() {
        // Only present repository values pass through. shareLatest lets the several subscribers
        // below share this one upstream.
        val stages = model.observePipelines()
            .filter { it is Optional.Present }
            .map { it as Optional.Present<PipelinesWithSelected> }
            .map { it.value }
            .shareLatest()
        val selectedPipeline = stages.map(PipelinesWithSelected::selected)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // For each selected pipeline, stages load once at once through startWith(Unit) and again
        // on every view click. The outer switchMap drops the old pipeline's stream when the
        // selection changes. The inner one drops a pending load when another click arrives.
        val currentStageObservable = selectedPipeline.switchMap { selectedPipeline ->
            view
                .observeClicks()
                .startWith(Unit)
                .switchMap { model.observeStages(selectedPipeline) }
        }.shareLatest()

        val availableStages = currentStageObservable
            .filter { it is StagesState.Available }
            .map { it as StagesState.Available }
            .map(StagesState.Available::data)
            .shareLatest()

        subscriptions add availableStages
            .subscribeOnMain { count ->
                val sum = count.sumBy { it.count }
                itemCountsReporter.report(sum, ItemCountScreen.STAGE_VIEW)
            }

        subscriptions add availableStages
            .map {
                // The label gets the count appended, so a stage named Won with count 4 shows as
                // "Won (4)".
                val stages = it.map { StageViewData(it.stageId, "${it.stageName} (${it.count})", it.stageCategory) }
                // The selected id is the first stage whose isFiltered is false. first throws
                // NoSuchElementException when the list is empty or every stage is filtered.
                StagesWithSelection(stages, it.first { stage -> !stage.isFiltered }.stageId)
            }.distinctUntilChanged()
            .doOnNext { (stages) ->
                // Forget remembered stages that are no longer part of the pipeline
                val stagesIds = stages.map { it.stageId }
                if (state.selectedStage !in stagesIds) {
                    state.selectedStage = null
                }
                if (state.firstNotFiltered !in stagesIds) {
                    state.firstNotFiltered = null
                }
            }
            .subscribeOnMain { (stages, selectedStage) ->
                view.setPipelines(ArrayList(stages))
                // The new first unfiltered stage takes over when nothing is remembered or when it
                // differs from the remembered one. Otherwise a restored selectedStage is kept.
                // Example: remembered first 10, selected 12, new first 10 keeps showing 12; a new
                // first of 11 sets both fields to 11.
                if (state.firstNotFiltered == null || selectedStage != state.firstNotFiltered) {
                    state.firstNotFiltered = selectedStage
                    state.selectedStage = selectedStage
                }
                // Nothing is shown when doOnNext cleared selectedStage while firstNotFiltered
                // still equals the new first stage.
                state.selectedStage?.let {
                    view.showPipeline(it)
                }
            }

        subscriptions add
                // Only the offline-unavailable stage state leads to the error view; other
                // non-available states are ignored here.
                currentStageObservable.filter { it is StagesState.NotAvailableOffline }
                    .map { it as StagesState.NotAvailableOffline }
                    .subscribeOnMain {
                        view.showError()
                    }

        subscriptions add view.observeSelectedPipeline()
            .distinctUntilChanged()
            .subscribeOnMain {
                // The user's choice goes back into the repository. The repository then feeds
                // observePipelines again, which changes selectedPipeline and reloads the stages.
                model.selectPipeline(it)
            }

        subscriptions add stages.subscribeOnMain {
            // With exactly one pipeline, only the progress indicator is hidden and no selector is
            // shown. Otherwise the pipeline list is shown with the current selection.
            if (it.pipelines.size == 1) {
                view.hideProgress()
            } else {
                view.showStages(it.selected.pipelineId, it.pipelines)
            }
        }

        // Only selection changes within an unchanged list of pipelines are reported
        val pipelineShanges = stages.pairwiseTransitions()
            .filter { it.previous?.pipelines == it.current.pipelines }

        subscriptions add pipelineShanges.subscribe {
            val oldIdentifier = it.previous
            val newIdentifier = it.current as PipelinesWithSelected
            if (oldIdentifier != null) {
                val fromPipeline = oldIdentifier.selected
                val toPipeline = newIdentifier.selected

                // The event is sent only for a ProperWorkingListIdentifier, because it carries
                // that identifier's id.
                val identifier = workingListMover.workingList
                if (identifier is WorkingListIdentifier.ProperWorkingListIdentifier) {
                    workingListMover.interactions.buildActivityUiReport(
                        workingListMover.activity,
                        PipelineChangedEvent(
                            identifier.id,
                            fromPipeline.pipelineId,
                            toPipeline.pipelineId
                        )
                    )
                }
            }
        }

        // Pairs consecutive clicked positions. The first click has no previous value, so it is not
        // reported.
        val stageChanges = view.observeClickedPosition()
            .pairwiseTransitions()

        subscriptions add stageChanges.subscribe {
            val oldStageCount = it.previous
            val newStageCount = it.current as Int

            if (oldStageCount != null) {
                (workingListMover.workingList as? WorkingListIdentifier.ProperWorkingListIdentifier)?.also {
                    workingListMover.interactions.buildActivityUiReport(
                        workingListMover.activity,
                        StageChangedEvent(oldStageCount, newStageCount, it.id)
                    )
                }
            }
        }

        subscriptions add
                // The position indexes into the latest available stage list. withLatestFrom drops
                // positions that arrive before any stage list exists. An index outside the list
                // throws.
                view.observeSelectedPosition()
                    .distinctUntilChanged()
                    .withLatestFrom(availableStages) { index, stages -> stages[index] }
                    .subscribeOnMain { stage ->
                        state.selectedStage = stage.stageId
                        view.setListener(
                            when (stage.stageCategory) {
                                StageCategory.INCOMING -> StageOutcome.DEFAULT
                                StageCategory.IN_PROGRESS -> StageOutcome.DEFAULT
                                StageCategory.UNQUALIFIED -> StageOutcome.UNQUALIFIED
                                StageCategory.WON -> StageOutcome.WON
                                StageCategory.LOST -> StageOutcome.LOST
                            }
                        )
                    }

        // The add button shows only when the selected pipeline allows creating deals.
        // distinctUntilChanged skips repeated calls for the same flag.
        subscriptions add stages
            .map { it.selected.creatingDealsAllowed }.distinctUntilChanged()
            .subscribeOnMain {
                if (it) {
                    addActionController.showOnly(AddAction.ADD)
                } else {
                    addActionController.hideAll()
                }
            }

        subscriptions add
                // switchMap subscribes to observeFabs again each time fabSubject emits. Each ADD
                // click is paired with the currently selected pipeline to start creating a deal.
                addActionController.fabSubject.switchMap { addActionController.observeFabs() }
                    .filter { it == AddAction.ADD }
                    .withLatestFrom(stages.map { it.selected }) { _, pipeline -> pipeline }
                    .subscribeOnMain {
                        listEvents.setActivityResultListener(CreateEntityAction.CreateDeal(it))
                    }
    }

    override fun stop() {
        // clear unsubscribes everything but keeps the composite usable, so start can run again
        // after stop.
        subscriptions.clear()
    }

    /**
     * Value equality lets distinctUntilChanged skip pushing stages to the view when the labels and
     * the selected id are unchanged.
     */
    data class StagesWithSelection(val stages: List<StageViewData>, val selected: Long)
}
