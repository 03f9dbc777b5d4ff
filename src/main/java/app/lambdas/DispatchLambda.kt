/*
 * Runs one of many unrelated bodies, chosen by an integer selector, and each body reads the single
 * invoke argument and the two values captured at construction. The bodies cover choosing a list
 * representation, refetching failed records, map markers and counts, product copies, storing sync
 * batches, back-stack navigation, contacts permission flows, contact import view data, filter
 * updates, currency state and primary-currency writes, content-provider queries and loaders, geo
 * attribute fetching, upload progress and card state. Some branches build further DispatchLambda
 * instances: case 12 wraps a case-11 lambda around each emitted state, and case 23 attaches a
 * case-22 lambda that reports failures, so one instance's output feeds another. The class has no
 * mutable state of its own. Shared state lives in the captured objects, such as the Ref read in
 * case 4 or the lock-guarded subject map in case 20.
 */
package app.lambdas

import cursors.SortOrder
import query.ProjectionBuilder
import query.QueryBuilder
import query.QueryExecutor
import query.SelectionBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.permissions.callsandtext.CallsAndTextLambdas
import app.attributes3.CardsPresenter
import app.attributes3.LoadedData
import com.selratia.base.CachedFetcher
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.api.model.WorkingList
import com.selratia.base.quamelix.mvp.QuameLixActivity
import com.selratia.base.quamelix.mvp.FilterVisibility
import com.selratia.base.quamelix.mvp.SelectionState
import com.selratia.base.permissions.PermissionsUris.permissionsUriFor as deleteUriFor
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.details.leads.LeadLoader
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.products.model.EditedProduct
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment
import com.selratia.base.ui.settings.currency.CurrencyChangeViewModel
import com.selratia.base.ui.settings.currency.CurrencyStateHandler
import com.selratia.base.ui.things.velrafen.model.FlagListPairer
import com.selratia.base.util.CachedValues
import com.selratia.base.util.OptionalKt.fromNullable as toOptional
import com.google.android.gms.maps.model.LatLngBounds
import com.google.common.collect.ImmutableList
import com.selratia.base.util.RowListFunction
import account.QueryParams
import androidx.navigation.NavDestination
import loaders.CursorQueryLoader
import loaders.QueryLoader
import mapping.CursorMapper
import contactsettings.ContactsSettings
import app.contacts.importer.QuameLixPresenter
import app.quamelix.state.AndroidContactViewItem
import app.quamelix.state.DataState
import app.quamelix.state.ViewData
import app.deals.data.ReferenceAdapter as ConversionFunction
import app.currency2.CurrencyIso
import app.currency2.CurrencyState
import app.currency2.CurrencyStateChange
import app.currency2.CurrencyChangeResult as CurrencySyncResult
import app.currency2.CurrencySyncSource
import contentops.BatchOperations2
import contentops.ContentUpdate
import contentops.ContentValuesHelper
import app.currency2.RawCurrency
import app.filtertitle.FilterTitleProvider as CustomFieldFormatter
import customfields.CustomFieldDescriptor
import app.almetec.LocationParser
import app.almetec.ResultListsKt
import app.almetec.DataSetSpecs
import app.deals.data.DealInfoData
import app.deals.data.DealDataHolder
import app.analytics.events.ErrorEvent
import app.hybrid2.FallbackFetcher
import app.hybrid2.ResponseMerger
import filters2.SmartFilterCodec
import app.filter3.FilterDefinition
import app.filters.FilterableModel
import filter.ui.FilterUiPart
import filter.ui.MultiFunction
import filter.ui.SingleFilterUiPresenter
import app.deals.data.ReferenceAdapter as MappingFunction
import app.geo.entities.BoundsContainsPredicate
import app.geo.entities.GeoDataCache
import app.geo.entities.FunctionWrapper as GeoFunctionWrapper
import app.geo.entities.ListTransform
import ralmetra.ListsCombiner
import app.map.markers.AttributeFetcher
import app.map.markers.GeoEntityParser
import app.map.markers.RequestResponseSpec
import app.dashboard.ItemCountScreen
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.lead.edit.LeadEditorDependencies
import contacts.model.ContactInfo
import loading.LoadingState
import app.map.MapPresenter
import app.permission.AndroidPermissionResult
import app.permission.RuntimePermissionsProcessor
import permissionrequests.requestAndAwait
import app.perf.log.Preconditions.anyPermissionDeniedForever as allPermissionsDeniedForever
import app.perf.log.Preconditions.allPermissionsGranted
import app.working.representation.ListDataSource
import permissions.PermissionType as FeatureType
import app.permissions2.RuntimePermissionsSnackbarPresenter as SnackbarPresenter
import rx.internal.operators.OperatorToObservableList
import rx.internal.util.ScalarSynchronousObservable
import app.telephony.ScanDependencies
import app.telephony.SubjectTag
import app.telephony.SyncEvent
import app.singlefilter.FilterStateReducer
import app.singlefilter.SingleFilterPresenter
import app.deals.data.ReferenceAdapter as FunctionWrapper
import app.sync2.SyncData
import app.obnotro.SyncDataSubscriber
import app.ui.main.SyncController
import zalvozo.TraceHandle
import app.upload.PendingUpload as Upload
import app.upload.UploadCoordinator
import app.shared.DataHolder2
import java.math.BigDecimal
import java.util.Collections

/**
 * One function object for many call sites: the first constructor argument picks the body that
 * runs, the other two are the values that body captured.
 */
class DispatchLambda(
    @JvmField val `$arity`: Int,
    @JvmField val `$p1`: Any?,
    @JvmField val `$p2`: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts pair and the captured values to the types it expects. A mismatched
     * selector and argument fails with ClassCastException.
     */
    override fun invoke(pair: Any?): Any? {
        // The result type depends on the branch: a ListDataSource, an observable or flowable,
        // Unit, a Boolean, a copied product, a back-stack entry, a CharSequence, a loader or null.
        // A caller must cast the result to what its own selector produces.
        return when (`$arity`) {
            0 -> {
                // The requested representation may be null. In that case no match is attempted and
                // the saved default decides.
                val allowed = pair as ListDataSource?
                val repository = `$p1` as WorkingListRepository
                val workingList = `$p2` as WorkingList
                val entityType = workingList.entityType
                // The allowed set is looked up for the working list's entity type. It is fetched
                // again for the final check rather than reused from here.
                val allowedRepresentations =
                    repository.allowedRepresentations.getRepresentations(entityType)
                val matchingRepresentation =
                    if (allowed != null && allowed in allowedRepresentations) allowed else null
                // Precedence is the requested representation if allowed, then the saved default if
                // allowed, then a per-type fallback.
                if (matchingRepresentation != null) {
                    return matchingRepresentation
                }
                // The saved default may be null or may no longer be allowed for this entity type.
                // Either way, the per-type fallback is used.
                val savedDefault = repository.defaultRepresentation.getRepresentation()
                val representation =
                    if (savedDefault != null && savedDefault in allowedRepresentations) {
                        savedDefault
                    } else {
                        // Entity types other than contact, lead and deal throw here.
                        when (entityType) {
                            // Example: a lead list with no usable request and no usable default
                            // gets LIST. A deal list in the same situation gets STAGE_VIEW.
                            EntityType.CONTACT, EntityType.LEAD -> ListDataSource.LIST
                            EntityType.DEAL -> ListDataSource.STAGE_VIEW
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                // Fails with IllegalStateException if the chosen fallback is not among the allowed
                // representations for this entity type.
                check(
                    representation in repository.allowedRepresentations.getRepresentations(
                        entityType,
                    ),
                ) { "Default representation is not available" }
                // Reached only on the default or fallback path, once the check has passed. A
                // matching request has already returned above.
                representation
            }
            1 -> {
                // Each element is a per-record error entry that the fetcher's predicate tests. The
                // returned observable emits this list, or a merged result when some records are
                // fetched again.
                val indicesWithError = pair as List<*>
                val records = `$p1` as List<*>
                // Errors and records are matched by position, so both lists must be the same
                // length.
                check(indicesWithError.size == records.size)
                // Because of generic erasure, the cast checks only that the value is a
                // FallbackFetcher, not its type arguments.
                val fallbackFetcher = `$p2` as FallbackFetcher<Any?, Any?>
                // Only the positions whose error entry satisfies the fetcher's predicate are
                // fetched again.
                val indicesToFetch =
                    indicesWithError.indices.filter {
                        (fallbackFetcher.predicate.invoke(indicesWithError[it]) as Boolean)
                    }
                // Zipping with 0, 1, 2... maps each original index to its position in the fetched
                // sublist. If the predicate holds at 1 and 3, the mapping is {1=0, 3=1}, so the
                // merger can put fetched results back at 1 and 3.
                val indicesMapping = (indicesToFetch zip indicesWithError.indices).toMap()
                // When no entry matches the predicate, the input list is emitted unchanged and
                // nothing is fetched.
                if (indicesMapping.isEmpty()) {
                    ScalarSynchronousObservable.create(indicesWithError)
                } else {
                    // The sublist keeps the records' original order. Its n-th element is therefore
                    // the record at the n-th index of indicesToFetch, which is the position the
                    // mapping assigns to it.
                    val recordsToFetch =
                        records
                            .withIndex()
                            .filter { indicesMapping.keys.contains(it.index) }
                            .map { it.value }
                    // Only the selected records are loaded. Each emitted response goes through a
                    // ResponseMerger that holds the index mapping, the original error list and the
                    // fetcher.
                    fallbackFetcher.fetcher.load(recordsToFetch).map(
                        MappingFunction(
                            12,
                            ResponseMerger(indicesMapping, indicesWithError, fallbackFetcher),
                        ),
                    )
                }
            }
            // The captured item list and the boolean argument are handed to the presenter's
            // presets, and the value createMarkers returns is the result.
            2 ->
                (`$p1` as MapPresenter).presets.createMarkers(
                    `$p2` as List<*>,
                    pair as Boolean,
                )
            3 -> {
                // The trace handle is stopped first, before any view or reporting call in this
                // branch.
                val markers = pair as List<MarkerData>
                (`$p1` as TraceHandle).stop()
                val presenter = `$p2` as MapPresenter
                presenter.view.showMarkers(markers)
                // The count starts at zero, so an empty marker list reports 0 for the map screen.
                var totalItemCount = 0
                for (marker in markers) {
                    when (val item = marker.item) {
                        is MapItem.MarkerItem -> {
                            // A plain marker adds exactly one to the total.
                            totalItemCount += 1
                        }
                        is MapItem.ClusterItem -> {
                            // A cluster adds the number of entries in entityTypeCounts, not the
                            // number of items it groups. Two markers plus one cluster with two
                            // entity types report 4.
                            totalItemCount += item.entityTypeCounts.size
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The map screen total is reported only after the markers have been handed to the
                // view.
                presenter.itemCountsReporter.report(totalItemCount, ItemCountScreen.MAP)
                // The result is Unit. The branch is used only for its effects on the view and the
                // reporter.
                Unit
            }
            // The first price-like value is read from the Ref.ObjectRef when the lambda runs, not
            // when it is built, so a later assignment to that shared variable is seen here. The
            // second value is fixed at construction. Both become the first two copy arguments.
            4 ->
                (pair as EditedProduct).copy(
                    (`$p1` as Ref.ObjectRef<*>).element as BigDecimal,
                    `$p2` as BigDecimal,
                )
            // Unlike case 4, both values here are fixed when the lambda is constructed.
            5 ->
                (pair as EditedProduct).copy(
                    `$p1` as BigDecimal,
                    `$p2` as BigDecimal,
                )
            6 -> {
                // The captured subscriber supplies the cancellation check, the instant sync
                // manager, the store and error reporting. The batch itself is the second captured
                // value.
                val outer = `$p1` as SyncDataSubscriber
                // Cancellation is checked before the busy test, so a cancelled sync throws and
                // never reaches the store.
                outer.syncActiveEnsurer.throwIfCancelled()
                // When instant sync is active, the batch is not stored and false is returned.
                // ensure() has already run either way.
                if (outer.instantSyncManager.isBusy) {
                    false
                } else {
                    // A failing store is reported and logged but still returns true, so the caller
                    // treats the batch as handled.
                    try {
                        // The batch captured at construction is stored. The invoke argument is not
                        // read in this branch.
                        outer.syncStore.store(`$p2` as SyncData)
                    } catch (e: Exception) {
                        // The error event carries the tag "sync_error", the number 0 and the
                        // caught exception, and it is built before the log line is written.
                        outer.interactions.buildErrorReport(ErrorEvent("sync_error", 0, e))
                        Log.e("i", "Exception while applying batch", e)
                    }
                    true
                }
            }
            // Re-creates a back-stack entry through the captured navigator. The result is the same
            // entry, a new one, or null.
            7 -> {
                val destination = (pair as NavBackStackEntry).destination
                // An entry without a destination yields null, and no navigation call is made.
                if (destination != null) {
                    val context = `$p1` as Navigator<NavDestination>
                    // navigate receives the entry's own arguments, the captured options (which may
                    // be null) and null extras. A null return means there is nothing to put on the
                    // stack, and the branch returns null.
                    val resolvedId =
                        context.navigate(destination, pair.arguments, `$p2` as NavOptions?, null)
                    if (resolvedId != null) {
                        // When the resolved destination is the same one, the input is returned
                        // unchanged. Otherwise a new value is built for the resolved one.
                        if (resolvedId == destination) pair else NavBackStackEntry.create(null, resolvedId, resolvedId.addInDefaultArgs(pair.arguments))
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            8 -> {
                // The argument is the list of permission results from a request. It is cast to
                // AndroidPermissionResult elements for the two checks below.
                val results = pair as List<*>
                // If permissions are neither all granted nor all denied forever, nothing happens.
                if (allPermissionsGranted(results as List<AndroidPermissionResult>)) {
                    // On full grant, the fetcher's arg must be the FragmentActivity that starts
                    // QuameLixActivity. In case 10 the same field holds the snackbar presenter, so
                    // the two branches do not share one fetcher layout.
                    with(`$p1` as CachedFetcher) {
                        val activity = arg as FragmentActivity
                        activity.startActivity(
                            Intent(
                                activity,
                                QuameLixActivity::class.java,
                            ),
                        )
                    }
                } else if (allPermissionsDeniedForever(results)) {
                    // On a permanent denial, the snackbar is shown only if the fragment still has
                    // a view. A fragment whose view is gone gets nothing.
                    with(`$p1` as CachedFetcher) {
                        val contactsSettingsFragmentView =
                            (`$p2` as AndroidPhonebookSettingsFragment).view
                        if (contactsSettingsFragmentView != null) {
                            (other as SnackbarPresenter).showSnackbar(
                                contactsSettingsFragmentView,
                                R.string.runtime_permissions_snackbar_message_contacts_import,
                                FeatureType.CONTACTS_IMPORT,
                            )
                        }
                    }
                }
                // Unit is returned whichever permission outcome occurred, including neither.
                Unit
            }
            9 -> {
                // The boolean is the value the user asked for. It is kept only by handing it to
                // FlagListPairer, not stored here.
                val value = pair as Boolean
                val permissionsProcessor =
                    (`$p1` as CachedFetcher).extra as RuntimePermissionsProcessor
                // The contacts integration permission is requested for this activity. The emitted
                // results are gathered into a single list by the to-list operator, and that list
                // is mapped through a FlagListPairer holding the boolean. Case 10 destructures a
                // Pair of a Boolean and a result list.
                val activity = `$p2` as FragmentActivity
                (
                    permissionsProcessor.requestAndAwait(
                        activity,
                        FeatureType.CONTACTS_INTEGRATION,
                    )
                        .lift(rx.internal.operators.OperatorToObservableList.instance())
                ).map(
                    ConversionFunction(
                        18,
                        FlagListPairer(value, 1),
                    ),
                )
            }
            10 -> {
                // The first element is the requested enabled flag. The second is the permission
                // result list it travels with.
                val (value, results) = pair as Pair<*, *>
                // Only when every permission is granted is the requested enabled value stored.
                if (allPermissionsGranted(results as List<AndroidPermissionResult>)) {
                    ((`$p1` as CachedFetcher).other as ContactsSettings).setEnabled(value as Boolean)
                } else if (allPermissionsDeniedForever(results)) {
                    // Here the fetcher's arg is cast to SnackbarPresenter, and the fragment is the
                    // second captured value.
                    with(`$p1` as CachedFetcher) {
                        val contactsSettingsFragmentView =
                            (`$p2` as AndroidPhonebookSettingsFragment).view
                        if (contactsSettingsFragmentView != null) {
                            (arg as SnackbarPresenter).showSnackbar(
                                contactsSettingsFragmentView,
                                R.string.runtime_permissions_snackbar_message_contacts_integration,
                                FeatureType.CONTACTS_INTEGRATION,
                            )
                        }
                    }
                }
                // Unit is returned. A partial grant that is not a permanent denial changes
                // nothing.
                Unit
            }
            11 -> {
                // The state carries all Android contacts, the current filter text and the set of
                // selected contact ids.
                val state = pair as DataState
                val presenter = `$p1` as QuameLixPresenter
                // The import settings provide the comparator used to order the filtered contacts.
                val importSettings = presenter.importSettings
                // The preSelected flag is passed unchanged into the resulting ViewData.
                val preSelected = `$p2` as Boolean
                val androidContacts = state.androidContacts
                val filter = state.filter
                val sourceMinusHidden =
                    androidContacts
                        .filter {
                            // The filter match ignores case. An empty filter keeps every contact.
                            it.displayName
                                .contains(filter, ignoreCase = true)
                        }
                // Sorting happens after filtering, so the section letters below follow the order
                // actually shown.
                val source = sourceMinusHidden.sortedWith(importSettings.source)
                // The selected ids can include contacts the filter hides. The per-item flag and
                // the counts below all use the whole set.
                val selectedIds = state.selectedIds
                val items =
                    source.mapIndexedTo(ArrayList()) { _i, item ->
                        AndroidContactViewItem(
                            item.contactId,
                            run {
                                    val firstChar =
                                        item
                                            .displayName
                                            .first()
                                            .uppercaseChar()
                                    val prevChar =
                                        source.getOrNull(_i - 1)
                                            ?.displayName?.first()?.uppercaseChar()
                                    // The section letter appears only on the first item of a run
                                    // of names starting with the same letter. "Anna", "Alex",
                                    // "Bob" give A, null, B. A missing previous item makes
                                    // prevChar null, so that item always gets a letter.
                                    if (prevChar != firstChar) firstChar else null
                                },
                            item.displayName,
                            item.photoThumbnailUri,
                            selectedIds.contains(item.contactId),
                        )
                    }
                // The order of the tests matters: no contacts comes first, then a non-empty
                // filter, and only then the count comparisons. Example: 10 contacts, filter "an",
                // 3 selected gives SelectAllHidden(3), even if those 3 are every match.
                val selectionState =
                    when {
                        androidContacts.isEmpty() -> SelectionState.Hidden.INSTANCE
                        filter.isNotEmpty() -> SelectionState.SelectAllHidden(selectedIds.size)
                        selectedIds.isEmpty() -> SelectionState.NoneSelected.INSTANCE
                        // The selected count is compared with all contacts, not the filtered list,
                        // so "all selected" means every contact.
                        selectedIds.size == androidContacts.size ->
                            SelectionState.AllSelected(
                                selectedIds.size,
                            )
                        else -> SelectionState.SomeSelected(selectedIds.size)
                    }
                // The fourth argument is true as soon as any id is selected, including ids the
                // filter hides.
                ViewData(
                    items,
                    preSelected,
                    selectionState,
                    selectedIds.isNotEmpty(),
                    when {
                            // The filter stays visible whenever contacts exist, even if its text
                            // is empty. It is hidden only when there are no contacts at all.
                            androidContacts.isEmpty() -> FilterVisibility.Hidden.INSTANCE
                            else -> FilterVisibility.Visible(filter)
                        },
                )
            }
            // For the incoming boolean, a case-11 lambda is built with the presenter and that
            // boolean as preSelected. Each state from the shared flowable is mapped through it, so
            // every flag value gives its own mapped flowable.
            12 ->
                (`$p1` as io.reactivex.internal.operators.flowable.FlowableRefCount<*>).map(
                    CallsAndTextLambdas(
                        28,
                        DispatchLambda(
                            11,
                            `$p2` as QuameLixPresenter,
                            pair as Boolean,
                        ),
                    ),
                )
            13 -> {
                // The presenter's resources bundle the codec in arg, the reducer in extra and the
                // data holder in other.
                val resources = (`$p1` as SingleFilterPresenter<*, *>).resources
                val workingList = `$p2` as WorkingList
                // The working list's current spec is derived with the codec. The argument is
                // reduced into that spec, and the result is written back for the same working
                // list.
                val quadeNex =
                    DataSetSpecs.toQuadeNexOrDefault(workingList, resources.arg as SmartFilterCodec)
                val reducedSpec = (resources.extra as FilterStateReducer<Any?>).reduce(quadeNex, pair)
                (resources.other as DataHolder2).updateWorkingList(workingList, reducedSpec)
                // Unit is returned. The update happens through the data holder.
                Unit
            }
            // scan emits this initial state first. After that, each item published to the
            // processor is folded into the previous state through a CurrencyStateHandler that
            // holds the view model.
            14 -> {
                // single with the primary predicate throws unless exactly one raw currency is
                // primary, so the list must contain exactly one primary entry.
                val rawCurrencies = pair as List<RawCurrency>
                // Currency order follows the raw list.
                val currencies = rawCurrencies.map { CurrencyIso(it.iso) }
                (`$p1` as CurrencyChangeViewModel).let { currencyChangeViewModel ->
                    CurrencyStateChange(
                        null,
                        CurrencyState(
                            currencies,
                            CurrencyIso(
                                rawCurrencies.single { it.primary }.iso,
                            ),
                            null,
                        ),
                    ).let {
                        (`$p2` as io.reactivex.processors.PublishProcessor<Any>).scan(
                            it,
                            FunctionWrapper(
                                CurrencyStateHandler(currencyChangeViewModel),
                                19,
                            ),
                        )
                    }
                }
            }
            15 -> {
                // A false argument returns FAILURE without touching the provider or the cached
                // user.
                if (pair as Boolean) {
                    val currencySyncSource = `$p1` as CurrencySyncSource
                    val batch = BatchOperations2()
                    // Both updates target the same currencies URI. Only the second one is narrowed
                    // by a selection.
                    val currenciesUri = ProviderContract.Currencies.URI
                    val clearPrimary = ContentUpdate(currenciesUri)
                    // All is_primary flags are cleared first, then the row with the matching iso
                    // is set. The clear is added to the batch before the set so the set is not
                    // overwritten.
                    ContentValuesHelper.put(clearPrimary.values, 0, "is_primary")
                    // batch.add returns the operations object that receives the second update and
                    // is then applied.
                    val operations = batch.add(clearPrimary)
                    val setPrimary = ContentUpdate(currenciesUri)
                    ContentValuesHelper.put(setPrimary.values, 1, "is_primary")
                    // The iso is bound as a selection argument for the placeholder, not
                    // concatenated into the clause.
                    setPrimary.selection.where("iso = ?", (`$p2` as CurrencyIso).iso)
                    // Both updates are applied in one call on the sync source's content resolver.
                    operations.add(setPrimary).apply(currencySyncSource.contentResolver)
                    // The cached current user is invalidated only after the batch has been
                    // applied.
                    CachedValues.currentUser.reset()
                    CurrencySyncResult.SUCCESS
                } else {
                    CurrencySyncResult.FAILURE
                }
            }
            // Finds the one custom field whose name equals the filter attribute's name.
            // singleOrNull yields null when no field matches or several do, and the italic
            // "removed" label is returned instead. The result is either a String or a
            // SpannableStringBuilder, both CharSequence.
            16 ->
                (pair as List<CustomFieldDescriptor>).singleOrNull {
                    it.name == (`$p2` as FilterDefinition).attribute.name
                }
                    ?.name ?: run {
                    val removedLabel =
                        (`$p1` as CustomFieldFormatter).context.getString(R.string.custom_field_removed)
                    SpannableStringBuilder(removedLabel).apply {
                        // The italic span covers the whole label, from 0 to its length.
                        setSpan(
                            StyleSpan(Typeface.ITALIC),
                            0,
                            removedLabel.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                        )
                    }
                }
            17 -> {
                // Here the URI is the first captured value and the loader the second, the reverse
                // of case 26's use of the second value.
                val learnMoreUri = `$p1` as Uri
                // The selection builder gets no conditions, so the query has no where clause of
                // its own.
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                val leadLoader = `$p2` as LeadLoader
                // The projection is the column set the loader's micro ORM declares for
                // ContactInfo.
                val columns = leadLoader.microOrm.getProjection(ContactInfo::class.java)
                Collections.addAll(projection.columns, *columns)
                val resolver = leadLoader.contentResolver
                val cursor =
                    try {
                        cursors.SafeCursor(
                            QueryExecutor(1, resolver).query(
                                learnMoreUri,
                                projection.build(),
                                selection.getSelection(),
                                selection.getSelectionArgs(),
                                null,
                            ),
                        )
                    } catch (e: RemoteException) {
                        // A RemoteException from the query is rethrown unchecked, so callers see a
                        // RuntimeException with the original as cause.
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                // Only the first row is mapped to ContactInfo. An empty cursor gives the null
                // default, which is then passed to toOptional.
                toOptional(cursor.firstOrDefault(CursorMapper(leadLoader.microOrm, ContactInfo::class.java), null))
            }
            18 -> {
                val context = pair as Context
                // The captured URI is extended with four query parameters before the query is
                // built. The invoke argument is used only as the load context.
                val builder = (`$p1` as Uri).buildUpon()
                // All four query parameters are set to "1".
                builder.appendQueryParameter("source_name", 1.toString())
                builder.appendQueryParameter("local_contact", 1.toString())
                builder.appendQueryParameter("loss_reason", 1.toString())
                builder.appendQueryParameter("unqualified_reason", 1.toString())
                val uri = builder.build()
                // No extra URIs are added, so the loader receives an empty immutable copy.
                val uris = ArrayList<Uri>()
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                val orm = (`$p2` as DealDataHolder).database
                val columns = orm.getProjection(DealInfoData::class.java)
                Collections.addAll(projection.columns, *columns)
                // Each cursor row is mapped to DealInfoData through the holder's database mapper,
                // wrapped as a row-list function.
                val rowMapper = CursorMapper(orm, DealInfoData::class.java)
                val query = QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9)
                // Unlike case 26, the loader is run here with the given context, and its load
                // result is returned.
                QueryLoader(query, ImmutableList.copyOf(uris), RowListFunction(rowMapper)).load(context)
            }
            19 -> {
                val context = pair as Context
                val uris = ArrayList<Uri>()
                val currentCustomFieldsUris = `$p1` as Uri
                // The query is built against the captured custom-fields URI, and the argument
                // supplies only the context.
                val queryBuilder = QueryBuilder(currentCustomFieldsUris)
                queryBuilder.projection("deal_custom_fields.id")
                // The selection limits values to the custom field ids passed in. Each row yields
                // deal_custom_fields.id.
                queryBuilder.whereIn("deal_custom_fields_values.custom_field_id", `$p2` as ArrayList<*>)
                // The row function reads the deal_custom_fields.id column from each row, so the
                // result is a list of those ids.
                val idColumn = SortOrder("deal_custom_fields.id", 2)
                val query = queryBuilder.build()
                QueryLoader(query, ImmutableList.copyOf(uris), RowListFunction(idColumn)).load(context)
            }
            20 -> {
                // The event is routed to a per-tag processor held by the scan dependencies' state
                // store.
                val state = pair as SyncEvent
                val syncEvents = (`$p1` as ScanDependencies).stateStore
                val subjectTag = `$p2` as SubjectTag
                // Lookup, lazy creation of the subject for this tag, and the emission all happen
                // under one lock on the state store.
                synchronized(syncEvents) {
                    // The processor for a tag is created on that tag's first event. Because it is
                    // a BehaviorProcessor, it keeps the latest event for subscribers that arrive
                    // later.
                    syncEvents.subjectsByTag.getOrPut(subjectTag) { io.reactivex.processors.BehaviorProcessor.create<Any?>() }.onNext(state)
                }
                Unit
            }
            21 -> {
                // The argument is the filter part that changed. Its identifier is what siblings
                // are told about.
                val item = pair as FilterUiPart
                // Iterates the presenter's working list as it stands now. The value must be an
                // Iterable of FilterUiPart.
                for (sibling in (`$p1` as SingleFilterUiPresenter).workingList.value as Iterable<FilterUiPart>) {
                    // The changed item itself is skipped. Siblings are told only when both
                    // identifiers are in the set.
                    if (sibling != item &&
                        (`$p2` as Set<*>).contains(item.identifier) &&
                        `$p2`.contains(sibling.identifier)
                    ) {
                        // Each qualifying sibling receives the changed item's identifier, not its
                        // own.
                        sibling.onIdentifierChanged(item.identifier)
                    }
                }
                Unit
            }
            22 -> {
                // Failures are extracted from the emitted list and reported together with the spec
                // from the captured request-response. This lambda is attached as a side step in
                // case 23.
                val failures = pair as List<*>
                (`$p1` as GeoDataCache).settings.reportErrors(
                    ResultListsKt.failures(failures),
                    (`$p2` as RequestResponseSpec).quadeNex,
                )
                Unit
            }
            23 -> {
                // The argument pairs a response with its geo entity type and spec. The bounds to
                // test against are the second captured value.
                val requestResponse = pair as RequestResponseSpec
                val geoDataCache = `$p1` as GeoDataCache
                // An empty response skips all parsing and fetching and goes straight to an empty
                // list.
                val entries =
                    if (requestResponse.response.items.isNotEmpty()) {
                        (
                            (requestResponse.response.items as Iterable<com.google.gson.JsonObject>).filter {
                                // BlockingObservable.first waits synchronously for each item's
                                // first value, so this filter blocks once per item. Parse errors
                                // are turned into a value by onErrorReturn instead of ending the
                                // stream.
                                rx.observables.BlockingObservable.from(
                                    LocationParser.INSTANCE
                                        .parse2(it)
                                        .map(
                                            GeoFunctionWrapper(BoundsContainsPredicate(`$p2` as LatLngBounds), 14),
                                        )
                                        .onErrorReturn(GeoFunctionWrapper(ListTransform.SIZE, 15)),
                                ).first() as Boolean
                            }
                            ).let { itemsWithPos ->
                            val attributeRequests =
                                itemsWithPos.map { itemWithPos ->
                                    (geoDataCache.cache as HashMap<Any?, AttributeFetcher<*>>)
                                        .getOrPut(requestResponse.geoEntityType) {
                                            // One AttributeFetcher per geo entity type is created
                                            // on first use, stored in the cache map and reused for
                                            // later responses of that type.
                                            AttributeFetcher(
                                                geoDataCache.visitsFetcher.parsersFactory,
                                                requestResponse.quadeNex.projection,
                                                requestResponse.geoEntityType,
                                                GeoEntityParser(requestResponse.geoEntityType),
                                            )
                                        }
                                        .fetch(itemWithPos)
                                }
                            // With no attribute requests left after filtering, an empty list is
                            // emitted directly instead of zipping zero sources.
                            if (attributeRequests.isEmpty()) {
                                ScalarSynchronousObservable.create(emptyList<Any?>())
                            } else {
                                // combineLatest emits only after every attribute request has
                                // emitted at least once, and it combines their latest lists
                                // through ListsCombiner.
                                rx.Observable.combineLatest(
                                    attributeRequests,
                                    ListsCombiner.instance,
                                )
                            }
                        }
                    } else {
                        // The empty-response path emits the same kind of empty list as the
                        // no-match path above.
                        ScalarSynchronousObservable.create(emptyList<Any?>())
                    }
                // Each emitted list first goes to a case-22 lambda that reports failures, and is
                // then flattened into the final stream.
                entries
                    .doOnNext(GeoFunctionWrapper(DispatchLambda(22, geoDataCache, requestResponse), 16)::callAction)
                    .map(GeoFunctionWrapper(ListTransform.FLATTEN, 17))
            }
            24 ->
                with((`$p1` as UploadCoordinator)) {
                    // The progress value is forwarded together with the upload's local id, so the
                    // notifier can tell which upload it belongs to.
                    notifier.onProgressChanged(pair as Int, (`$p2` as Upload).localId)
                    Unit
                }
            25 -> {
                val uri = `$p1` as Uri
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                // Only the id column is requested, with no selection, so every row under the
                // captured URI is read.
                Collections.addAll(projection.columns, "id")
                // The resolver comes from the editor dependencies, and the URI is the first
                // captured value.
                val resolver = (`$p2` as LeadEditorDependencies).resolver
                val cursor =
                    try {
                        cursors.SafeCursor(
                            QueryExecutor(1, resolver).query(
                                uri,
                                projection.build(),
                                selection.getSelection(),
                                selection.getSelectionArgs(),
                                null,
                            ),
                        )
                    } catch (e: RemoteException) {
                        // A RemoteException is rethrown as an unchecked RuntimeException that
                        // keeps the original as its cause.
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                // Each row's id is read as a Long and collected into a list. No rows give an empty
                // list.
                cursor.toFluentIterable<Long>(SortOrder("id", 2)).toList()
            }
            26 -> {
                val context = pair as Context
                // The URI is derived from the second captured value by deleteUriFor. The first
                // captured value is not read in this branch.
                val uri = deleteUriFor(`$p2` as Uri)
                val uris = ArrayList<Uri>()
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                // Rows are mapped by a MultiFunction wrapped as a row-list function. The
                // projection stays empty, as built.
                val rowMapper = MultiFunction(20)
                val query = QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9)
                // The loader is returned unstarted. Running it is left to whoever receives it.
                CursorQueryLoader(context, query, ImmutableList.copyOf(uris), RowListFunction(rowMapper))
            }
            27 -> {
                val uri = `$p1` as Uri
                val selection = SelectionBuilder()
                val projection = ProjectionBuilder()
                Collections.addAll(projection.columns, "id")
                // Same query shape as case 25, but the resolver comes from the sync controller.
                val resolver = (`$p2` as SyncController).resolver
                val cursor =
                    try {
                        cursors.SafeCursor(
                            QueryExecutor(1, resolver).query(
                                uri,
                                projection.build(),
                                selection.getSelection(),
                                selection.getSelectionArgs(),
                                null,
                            ),
                        )
                    } catch (e: RemoteException) {
                        // A RemoteException is rethrown as an unchecked RuntimeException that
                        // keeps the original as its cause.
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                // Only the first row's id is read. An empty cursor gives the null default, which
                // is passed to toOptional.
                toOptional(cursor.firstOrDefault(SortOrder("id", 2), null))
            }
            28 -> {
                // The loaded data becomes the presenter's whole state. Nothing is merged with the
                // previous state.
                val loadedData = pair as LoadedData
                (`$p1` as TraceHandle).stop()
                // The trace handle is stopped before any listener is called.
                val cardsPresenter = `$p2` as CardsPresenter
                // Listeners are called in a fixed order: before-change sees the old state, then
                // the state is replaced, the loading state moves to IDS_LOADED, and finally
                // data-changed fires.
                cardsPresenter.dataChangeListener.onBeforeDataChanged()
                // The state is replaced between the two data-change callbacks, so onDataChanged
                // observes the new data.
                cardsPresenter.state = loadedData
                cardsPresenter.loadingStateChangeListener.onLoadingStateChanged(LoadingState.IDS_LOADED)
                cardsPresenter.dataChangeListener.onDataChanged()
                // Unit is returned. The effect is entirely on the presenter and its listeners.
                Unit
            }
            else -> {
                // Every selector not matched above, including negative ones, lands here and writes
                // both arguments into the bundle.
                val bundle = pair as Bundle
                // The filterable model is stored as a Serializable, so it must implement
                // Serializable when the bundle is written.
                bundle.putSerializable(
                    "arg_filterable_model",
                    `$p1` as FilterableModel,
                )
                // The predefined name may be null. putString stores null under that key in that
                // case.
                bundle.putString(
                    "arg_is_smart_list_communication_predefined",
                    (`$p2` as WorkingList).predefinedName,
                )
                // Unit is returned. The caller reads the filled bundle, not the result.
                Unit
            }
        }
    }
}
