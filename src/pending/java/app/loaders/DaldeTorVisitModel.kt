package app.loaders

import android.content.ContentValues
import android.os.RemoteException
import query.QueryExecutor
import query.SelectionBuilder
import app.content.putValue
import app.reactive.filterNonNull
import rx.lang.kotlin.plusAssign
import app.reactive.shareLatest
import app.reactive.zipWithLatestFrom
import rx.Observable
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
    private val repository: Repository,
    private val view: VisitGeoFabListener,
    private val editor: VisitGeoUriListener,
    private val navigator: VisitGeoLinkListener,
    private val deleter: VisitGeoDismissListener,
    private val contextHolder: VisitNotifier,
    private val router: VisitEvents
) : DaldeTorVisitMvp.Model {

    private val disposables = CompositeSubscription()

    private var state: ModelState? = null

    /**
     * Each call adds a fresh set of subscriptions to the same container without clearing earlier
     * ones; destroy releases all of them together.
     */
    override fun loadVisit() {
        val visitSource = uriSource.getArgs()
        val liftOperator = OperatorDistinctUntilChanged.instance()
        val stateObs = ScalarSynchronousObservable.create(visitSource).switchMap { args ->
            val visitObs = repository.analytics.query(1, true, UriLoader(args)).w(FirstEntitySelector).v(liftOperator).shareLatest()

            val visitNoteObs = visitObs.w(VisitFieldExtractor).v(liftOperator)
                    .N(VisitNoteLoader(repository)).v(liftOperator)

            val ownerObs = visitObs.filterNonNull().N(VisitOwnerLoader(repository)).v(liftOperator).shareLatest()

            val relatedEntityObs = visitObs.filterNonNull().N(RelatedUriLoader(repository))
                    .filterNonNull().N(RelatedEntityLoader(repository)).v(liftOperator).shareLatest()

            val userObs = visitObs.filterNonNull().N(VisitUserLoader(repository)).v(liftOperator).shareLatest()

            // The permissions query targets args.visitUri directly rather than the loaded visit,
            // so it runs even when the visit row is missing.
            val permissionsObs = repository.analytics.query(7, true, VisitUriLoader(0, args.visitUri))
                    .w(PermissionsCursorMapper).v(liftOperator).shareLatest()

            // A missing visit or denied read access ends in the terminal state.
            val terminalStateObs = Observable.merge(visitObs.q(IsVisitNull), permissionsObs.q(IsReadDenied)).map {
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

            Observable.merge(terminalStateObs,
                    Observable.combineLatest(dataObsList, MilaTroStateMapper(6)))
        }.shareLatest()

        disposables += stateObs
                .q { it is ModelState.MilaTroDataLoaded }.w { it as ModelState.MilaTroDataLoaded }.O().K {
                    router.trackVisit(it.visitRemoteId)
                }

        // A state stored through updateState is reused, so a reload starts from it; Loading is
        // used only when nothing has been stored.
        val initialState = state ?: ModelState.Loading

        val currentStateObs = stateObs.H(initialState).v(liftOperator).shareLatest()

        disposables += currentStateObs.K {
            state = it
        }

        disposables += presenter.subscribeState(currentStateObs)

        val eventObs = presenter.events.shareLatest()

        // The visit URI is read from the args again when the edit event arrives, not captured at
        // load time.
        disposables += eventObs.q { it is ModelAction.EditVisit }.w { it as ModelAction.EditVisit }
                .K { editor.onOpenUri(uriSource.getArgs().visitUri) }

        disposables += eventObs.q { it is ModelAction.DeleteVisit }.w { it as ModelAction.DeleteVisit }
                .K { deleter.onDismiss() }

        val loadedDataObs =
                stateObs
                        .q { it is ModelState.MilaTroDataLoaded }
                        .w { it as ModelState.MilaTroDataLoaded }
                        .w { it.relatedEntityInfo }
                        .filterNonNull()
                        .v(liftOperator).shareLatest()

        // A related-entity click uses only the related entity info from a loaded state; states
        // whose info is null never reach this pairing.
        val clickOb = eventObs.q { it is ModelAction.GoToRelatedEntity }.w { it as ModelAction.GoToRelatedEntity }
                .zipWithLatestFrom(loadedDataObs) { _: ModelAction.GoToRelatedEntity, b: RelatedEntityInfo ->
                    b
                }.w {
                    // Leads and contacts build their link from localId through different URI
                    // builders.
                    when (it) {
                        is RelatedEntityInfo.LeadInfo -> ProviderContract.LeadUris2.buildUri(it.localId)
                        is RelatedEntityInfo.ContactInfo -> ProviderContract.ContactUris.buildUri(it.localId)
                    }
                }

        disposables += clickOb.K {
            navigator.onLinkClick(it)
        }
    }

    override fun updateState(state: ModelState?) {
        this.state = state
        // Pending is reported exactly when no state was handed over.
        router.setPending(state == null)
    }

    override fun deleteVisit() {
        val uri = uriSource.getArgs().visitUri

        // The builder gets no clauses, so the update is scoped only by the visit URI.
        val selection = SelectionBuilder()

        val values = ContentValues()
        // Deletion sets a flag column on the visit row instead of removing the row.
        values.putValue(1, "deleted_flag")

        val contentResolver = contextHolder.context.contentResolver
        try {
            QueryExecutor(1, contentResolver).update(
                uri,
                values,
                selection.selection(),
                selection.selectionArgs())
        } catch (e: RemoteException) {
            // RemoteException is checked, so it is rethrown unchecked because deleteVisit declares
            // no checked exception.
            throw RuntimeException(
                "Unexpected exception: ", e)
        }

        // Tracking and hiding the FAB happen only after the update returns without throwing.
        router.trackDeletion()

        view.setFabVisible(false)
    }

    override fun destroy() {
        // Disposing stops state delivery to the presenter, event handling and visit tracking at
        // once.
        disposables.clear()
    }

    override fun getState(): ModelState? = state

}
