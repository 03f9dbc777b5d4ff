/*
 * Dagger module that wires the deal stages controller for one fragment. It exposes that fragment,
 * its child fragment manager and an optional initial controller state, all passed in at
 * construction. It also binds concrete classes to the interfaces that consumers inject. Most
 * methods just return their argument as the interface type, but a few build objects: a
 * ListCombiner from the counts loader factory and the list transformer, a logging wrapper around
 * the response cache, a fetcher for the current list definition and a deal filter mapper. Some
 * bindings feed others here: the WorkingListSource binding supplies the identifier for the
 * definition fetcher, and the ListTransformer binding becomes the combiner's data fetcher.
 */
package com.selratia.base.ui.deals.stagescontroller

import app.analytics.GatheringReporter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selratia.base.ui.list.ListActivityLauncher
import com.selratia.base.ui.working.WorkingListIdentifier
import dagger.Module
import dagger.Provides
import app.lambdas.WorkingListSource as CurrentDataSetSpecProvider
import app.lambdas.DraftAwareWorkingListSource
import app.almetec.NearbyFilterResolver as LocationQuadeNexTweaker
import app.almetec.ModelMapper
import daldetia.DaldeTiaController
import daldetia.DaldeTiaView
import daldetia.PipelinesRepository
import app.working.DraftRestoreModeFactory
import app.working.WorkingListRepository
import app.filters.FilterableModel
import app.hybrid2.RemoteItemSource
import app.hybrid2.FilterResultMapper
import app.hybrid2.ListCombiner
import app.hybrid2.ListTransformer
import app.hybrid2.RemoteSource
import app.hybrid2.ResponseSource
import app.hybrid2.CentersRepository as StageLocationModel
import app.list.filters.ActivityResultParser
import app.list.filters.ContactIntentParser
import app.list.filters.ListEventListener
import app.list.filters.SharedInstance as ListUriIntentParser
import app.list.filters.WorkingListFetcherFactory
import app.melvirio.PipelineIdsRepository as PipelineIdFetcher
import app.melvirio.ReadOnlyPipelineIdsSource
import app.melvirio.VisiblePipelinesRepository as VisiblePipelinesFetcher
import app.melvirio.VisiblePipelinesSource
import app.callbacks.DaldeTiaPresenter
import app.today.widget.CachedResponseStore
import app.today.widget.InteractionLoggingCache
import app.today.widget.HybridTodayWidgetStore as PipelineListCombinedStorage
import app.dataset.QuadeNexStateFetcher
import app.adapters2.DaldeTiaFragment
import stagespager.DaldeTiaPagerView
import stagelists.GenericListFragmentProvider
import app.adapters2.StageFragmentFactory
import app.deals.stages.DealCounts
import app.deals.stages.DealStageStore
import app.deals.stages.FiltersProvider
import app.deals.stages.PipelinePresenter as PipelineSelectionModel
import app.deals.stages.PipelineStageStore
import app.deals.stages.TeldeRenProvider
import app.deals.stages.StageCountsProvider as SmartListStageModel
import app.deals.stages.DealCountsLoaderFactory
import app.deals.stages.StageSummaryRequest
import app.deals.stages.StageSummaryStore
import app.deals.stages.StagesSummary
import app.deals.stages.WorkingListSource
import app.deals.stages.WorkingListStageStore
import app.filtering3.FragmentWorkingListProvider

/**
 * Built per fragment; provideFragment and providesState hand out the two constructor values
 * unchanged.
 */
@Module
class DealSmartListStagesControllerModule(private val fragment: DaldeTiaFragment, private val initState: DaldeTiaControllerMvp.DaldeTiaControllerState?) {
    /**
     * Like most methods here, this returns its argument typed as the interface. None are scoped,
     * so Dagger calls them again for every injection.
     */
    @Provides
    fun provideApiClient(apiClient: RemoteItemSource<DealCounts>): ResponseSource<DealCounts> {
        return apiClient
    }

    @Provides
    fun provideAsyncQuadeNexTweaker(locationQuadeNexTweaker: LocationQuadeNexTweaker): ModelMapper {
        return locationQuadeNexTweaker
    }

    /**
     * This ListTransformer is the one that provideHybridModel passes to the combiner as its data
     * fetcher.
     */
    @Provides
    fun provideDataFetcher(fetcher: StageLocationModel<DealCounts>): ListTransformer<DealCounts> {
        return fetcher
    }

    @Provides
    fun provideDealListFragmentProvider(genericListFragmentProvider: GenericListFragmentProvider): StageFragmentFactory {
        return genericListFragmentProvider
    }

    @Provides
    fun provideDealPipelineIdsFetcher(fetcher: PipelineIdFetcher): ReadOnlyPipelineIdsSource {
        return fetcher
    }

    @Provides
    fun provideFragment(): Fragment {
        return fragment
    }

    /**
     * The fragment's child manager, so fragments added through it are nested inside this fragment
     * rather than in the activity.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager {
        return fragment.childFragmentManager
    }

    /**
     * The loader factory is cast to the combiner's adapter type. It must implement
     * ListCombiner.Adapter2 with these three type arguments, or the cast throws ClassCastException
     * when this is provided.
     */
    @Provides
    fun provideHybridModel(adapter: DealCountsLoaderFactory, dataFetcher: ListTransformer<DealCounts>): ListCombiner<StageSummaryRequest, DealCounts, StagesSummary> {
        return ListCombiner<StageSummaryRequest, DealCounts, StagesSummary>(adapter as ListCombiner.Adapter2<StageSummaryRequest, DealCounts, StagesSummary>, dataFetcher)
    }

    /**
     * Wraps the combined store so that cache access goes through InteractionLoggingCache together
     * with the analytics reporter.
     */
    @Provides
    fun provideHybridResponseCache(cache: PipelineListCombinedStorage, interactions: GatheringReporter): CachedResponseStore {
        return InteractionLoggingCache(cache, interactions)
    }

    @Provides
    fun provideLocalDataFetcher(localDataFetcher: SmartListStageModel): RemoteSource<DealCounts> {
        return localDataFetcher
    }

    @Provides
    fun provideModel(model: PipelineSelectionModel): PipelinesRepository {
        return model
    }

    @Provides
    fun providePipelinesFetcher(fetcher: VisiblePipelinesFetcher): VisiblePipelinesSource {
        return fetcher
    }

    @Provides
    fun providePresenter(presenter: DaldeTiaPresenter): DaldeTiaController {
        return presenter
    }

    @Provides
    fun provideSelectedListsIdentifiersPipelineStorer(store: DealStageStore): StageSummaryStore {
        return store
    }

    /**
     * The identifier comes from the WorkingListSource bound in
     * provideWorkingListIdentifierProvider. Only a ProperWorkingListIdentifier passes the cast;
     * any other kind throws ClassCastException.
     */
    @Provides
    fun provideSmartListDefinitionFetcher(fetcherFactory: WorkingListFetcherFactory, identifierProvider: WorkingListSource): QuadeNexStateFetcher {
        val properWorkingListIdentifier = identifierProvider.getWorkingListIdentifier() as WorkingListIdentifier.ProperWorkingListIdentifier
        return fetcherFactory.createFetcher(properWorkingListIdentifier)
    }

    @Provides
    fun provideSupportedFiltersFetcher(): FilterResultMapper<DealCounts> {
        // Builds a new mapper limited to the DEAL model on each injection.
        return FilterResultMapper(FilterableModel.DEAL)
    }

    @Provides
    fun provideView(view: DaldeTiaPagerView): DaldeTiaView {
        return view
    }

    @Provides
    fun provideWorkingListIdentifierProvider(baseWorkingListIdentifierProvider: FragmentWorkingListProvider): WorkingListSource {
        return baseWorkingListIdentifierProvider
    }

    @Provides
    fun provideWorkingListSelectedPipelineStore(store: PipelineStageStore): WorkingListStageStore {
        return store
    }

    @Provides
    fun providesActivityResultParser(navigator: ListActivityLauncher): ActivityResultParser {
        return navigator
    }

    @Provides
    fun providesContactItemIntentParser(): ContactIntentParser {
        // Hands out the shared instance rather than creating a parser.
        return ContactIntentParser.instance
    }

    @Provides
    fun providesCurrentQuadeNexProvider(provider: DraftAwareWorkingListSource): CurrentDataSetSpecProvider {
        // Consumers asking for the current list source get the draft-aware implementation.
        return provider
    }

    @Provides
    fun providesFilterProvider(smartListFiltersProvider: TeldeRenProvider): FiltersProvider {
        return smartListFiltersProvider
    }

    @Provides
    fun providesHybridUriItemIntentParser(): ListUriIntentParser {
        // Same as the contact parser: the shared instance, not a new one.
        return ListUriIntentParser.instance
    }

    @Provides
    fun providesIsInDraftRestoreMode(isInDraftRestoreMode: DraftRestoreModeFactory): WorkingListRepository {
        return isInDraftRestoreMode
    }

    @Provides
    fun providesNavigator(navigator: ListActivityLauncher): ListEventListener {
        return navigator
    }

    @Provides
    fun providesState(): DaldeTiaControllerMvp.DaldeTiaControllerState? {
        // The state given at construction, which may be null; consumers must handle null.
        return initState
    }
}
