/*
 * Builds and runs the reactive state of a single visit screen, reads and soft-deletes the visit
 * through a content resolver, and routes user actions to listeners. loadVisit takes the visit
 * arguments and watches loaders for the visit row and its permissions. It derives owner, related
 * entity, user and note streams from the visit and combines them into one ModelState stream shared
 * by the presenter, the state field and the analytics and navigation subscriptions. All
 * subscriptions go into one CompositeSubscription that destroy clears; updateState and getState
 * let a caller keep and restore the latest state across loadVisit calls.
 */
package app.loaders

import android.content.ContentValues
import android.content.Context
import androidx.loader.content.Loader
import android.os.RemoteException
import query.QueryExecutor
import query.SelectionBuilder
import contentops.ContentValuesHelper
import app.reactive.filterNonNull
import rx.lang.kotlin.plusAssign
import app.reactive.shareLatest
import app.reactive.withLatest
import rx.Observable
import com.selratia.base.api.model.Visit
import com.selratia.base.ui.visits.VisitNote
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp.Model.ModelAction
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp.Model.ModelState
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitPresenter
import rx.subscriptions.CompositeSubscription
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.internal.util.ScalarSynchronousObservable
import visit.daldetor.VisitGeoDismissListener
import visit.daldetor.VisitGeoFabListener
import visit.daldetor.VisitGeoLinkListener
import visit.daldetor.VisitGeoUriListener

class DaldeTorVisitModel(
    private val presenter: DaldeTorVisitPresenter,
    private val uriSource: DaldeTorVisitArgsProvider,
    private val repository: VisitAnalyticsHolder,
    private val view: VisitGeoFabListener,
    private val editor: VisitGeoUriListener,
    private val navigator: VisitGeoLinkListener,
    private val deleter: VisitGeoDismissListener,
    private val contextHolder: VisitNotifier,
    private val router: VisitEvents
) : DaldeTorVisitMvp.Model {

    /**
     * Holds every subscription made in loadVisit so destroy can release them together.
     */
    private val disposables = CompositeSubscription()

    /**
     * Last state seen by the stream or set through updateState; loadVisit starts from it instead
     * of Loading when it is non-null.
     */
    private var state: ModelState? = null

    override fun loadVisit() {
        val visitSource = uriSource.getArgs()
        // The scalar source emits the arguments once, so switchMap builds the whole stream graph a
        // single time per loadVisit call.
        val stateObs = ScalarSynchronousObservable.create(visitSource).switchMap { args ->
            val visitObs = repository.analytics.observeLoader(1, true, UriLoader(args) as (Context) -> Loader<Any?>).map(FirstEntitySelector.INSTANCE).distinctUntilChanged().shareLatest()

            // Changes to the visit re-run the note lookup only when the extracted field differs,
            // and switchMap drops the lookup for the older value.
            val visitNoteObs = visitObs.map(VisitFieldExtractor.INSTANCE).distinctUntilChanged()
                    .switchMap(VisitNoteLookup(repository) as (Any?) -> Observable<Any?>).distinctUntilChanged()

            val ownerObs = visitObs.filterNonNull().switchMap(VisitOwnerLoader(repository) as (Any?) -> Observable<Any?>).distinctUntilChanged().shareLatest()

            val relatedEntityObs = visitObs.filterNonNull().switchMap(VisitByIdLoader(repository) as (Any?) -> Observable<Any?>)
                    .filterNonNull().switchMap(RelatedEntityLoader(repository) as (Any?) -> Observable<Any?>).distinctUntilChanged().shareLatest()

            val userObs = visitObs.filterNonNull().switchMap(VisitUserLoader(repository) as (Any?) -> Observable<Any?>).distinctUntilChanged().shareLatest()

            // Loader id 7 watches the same visit URI as loader 1 but is mapped to permissions,
            // which feed both the data list and the terminal check.
            val permissionsObs = repository.analytics.observeLoader(7, true, VisitUriLoader(0, args.visitUri) as (Context) -> Loader<Any?>)
                    .map(PermissionsCursorMapper.INSTANCE).distinctUntilChanged().shareLatest()

            // A missing visit or denied read access ends in the terminal state.
            val terminalStateObs = Observable.merge(visitObs.filter(IsVisitNull.INSTANCE as (Any?) -> Boolean), permissionsObs.filter(IsReadDenied.INSTANCE as (Any?) -> Boolean)).map {
                ModelState.VisitDeleted
            }

            // These six sources are passed in this order, and 6 matches the list size given to
            // MilaTroStateMapper; keep the order, count and mapper argument in step.
            val dataObsList: List<Observable<*>> = listOf(
                    visitObs.filterNonNull(),
                    ownerObs,
                    relatedEntityObs,
                    userObs,
                    permissionsObs,
                    visitNoteObs)

            // combineLatest emits only after all six sources have emitted at least once, while the
            // terminal branch can emit VisitDeleted at any time through the merge.
            Observable.merge(terminalStateObs,
                    Observable.combineLatest(dataObsList) { args ->
                        MilaTroStateMapper(6).invoke(args[0] as Visit, args[1] as ModelState.MilaTroDataLoaded.TalvaVioData,
                                args[2] as RelatedEntityInfo, args[3] as ModelState.MilaTroDataLoaded.User,
                                args[4] as ModelState.MilaTroDataLoaded.MilaTroPermissions, args[5] as VisitNote?)
                    })
        }.shareLatest()

        // first() ends this subscription after the first loaded state, so trackVisit is sent at
        // most once per loadVisit call.
        disposables += stateObs
                .filter { it is ModelState.MilaTroDataLoaded }.map { it as ModelState.MilaTroDataLoaded }.first().subscribe {
                    router.trackVisit(it.visitRemoteId)
                }

        val initialState = state ?: ModelState.Loading

        // startWith shows the kept or Loading state at once, and distinctUntilChanged stops a
        // restored state that equals the first loaded one from reaching the presenter twice.
        val currentStateObs = stateObs.startWith(initialState).distinctUntilChanged().shareLatest()

        // Keeping each emitted state here is what getState returns.
        disposables += currentStateObs.subscribe {
            state = it
        }

        disposables += presenter.subscribeState(currentStateObs)

        // Shared so the edit, delete and related entity subscriptions read one events source.
        val eventObs = presenter.events.shareLatest()

        // The URI is read again from the arguments provider at click time, not taken from the
        // state.
        disposables += eventObs.filter { it is ModelAction.EditVisit }.map { it as ModelAction.EditVisit }
                .subscribe { editor.onOpenUri(uriSource.getArgs().visitUri) }

        disposables += eventObs.filter { it is ModelAction.DeleteVisit }.map { it as ModelAction.DeleteVisit }
                .subscribe { deleter.onDismiss() }

        val loadedDataObs =
                stateObs
                        .filter { it is ModelState.MilaTroDataLoaded }
                        .map { it as ModelState.MilaTroDataLoaded }
                        .map { it.relatedEntityInfo }
                        .filterNonNull()
                        .distinctUntilChanged().shareLatest()

        // Each click is paired with the latest related entity info; the action's own fields are
        // discarded.
        val clickOb = eventObs.filter { it is ModelAction.GoToRelatedEntity }.map { it as ModelAction.GoToRelatedEntity }
                .withLatest(loadedDataObs) { _: ModelAction.GoToRelatedEntity, b: RelatedEntityInfo ->
                    b
                }.map {
                    // The when covers both info kinds, building a lead or a contact URI from the
                    // local id.
                    when (it) {
                        is RelatedEntityInfo.LeadInfo -> ProviderContract.LeadUris2.buildUri(it.localId)
                        is RelatedEntityInfo.ContactInfo -> ProviderContract.ContactUris.buildUri(it.localId)
                    }
                }

        disposables += clickOb.subscribe {
            navigator.onLinkClick(it)
        }
    }

    override fun updateState(state: ModelState?) {
        this.state = state
        // Pending is flagged exactly when no state is stored.
        router.setPending(state == null)
    }

    /**
     * Marks the visit as deleted by setting deleted_flag to 1 through an update on its URI, rather
     * than removing the row, then records the deletion and hides the FAB.
     */
    override fun deleteVisit() {
        val uri = uriSource.getArgs().visitUri

        val selection = SelectionBuilder()

        val values = ContentValues()
        ContentValuesHelper.putValue(values, 1, "deleted_flag")

        val contentResolver = contextHolder.context.contentResolver
        try {
            QueryExecutor(1, contentResolver).update(
                uri,
                values,
                selection.selection(),
                selection.selectionArgs())
        } catch (e: RemoteException) {
            // RemoteException is rethrown unchecked, so the tracking and FAB steps below run only
            // after a successful update.
            throw RuntimeException(
                "Unexpected exception: ", e)
        }

        router.trackDeletion()

        view.setFabVisible(false)
    }

    override fun destroy() {
        // clear unsubscribes everything but leaves the composite usable, so a later loadVisit can
        // add new subscriptions.
        disposables.clear()
    }

    override fun getState(): ModelState? = state

}
