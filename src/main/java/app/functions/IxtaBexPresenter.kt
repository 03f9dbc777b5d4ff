/*
 * Drives a screen of working-list cards for one entity type: start builds Rx streams from the
 * view's cards, the name filter text, dialog events and sync availability, and routes the results
 * to the view, the navigator and the action handler. The repository is built lazily on the first
 * start and reused afterwards. Every subscription made in start goes into one
 * CompositeSubscription that stop clears, so start and stop must alternate, or each extra start
 * adds a second set of subscribers. Card lists, filter text and dialog events pass through
 * shareLatest before several streams subscribe to them.
 */
package app.functions

import app.hybrid2.WorkingNavigation
import namefilter.NameFilterComponent as NameFilterView
import app.lambdas.IdentifierStore
import rx.lang.kotlin.addTo
import app.reactive.withLatest
import app.reactive.debounce
import app.reactive.shareLatest
import app.reactive.subscribeOnMain
import app.working.representation.EntityTypeProvider
import app.sollevio.WorkingListModels
import app.sollevio.WorkingListStore
import app.ixtabex.ui.FuxPresenter
import app.ixtabex.ui.IxtaBexActionDispatcher
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.WorkingList
import com.selratia.base.sync.SyncAvailability
import com.selratia.base.ui.working.WorkingListIdentifierKt
import app.ixtabex.state.WorkingListDialogAction as CenterManageAction
import app.ixtabex.state.IxtaBexLifecycle
import app.ixtabex.state.IxtaBexRepository
import app.ixtabex.state.IxtaBexView
import app.ixtabex.state.WorkingListData
import app.ixtabex.state.WorkingCardExtensionsKt
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Most constructor arguments are kept as fields for the streams built in start, while
 * workingListModels and entityTypeProvider are read only during construction or by the lazy
 * repository.
 */
class IxtaBexPresenter(
    private val ixtaBexView: IxtaBexView,
    workingListModels: WorkingListModels,
    private val navigator: WorkingNavigation,
    private val itemFactory: ViewStateFactory,
    @JvmField val workingListStore: IdentifierStore,
    private val loader: NameFilterView,
    private val ixtaBexDialogHandler: IxtaBexActionDispatcher,
    private val firstSyncCompletionObserver: SyncAvailability,
    private val workingListFactory: EmptyStateMessageProvider,
    entityTypeProvider: EntityTypeProvider,
    private val disposables: FuxPresenter,
    private val actionHandler: IxtaBexActions
) : IxtaBexLifecycle {

    /**
     * refresh and destroy only show or hide the name filter component and leave the subscriptions
     * alone.
     */
    override fun refresh() {
        loader.show()
    }

    override fun destroy() {
        loader.hide()
    }

    /**
     * Read once at construction, this value both chooses the model for the repository and keys the
     * identifier stored on a card tap.
     */
    @JvmField val entityType: EntityType = entityTypeProvider.entityType
    private val subscriptions = CompositeSubscription()

    /**
     * The when is used as an expression, so it must cover every EntityType value, and a new value
     * needs its own branch before this compiles.
     */
    private val managerLazy = lazy<IxtaBexRepository> {
        WorkingListStore(
            entityType,
            when (entityType) {
                EntityType.LEAD -> workingListModels.leadsModel
                EntityType.CONTACT -> workingListModels.contactsModel
                EntityType.DEAL -> workingListModels.dealsModel
            }.get(),
            workingListModels.provider
        )
    }

    override fun start() {
        loader.start()
        val repository = managerLazy.value
        // Each emitted card list is mapped to working lists before the repository turns them into
        // WorkingListData.
        val cardSelections = repository.toWorkingListData(
            ixtaBexView.getCards().map { cards -> cards.map { WorkingCardExtensionsKt.getWorkingList(it) } }
        ).shareLatest()
        // The filter's search level follows the number of lists, not the number that match the
        // filter.
        cardSelections.subscribeOnMain {
            loader.setSearchLevel(it.size)
        }.addTo(subscriptions)

        val dataDeliverer = loader.getFilterByNameText()
            .map { it.trim() }
            .shareLatest()

        // Search reports use the trimmed text, so typing "ab " after "ab" yields "ab" twice and
        // distinctUntilChanged drops the repeat, and clearing the field sends nothing.
        dataDeliverer.distinctUntilChanged().filter { it.length > 0 }.debounce(after = 1000, onScheduler = Schedulers.computation()).subscribe { actionHandler.onSearch(it) }.addTo(subscriptions)

        // An empty filter keeps every list, since contains with an empty string is always true,
        // and the match ignores case.
        val selectedText = Observable.combineLatest(cardSelections, dataDeliverer) { lists, text -> lists.filter { matchesName(it.workingList, text) } }.shareLatest()

        // Loading is shown whenever the trimmed filter text is not blank.
        dataDeliverer.map { it.isNotBlank() }.observeOn(AndroidSchedulers.mainThread()).subscribe { ixtaBexView.setLoading(it) }.addTo(subscriptions)

        // The count excludes drafts but includes unsupported lists that match the filter.
        val searchCount = selectedText.countMatching { !it.workingList.isDraft }
        searchCount.observeOn(AndroidSchedulers.mainThread()).subscribe { ixtaBexView.showCount(it) }.addTo(subscriptions)

        // The first list after ordering is the one treated as currently selected
        val allListSelected = cardSelections
            .map { WorkingListIndexer(this).invoke(it) as List<WorkingListData> }
            .map { it.firstOrNull() }
            .shareLatest()

        // Shown cards are the active lists that match the filter, in indexer order.
        val activeLists = selectedText.map { WorkingListPredicate.FILTER_ACTIVE.invoke(it) as List<WorkingListData> }
        val selectedLists = activeLists.map { WorkingListIndexer(this).invoke(it) as List<WorkingListData> }

        // The selected list comes from the unfiltered ordering, so a card can be marked selected
        // even when the filter hides it, and it is null when there are no lists.
        val cardStates = Observable.combineLatest(selectedLists, allListSelected) { lists, selected ->
            lists.map { itemFactory.create(it, selected?.workingList) }
        }.observeOn(AndroidSchedulers.mainThread())

        cardStates.subscribe {
            ixtaBexView.hideLoading()
            ixtaBexView.showCards(it)
        }.addTo(subscriptions)

        // Fires once per card tap, paired with the latest store selection. Taps that arrive before
        // any store selection are dropped, and a later store change alone does not fire.
        ixtaBexView.getCardSelections().withLatest(allListSelected) { card, selected -> WorkingCardExtensionsKt.getWorkingList(card) to selected?.workingList }.subscribe { (workingList, selectedListFromStore) ->
            if (workingList != selectedListFromStore) {
                // onListClicked runs only when the tapped list differs from the current selection,
                // but the identifier is stored and navigation happens on every tap.
                actionHandler.onListClicked(workingList, selectedListFromStore)
            }
            workingListStore.addIdentifier(entityType, WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList))
            navigator.openWorking()
        }.addTo(subscriptions)

        // This stream opens the action dialog for the card and does not change the selection.
        ixtaBexView.selectedCard.subscribe { ixtaBexDialogHandler.showActionDialog(WorkingCardExtensionsKt.getWorkingList(it)) }.addTo(subscriptions)

        val dialogEvents = ixtaBexDialogHandler.actionEvents.shareLatest()
        // A cancelled deletion is reported as an edit of that list, and a dismissal does nothing.
        dialogEvents.subscribe {
            when (it) {
                is CenterManageAction.DeleteWorkingListConfirmed -> actionHandler.onDeleteList(it.workingListInfo)
                is CenterManageAction.DeleteWorkingListCancelled -> actionHandler.onEditList(it.workingListInfo)
                CenterManageAction.DeleteWorkingListDismissed.INSTANCE -> {}
            }
        }.addTo(subscriptions)

        // Resolves the confirmed deletion against the lists currently shown
        dialogEvents.filter { it is CenterManageAction.DeleteWorkingListConfirmed }
            .map { it as CenterManageAction.DeleteWorkingListConfirmed }
            .withLatest(cardSelections) { action, lists -> lists.firstOrNull { it.workingList == action.workingListInfo }?.workingList }
            .subscribe {
                // A null result means the confirmed list is not among the current lists, and then
                // no selection is made.
                it?.let { repository.selectWorkingList(it) }
            }.addTo(subscriptions)

        // Each create action reports the creation first, then opens the editor with the
        // repository's identifier for this entity type.
        ixtaBexView.getActions().subscribe {
            actionHandler.onCreateList()
            val identifier = repository.getWorkingListIdentifier(entityType)
            navigator.openObleTor(identifier)
        }.addTo(subscriptions)

        // Drafts are removed before the total and supported counts are taken.
        val allListsCount = cardSelections.map { lists -> lists.filter { !it.workingList.isDraft } }.shareLatest()
        val isSupported: (WorkingListData) -> Boolean = { it.workingList.isSupported }

        // distinctUntilChanged here compares whole EmptyStateFactoryData values, so any change in
        // the five inputs passes through to the state rules.
        Observable.combineLatest(
            allListsCount.countMatching(),
            allListsCount.countMatching(isSupported),
            selectedText.countMatching(isSupported),
            dataDeliverer,
            firstSyncCompletionObserver.observeSyncEnabled(),
            ::EmptyStateFactoryData
        )
            .distinctUntilChanged()
            .map { data ->
                when {
                    // With all=0, supported=0 and sync completed the result is NoLists; all=3 with
                    // supported=0 gives NoSupportedLists; supported=0 before sync gives FirstSync
                    // whatever all is; supported=2 with filtered=0 gives NoListsMatchingFilter
                    // carrying the text.
                    data.allSolleVioCount == 0 && data.supportedSolleVioCount == 0 && data.wasFirstSyncCompleted -> EmptyState.NoLists.instance
                    data.allSolleVioCount != 0 && data.supportedSolleVioCount == 0 && data.wasFirstSyncCompleted -> EmptyState.NoSupportedLists.instance
                    data.supportedSolleVioCount == 0 && !data.wasFirstSyncCompleted -> EmptyState.FirstSync.instance
                    data.supportedSolleVioCount != 0 && data.filteredSolleVioCount == 0 -> EmptyState.NoListsMatchingFilter(data.filterByNameText)
                    else -> EmptyState.NoEmptyState.instance
                }
            }
            .distinctUntilChanged()
            .map { workingListFactory.getMessage(it, entityType) }
            .subscribeOnMain {
                // A null message from the provider shows the plain empty state rather than a text.
                if (it == null) {
                    ixtaBexView.showEmptyState()
                } else {
                    ixtaBexView.showMessage(it)
                }
            }.addTo(subscriptions)

        disposables.showFux()
    }


    /**
     * clear, unlike unsubscribe, leaves the CompositeSubscription usable, so a later start can add
     * new subscriptions to it.
     */
    override fun stop() {
        subscriptions.clear()
        loader.stop()
    }

    private fun matchesName(workingList: WorkingList, text: String): Boolean = workingList.name.contains(text, true)

    // Counts the items matching the predicate, or all items when there is none
    private fun Observable<List<WorkingListData>>.countMatching(predicate: ((WorkingListData) -> Boolean)? = null): Observable<Int> =
        map { list -> if (predicate != null) list.count(predicate) else list.size }
}
