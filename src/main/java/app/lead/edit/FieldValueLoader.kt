/*
 * Supplies the lead edit form with each field's stored value and a reactive stream of extras for
 * that field. getValue only reads the passed data map, while observeField builds a different Rx
 * pipeline per field: company name suggestions from a background lookup, status items from the
 * cached positioned items, and source and unqualified reason lists re-queried whenever their
 * content URIs change. Owner combines the owner's user data with a transfer-permission check
 * chosen by the form's action, and custom fields read the repository's lead fields stream. Most of
 * these pipelines drop repeated values with distinctUntilChanged before mapping, and grouped
 * events are rejected with IllegalArgumentException in both methods.
 */
package app.lead.edit

import android.content.Context
import app.background.TaskCallable
import app.reactive.ContentUriObserverFactory.createUriQuery
import app.mapcluster.DelegatingCallback
import app.reactive.ContentUriObserver
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.things.common.IntegrationUserLoader
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction
import com.selratia.base.ui.things.edit.model.CustomFieldExtras
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FieldValueProvider
import com.selratia.base.ui.things.edit.model.FieldValueStore
import com.selratia.base.ui.things.lead.conversion.UserDataSource
import com.selratia.base.util.CachedValues
import galsara.GalsaRaAction
import galsara.GalsaRaEvent
import kotlin.NoWhenBranchMatchedException

/**
 * Implements the provider keyed by GalsaRaEvent; observeField passes this loader itself into
 * ConvertedAddressLookup and LeadSaveHandler.
 */
class FieldValueLoader(
    val lookupSource: ResolverHolder,
    val listSource: SubjectContextHolder,
    val longValueRepository: UserDataSource,
    @JvmField val fieldRepository: LeadEditorDependencies,
    val booleanSource: TransferPermissionChecker,
    @JvmField val unavailableFieldRelatedObjects: FieldValueStore<GalsaRaEvent>,
    val pendingValues: LeadRepository,
    val contactSource: SubjectResolverHolder,
    @JvmField val commonRepository: IntegrationUserLoader,
    @JvmField val context: Context
) : FieldValueProvider<GalsaRaEvent> {

    /**
     * Plain fields return their stored value, or Unit when nothing is stored; Status, Source and
     * custom fields never return a stored value here.
     */
    override fun getValue(localId: GalsaRaEvent, data: Map<GalsaRaEvent, FieldValue>): Any? {
        // Example: FirstName with no entry in data yields Unit rather than null; a GroupedEvent
        // throws IllegalArgumentException carrying its toString, and any event matched by no
        // branch throws NoWhenBranchMatchedException.
        return if (localId == GalsaRaEvent.FirstName || localId == GalsaRaEvent.LastName || localId == GalsaRaEvent.CompanyName || localId == GalsaRaEvent.Title || localId == GalsaRaEvent.Phone || localId == GalsaRaEvent.Mobile || localId == GalsaRaEvent.DontLogCalls || localId == GalsaRaEvent.Email || localId == GalsaRaEvent.Website || localId == GalsaRaEvent.Skype || localId == GalsaRaEvent.Fax || localId == GalsaRaEvent.Location || localId == GalsaRaEvent.Description || localId == GalsaRaEvent.Owner || localId == GalsaRaEvent.UnqualifiedReason || localId == GalsaRaEvent.LinkedIn || localId == GalsaRaEvent.Twitter || localId == GalsaRaEvent.Facebook || localId == GalsaRaEvent.Tags || localId == GalsaRaEvent.City || localId == GalsaRaEvent.Street || localId == GalsaRaEvent.Zip || localId == GalsaRaEvent.Country || localId == GalsaRaEvent.Region || localId == GalsaRaEvent.Industry || localId == GalsaRaEvent.FieldsMode) data[localId] ?: Unit else if (localId == GalsaRaEvent.Status || localId == GalsaRaEvent.Source || localId is GalsaRaEvent.CustomFieldEvent) Unit else if (localId is GalsaRaEvent.GroupedEvent) throw IllegalArgumentException(localId.toString()) else throw NoWhenBranchMatchedException()
    }

    /**
     * Every branch produces some rx.Observable, and the whole if-chain is cast unchecked to
     * Observable<CustomFieldExtras> at the end.
     */
    override fun observeField(localId: GalsaRaEvent, data: Map<GalsaRaEvent, FieldValue>): rx.Observable<CustomFieldExtras> {
        // CompanyName is missing from this list, unlike in getValue, because it gets its own suggestion
        // stream below.
        return (if (localId == GalsaRaEvent.FirstName || localId == GalsaRaEvent.LastName || localId == GalsaRaEvent.Title || localId == GalsaRaEvent.Phone || localId == GalsaRaEvent.Mobile || localId == GalsaRaEvent.DontLogCalls || localId == GalsaRaEvent.Email || localId == GalsaRaEvent.Website || localId == GalsaRaEvent.Skype || localId == GalsaRaEvent.Fax || localId == GalsaRaEvent.Location || localId == GalsaRaEvent.Description || localId == GalsaRaEvent.LinkedIn || localId == GalsaRaEvent.Twitter || localId == GalsaRaEvent.Facebook || localId == GalsaRaEvent.Tags || localId == GalsaRaEvent.City || localId == GalsaRaEvent.Street || localId == GalsaRaEvent.Zip || localId == GalsaRaEvent.Country || localId == GalsaRaEvent.Region || localId == GalsaRaEvent.Industry || localId == GalsaRaEvent.FieldsMode) FieldValueProvider.Defaults.DEFAULT_FIELD_OBSERVABLE else if (localId == GalsaRaEvent.CompanyName) {
            // A missing entry yields empty suggestions, but a non-null value of another FieldValue
            // type throws ClassCastException here.
            val stringValue = data[localId] as FieldValue.StringValue?
            if (stringValue != null) {
                // Example: "A" emits an empty StringsExtras at once, while "Ac" runs TaskCallable
                // with lookupSource on the io scheduler, drops a repeated result and maps the list
                // to extras.
                val name = stringValue.value
                // Suggestions are only looked up once at least two characters are entered
                if (name.length == 0 || name.length == 1) rx.internal.util.ScalarSynchronousObservable.create(CustomFieldExtras.StringsExtras(emptyList<String>())) else rx.Observable.fromCallable(TaskCallable(16, name, lookupSource)).subscribeOn(rx.schedulers.Schedulers.io()).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()).map(DelegatingCallback(16, ListToFieldValueMapper.INSTANCE))
            } else rx.internal.util.ScalarSynchronousObservable.create(CustomFieldExtras.StringsExtras(emptyList<String>()))
        } else if (localId == GalsaRaEvent.Status) CachedValues.positionedItems.observe().map(DelegatingCallback(14, LeadToItemMapper.INSTANCE)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()) else if (localId == GalsaRaEvent.Source) {
            val subjectContext = listSource
            val uri = ProviderContract.LeadUris.CONTENT_URI
            // Emits whenever lead content under the subject changes; each emission re-runs
            // ObjectListLoader, so the source list tracks the provider.
            val alias = ContentUriObserver.observeChanges(createUriQuery(subjectContext.subject, uri))
            val loader = ObjectListLoader(subjectContext)
            alias.map(FunctionAdapter(14, loader))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .map(DelegatingCallback(11, LeadSourceItemMapper.INSTANCE))
        } else if (localId == GalsaRaEvent.Owner) {
            // Unlike CompanyName, this cast is not null-safe, so Owner must already hold a LongValue
            // before it is observed.
            val longValue = data[GalsaRaEvent.Owner] as FieldValue.LongValue
            // The same owner id drives both the user data load and the lookup applied to its
            // result.
            val value = longValue.value
            val userData = longValueRepository.loadUserData(value)
            val lookup = ConvertedAddressLookup(this, value)
            val addressLookup = userData.map(DelegatingCallback(19, lookup))
            // Edit and Reassign ask the checker about action.localId, while Create always allows
            // transfer through a single-value stream.
            val action = booleanSource.formState.action
            val hasPermission = if (action is GalsaRaAction.EditAction)
                booleanSource.hasTransferPermission(action.localId)
            else if (action is GalsaRaAction.CreateAction)
                rx.internal.util.ScalarSynchronousObservable.create(true)
            else if (action is GalsaRaAction.ReassignAction)
                booleanSource.hasTransferPermission(action.localId)
            else throw NoWhenBranchMatchedException()

            val items = LeadSaveHandler(this)
            // combineLatest emits only after both sides have emitted and then on every new value;
            // switchMap drops the previous inner stream whenever the permission value changes.
            rx.Observable.combineLatest(
                addressLookup,
                hasPermission.switchMap { DelegatingCallback(12, items).call(it) as rx.Observable<*> },
                DelegatingCallback(13, LeadFormModelBuilder.INSTANCE)
            )
        } else if (localId == GalsaRaEvent.UnqualifiedReason) {
            val subjectResolver = contactSource
            val uri = ProviderContract.UnqualifiedReasonUris.CONTENT_URI
            // Follows the Source pattern, but uses the unqualified reason URI and contactSource's
            // subject.
            val alias = ContentUriObserver.observeChanges(createUriQuery(subjectResolver.subject, uri))
            val query = UnqualifiedReasonsQuery(subjectResolver)
            alias.map(FunctionAdapter(15, query))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .map(DelegatingCallback(15, EditModelListMapper.INSTANCE))
        } else if (localId is GalsaRaEvent.CustomFieldEvent) {
            // The lead fields value is cast unchecked; IdLookupFunction selects by the custom
            // field's localId, and repeats are dropped before conversion to extras.
            val observable = pendingValues.leadFields.value as rx.Observable<*>
            val idLookup = IdLookupFunction(9, localId.localId)
            observable.map(DelegatingCallback(17, idLookup))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .map(DelegatingCallback(18, ToFieldValueMapper.INSTANCE))
        } else if (localId is GalsaRaEvent.GroupedEvent) throw IllegalArgumentException(localId.toString()) else throw NoWhenBranchMatchedException()) as rx.Observable<CustomFieldExtras>
    }
}
