/*
 * Shows the details tab of one contact, with its contact fields, sales account addresses, owner,
 * address with mini map, customer goals and a calls-to-action widget. onCreate builds every
 * collaborator by hand from the activity and application components, then reads the contact URI
 * from the activity intent. The later lifecycle steps then build on each other in turn:
 * onCreateView checks the layout and creates the binding, onViewCreated creates the three list
 * controllers and the address presenter, and onActivityCreated creates the mini map holder and
 * wires the widget's click listener. onStart subscribes to contact data, entity counts,
 * permissions, location and action states, and starts loaders 3 and 5. onStop clears both
 * subscription groups so that the next onStart can subscribe again.
 */
package com.selratia.base.ui.details.fragments

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter
import androidx.cardview.widget.CardView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewbinding.ViewBindings

import com.selratia.base.ActivityComponentImpl
import com.selratia.base.ApplicationComponentImpl
import com.selratia.base.BaseApplication
import com.selratia.base.CachedFetcher
import com.selratia.base.R
import com.selratia.base.api.model.Account2
import com.selratia.base.api.model.EntityType
import com.selratia.base.callstoaction.view.CallsToActionWidget
import com.selratia.base.engage.EntityTypeChecks
import com.selratia.base.engage.TwilioStatus
import com.selratia.base.maps.PostalAddress
import com.selratia.base.permissions.ParcelableActionsSet
import com.selratia.base.permissions.PermissionAction
import com.selratia.base.permissions.PermissionsCache
import com.selratia.base.permissions.inverse.InversePermissionSource
import com.selratia.base.provider.ProviderContract
import com.selratia.base.ui.contacts.customer_goals.CustomerGoalModule
import com.selratia.base.ui.details.ContactDetailsProvider
import com.selratia.base.ui.details.InfoAddressPresenter
import com.selratia.base.ui.details.leads.LeadLoader
import com.selratia.base.ui.details.fragments.CallsToActionUpdater as ContactDetailsCallbacks
import com.selratia.base.ui.emails.EmailPickerFragment
import com.selratia.base.ui.products.model.ProductFetcherDependencies
import com.selratia.base.ui.voice.VoiceUserChecks
import com.selratia.base.util.ModelRegistry
import com.selratia.base.widget.LinearListLayout
import com.selratia.base.util.RowTypes
import com.selratia.base.util.OptionalKt

import com.selratia.base.util.RowListFunction
import com.google.common.collect.ImmutableList

import dagger.internal.Preconditions

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import java.util.Collections

import contacts2.AccountState
import fn.Preconditions as AddressFormatter
import actions.OnItemsClickListener
import zenvelio.PhoneNumberFragment
import app.callactions.PermissionsHolder
import app.callactions.CallActionsChecker
import app.callactions.ActionStatesLoader
import app.callactions.SequencingContext
import app.callactions.ContactDetailsSource
import com.selratia.base.util.ConnectivityMonitor
import app.entity.counts.observeCountsByType as observeEntityCount
import mapping.CursorMapper as CursorRowMapper
import app.mitavan.CacheConfig
import app.mitavan.ContentProviderMitaVanStore
import app.mitavan.CustomerGoalDisplay
import app.mitavan.CustomerGoalLoader
import app.mitavan.CustomerGoalViewHolder
import app.mitavan.MitaVanRepositoryImpl
import app.mitavan.CachedMitaVanSource
import app.mitavan.CompanyInfo
import app.mitavan.MitaVanRemoteImpl
import app.mitavan.MitaVanStateSource
import app.agenda2.LambdaDispatcher
import app.engage.ui.SpinnerBinding
import app.ui.tasks.InfoAdapter
import app.injection.SingletonProviders
import app.analytics.GatheringReporter
import minimap.MiniMapHolder
import optional.Optional
import account.QueryParams
import query.ProjectionBuilder
import query.SelectionBuilder
import loaders.QueryLoader
import app.reactive.DataSourceProvider as Rx2Schedulers
import app.maps.consent2.SettingsStream
import app.reactive.FeatureObserver
import io.reactivex.rxkotlin.plusAssign
import app.reactive.subscribeOnNext
import app.reactive.subscribeSafely
import conversation.PhoneNumberPickerFragment
import time.TimeProvider
import app.map.minimap.IntentUpdateWatcher
import app.visits.minimap.MinimapActivityHolder

class ContactDetailsFragment : MailIntegrationFragment() {
    /**
     * Holds the contact, sales account and owner controllers. Each permissions emission in onStart
     * switches filtering on or off for all three at once.
     */
    lateinit var infoContainers: List<ContactInfoBaseFragment.ContactListController>
    lateinit var address: InfoAddressPresenter
    lateinit var customerGoalDisplay: CustomerGoalDisplay
    /**
     * Stays null until onActivityCreated creates it. onStart dereferences it with !!, and
     * setUserVisibleHint skips its work while it is null.
     */
    var miniMapHolder: MiniMapHolder? = null
    /**
     * Holds the owner id for which loader 5 was last restarted, so that re-emissions for the same
     * owner don't reload it. null means no owner has been loaded yet in this fragment instance,
     * and onStop doesn't reset it.
     */
    var lastOwnerId: Long? = null
    lateinit var permissionsCache: PermissionsCache
    lateinit var interactions: GatheringReporter
    lateinit var customerGoalCombinedDataFetcher: MitaVanStateSource
    lateinit var contactInfoDataFetcher: LeadLoader
    lateinit var visitsLogger: MinimapActivityHolder
    lateinit var callsToActionWidgetStateFactory: ActionStatesLoader
    lateinit var engageSupportedEntityTypes: EntityTypeChecks
    lateinit var schedulers: Rx2Schedulers
    lateinit var geolocationFetcher: ContactDetailsProvider
    lateinit var mInfoAddressMapVisibilityChecker: CachedFetcher
    lateinit var mUiPerformance: ScreenTraceStarter
    lateinit var binding: SpinnerBinding
    /**
     * Comes from the activity intent's data in onCreate. Nearly every later step (the loaders, the
     * mini map, the presenters and the streams) is built from it.
     */
    lateinit var contactUri: Uri
    lateinit var containerContact: ContactInfoBaseFragment.ContactListController
    lateinit var containerSalesAccount: ContactInfoBaseFragment.ContactListController
    lateinit var containerOwner: ContactInfoBaseFragment.ContactListController
    /**
     * Holds RxJava 1 subscriptions: the permissions stream and every customer goals load. onStop
     * clears it.
     */
    val disposables: CompositeSubscription = CompositeSubscription()
    /**
     * Holds RxJava 2 disposables for the contact, location and action-state streams. onStop clears
     * it, and clear leaves the composite usable for the next onStart.
     */
    val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * A single instance is kept and passed to initLoader(3) on every contact emission.
     */
    val loaderCallbacks: SalesAccountLoaderCallbacks = SalesAccountLoaderCallbacks(this)

    override fun getLoaderId(): Int = 4

    override fun getListController(): ContactInfoBaseFragment.ContactListController = containerContact

    /**
     * Builds the query loader for the contact's sales account and turns its result into billing
     * and shipping address rows in containerSalesAccount.
     */
    class SalesAccountLoaderCallbacks(val fragment: ContactDetailsFragment) : LoaderManager.LoaderCallbacks<Optional<Account2.SalesAccountDetails>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Optional<Account2.SalesAccountDetails>> {
            // Derives the query URI from the fragment's contactUri, so this only works after
            // onCreate has set that field.
            val salesAccountUri = ProviderContract.ContactUris.salesAccountUri(fragment.contactUri)
            // Nothing is added to where or to the selection builder before they are passed on. The
            // query is therefore shaped only by the sales account URI and the projection.
            val where = ArrayList<Any>()
            val selection = SelectionBuilder()
            val projection = ProjectionBuilder()
            val microOrm = ModelRegistry.adapters
            // The projection is taken from the same model registry that the CursorRowMapper uses,
            // so the cursor columns line up with what the mapper reads into SalesAccountDetails.
            val columns = microOrm.getProjection(Account2.SalesAccountDetails::class.java)
            Collections.addAll(projection.columns, *columns)
            val rowMapper = CursorRowMapper(microOrm, Account2.SalesAccountDetails::class.java)
            // RowListFunction maps the cursor rows through rowMapper. The built loader is then
            // cast to the Optional-typed loader that these callbacks declare.
            return QueryLoader(QueryParams(salesAccountUri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9), ImmutableList.copyOf(where), RowListFunction(rowMapper))
                    .withRowType(RowTypes.SECONDARY)
                    .build(fragment.activity) as Loader<Optional<Account2.SalesAccountDetails>>
        }

        override fun onLoadFinished(loader: Loader<Optional<Account2.SalesAccountDetails>>, data: Optional<Account2.SalesAccountDetails>) {
            // Clears first so that a re-delivered result replaces the rows instead of appending to
            // them. An absent result therefore leaves the section empty.
            fragment.containerSalesAccount.clear()
            if (data.isPresent()) {
                val salesAccount = data.get()
                // Copies the sales account's address fields into a PostalAddress, mapping zip to
                // postalCode and region to state. The shipping block below does the same.
                val billingBuilder = PostalAddress.Builder()
                val billing = salesAccount.billingAddress
                billingBuilder.street = billing.street
                billingBuilder.city = billing.city
                billingBuilder.postalCode = billing.zip
                billingBuilder.state = billing.region
                billingBuilder.country = billing.country
                val billingAddress = billingBuilder.build()
                val shippingBuilder = PostalAddress.Builder()
                val shipping = salesAccount.shippingAddress
                shippingBuilder.street = shipping.street
                shippingBuilder.city = shipping.city
                shippingBuilder.postalCode = shipping.zip
                shippingBuilder.state = shipping.region
                shippingBuilder.country = shipping.country
                val shippingAddress = shippingBuilder.build()
                val billingContainer = fragment.containerSalesAccount
                // Each address is added only if it isn't empty. For example, an account with only
                // a shipping address shows a single shipping row.
                if (!billingAddress.isEmpty()) {
                    fragment.addContactInfoItem(billingContainer, AddressFormatter.getInstance()!!.format(billingAddress), R.string.contact_info_header_billing_address, R.drawable.ic_material_map, true)
                }
                // Both address rows go into the same sales account container. Billing always comes
                // before shipping.
                val shippingContainer = fragment.containerSalesAccount
                if (!shippingAddress.isEmpty()) {
                    fragment.addContactInfoItem(shippingContainer, AddressFormatter.getInstance()!!.format(shippingAddress), R.string.contact_info_header_shipping_address, R.drawable.ic_material_map, true)
                }
            }
        }

        /**
         * Clears the rows when the loader is reset, for example when onStart destroys loader 3 for
         * a contact that isn't an account.
         */
        override fun onLoaderReset(loader: Loader<Optional<Account2.SalesAccountDetails>>) {
            fragment.containerSalesAccount.clear()
        }
    }

    /**
     * Runs after onViewCreated and before onStart. That ordering gives onStart a mini map holder
     * and gives this method the binding that onCreateView set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        miniMapHolder = MiniMapHolder(childFragmentManager, contactUri)
        val supportFragmentManager = requireActivity().supportFragmentManager
        // Finds the pickers in the activity's fragment manager by class-name tag. The non-null
        // casts throw if the activity hasn't added these fragments under those tags by now.
        val textingNumberChooser = supportFragmentManager.findFragmentByTag(PhoneNumberPickerFragment::class.java.name) as PhoneNumberPickerFragment
        val emailAddressesChooser = supportFragmentManager.findFragmentByTag(EmailPickerFragment::class.java.name) as EmailPickerFragment
        val clickListener = OnItemsClickListener(
                contactUri,
                requireActivity(),
                textingNumberChooser,
                engageSupportedEntityTypes,
                emailAddressesChooser,
                visitsLogger,
                supportFragmentManager.findFragmentByTag(PhoneNumberFragment::class.java.name) as PhoneNumberFragment
        )
        (binding.typeSpinner as CallsToActionWidget).setOnItemsClickListener(clickListener)
    }

    /**
     * Builds the customer goals fetcher, lead loader, visits logger, action state loader,
     * schedulers, geolocation fetcher, map visibility checker and trace starter. Each provided
     * value goes through checkNotNullFromProvides, which throws a NullPointerException if a
     * provider returned null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are taken from the activity and application components by hand.
        val component = BaseApplication.activityComponent(requireActivity())
        val module = CustomerGoalModule()
        // The cast throws if the activity component isn't an ActivityComponentImpl, since
        // appComponent and self are read only from that type.
        val activityComponent = component as ActivityComponentImpl
        val appComponent = activityComponent.appComponent
        permissionsCache = SingletonProviders.providePermissionsCache(appComponent.singletonModule)
        interactions = appComponent.interactionsProvider.get()
        val self = activityComponent.self

        // The activity and loader observables are provided again for each dependency below, so
        // every product, cache and goals helper gets its own instance.
        val productsActivity = self.activityModule.provideFragmentActivity()
        Preconditions.checkNotNullFromProvides(productsActivity)
        val productsLoaderObservables = module.providesLoaderObservables(productsActivity)
        Preconditions.checkNotNullFromProvides(productsLoaderObservables)
        val productsDependencies = ProductFetcherDependencies(productsLoaderObservables, appComponent.context)
        val sessionTracker = appComponent.createSessionTracker()
        val requestInterceptor = appComponent.createRequestInterceptor()
        val singletonModule = appComponent.singletonModule
        val gson = SingletonProviders.provideGson(singletonModule)
        // The remote goals client is built from the shared Gson, the request interceptor and a
        // session tracker, and then wrapped by the module.
        val apiClient = module.provideCustomerGoalApiClient(MitaVanRemoteImpl(gson, requestInterceptor, sessionTracker))
        Preconditions.checkNotNullFromProvides(apiClient)
        val apiCacheActivity = self.activityModule.provideFragmentActivity()
        Preconditions.checkNotNullFromProvides(apiCacheActivity)
        val apiCacheLoaderObservables = module.providesLoaderObservables(apiCacheActivity)
        Preconditions.checkNotNullFromProvides(apiCacheLoaderObservables)
        // Two separate content-provider stores are created: this one backs the API repository, and
        // the one at the later cache step backs the cached source.
        val apiCache = module.provideMitaVanCache(ContentProviderMitaVanStore(apiCacheLoaderObservables, appComponent.context))
        Preconditions.checkNotNullFromProvides(apiCache)
        val apiDataFetcher = module.provideCustomerGoalApiDataFetcher(MitaVanRepositoryImpl(apiClient, apiCache, TimeProvider()))
        Preconditions.checkNotNullFromProvides(apiDataFetcher)
        val cacheActivity = self.activityModule.provideFragmentActivity()
        Preconditions.checkNotNullFromProvides(cacheActivity)
        val cacheLoaderObservables = module.providesLoaderObservables(cacheActivity)
        Preconditions.checkNotNullFromProvides(cacheLoaderObservables)
        val cache = module.provideMitaVanCache(ContentProviderMitaVanStore(cacheLoaderObservables, appComponent.context))
        Preconditions.checkNotNullFromProvides(cache)
        val cacheDataFetcher = module.provideCustomerGoalCacheDataFetcher(CachedMitaVanSource(cache, CacheConfig(), TimeProvider()))
        Preconditions.checkNotNullFromProvides(cacheDataFetcher)
        val sessionData = appComponent.connectivityMonitorProvider.get()
        val goalDependency = appComponent.createCustomerGoalDependency()
        val goalsContext = appComponent.context
        val goalsActivity = self.activityModule.provideFragmentActivity()
        Preconditions.checkNotNullFromProvides(goalsActivity)
        val goalsLoaderObservables = module.providesLoaderObservables(goalsActivity)
        Preconditions.checkNotNullFromProvides(goalsLoaderObservables)
        val goalsProducts = ProductFetcherDependencies(goalsContext, goalsLoaderObservables)
        // Combines the product dependencies, the API-backed and cache-backed fetchers, the
        // connectivity monitor and the goal dependency into the single fetcher that onStart calls
        // for organisations.
        val combinedDataFetcher = module.provideCustomerGoalCombinedDataFetcher(CustomerGoalLoader(productsDependencies, apiDataFetcher, cacheDataFetcher, sessionData, goalDependency, goalsProducts))
        Preconditions.checkNotNullFromProvides(combinedDataFetcher)
        customerGoalCombinedDataFetcher = combinedDataFetcher

        val contentObserver = appComponent.contentChangeSource()
        val leadSchedulers = singletonModule.provideRx2Schedulers()
        Preconditions.checkNotNullFromProvides(leadSchedulers)
        val resolver = appComponent.contentResolver()
        val leadMicroOrm = singletonModule.provideMicroOrm()
        Preconditions.checkNotNullFromProvides(leadMicroOrm)
        // Stored for onStart, where it loads the contact as a stream for the contact URI.
        contactInfoDataFetcher = LeadLoader(contentObserver, leadSchedulers, resolver, leadMicroOrm)
        val logActivity = self.activityModule.provideActivity()
        Preconditions.checkNotNullFromProvides(logActivity)
        visitsLogger = MinimapActivityHolder(logActivity)

        val actionsResolver = appComponent.contentResolver()
        val actionsPermissionsCache = singletonModule.providePermissionsCache()
        Preconditions.checkNotNullFromProvides(actionsPermissionsCache)
        val voiceUserChecks = VoiceUserChecks()
        val inverseSettings = FeatureObserver()
        // Feeds the inverse permission source, which together with the permissions cache and voice
        // checks makes up the call actions checker.
        val callingChecker = CachedFetcher(appComponent.callManagerProvider.get(), appComponent.telephonyProvider.get(), ApplicationComponentImpl.createVoiceClient(appComponent))
        val inversePermissions = InversePermissionSource(inverseSettings, callingChecker, appComponent.connectivityMonitorProvider.get(), appComponent.sessionStore())
        val permissionChecker = CallActionsChecker(actionsPermissionsCache, voiceUserChecks, inversePermissions)
        val widgetPermissionsCache = singletonModule.providePermissionsCache()
        Preconditions.checkNotNullFromProvides(widgetPermissionsCache)
        val actionsPermissions = PermissionsHolder(widgetPermissionsCache)
        val engagePermissionsCache = singletonModule.providePermissionsCache()
        Preconditions.checkNotNullFromProvides(engagePermissionsCache)
        val engageResolver = appComponent.contentResolver()
        val engageTypes = EntityTypeChecks()
        val twilioStatus = TwilioStatus(FeatureObserver())
        val engageActions = SequencingContext(engagePermissionsCache, engageResolver, engageTypes, twilioStatus)
        val visitsActivity = self.activityModule.provideActivity()
        Preconditions.checkNotNullFromProvides(visitsActivity)
        val visitsPermissionsCache = singletonModule.providePermissionsCache()
        Preconditions.checkNotNullFromProvides(visitsPermissionsCache)
        val visitsChecker = IntentUpdateWatcher(visitsActivity, visitsPermissionsCache)
        val navigationAppChecker = SettingsStream()
        // This geolocation provider serves only the navigation actions. A second instance, built
        // from the same arguments, is kept as geolocationFetcher.
        val navigationGeolocation = ContactDetailsProvider(
                appComponent.contentChangeSource(),
                SingletonProviders.provideMicroOrm(singletonModule),
                appComponent.contentResolver(),
                SingletonProviders.provideRx2Schedulers(singletonModule))
        val navigationActions = ContactDetailsSource(visitsChecker, navigationAppChecker, navigationGeolocation, appComponent.appCompatHelper())
        // Merges the permission, engage and navigation checks into the loader whose states onStart
        // passes to the calls-to-action widget.
        callsToActionWidgetStateFactory = ActionStatesLoader(actionsResolver, permissionChecker, actionsPermissions, engageActions, navigationActions)

        engageSupportedEntityTypes = EntityTypeChecks()
        val rx2Schedulers = singletonModule.provideRx2Schedulers()
        Preconditions.checkNotNullFromProvides(rx2Schedulers)
        schedulers = rx2Schedulers
        geolocationFetcher = ContactDetailsProvider(
                appComponent.contentChangeSource(),
                SingletonProviders.provideMicroOrm(singletonModule),
                appComponent.contentResolver(),
                SingletonProviders.provideRx2Schedulers(singletonModule))
        // Passed to the address presenter in onViewCreated.
        mInfoAddressMapVisibilityChecker = CachedFetcher(appComponent.context, appComponent.appCompatHelper(), appComponent.connectivityMonitorProvider.get(), 3, false)

        val firebasePerformance = singletonModule.provideFirebasePerformance()
        Preconditions.checkNotNullFromProvides(firebasePerformance)
        mUiPerformance = ScreenTraceStarter(firebasePerformance, appComponent.sharedPreferences(), appComponent.syncStatusProvider.get())
        // Throws if the activity was started without a data URI.
        contactUri = requireActivity().intent.data!!
    }

    /**
     * Checks by hand that every view the screen needs exists, and fails with the resource name of
     * the first missing one. missingId tracks the current top-level view and missingChildId tracks
     * the current view inside the address container. For example, if label_icon is missing, the
     * throw after the address block reports label_icon; if calls_to_action is missing, the inner
     * throw reports calls_to_action.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.details_contact, container, false)
        // Each required view is checked in turn; the id of the first missing one is reported.
        var missingId = R.id.address_container_contact
        val addressContainer = ViewBindings.findChildViewById<View>(view, R.id.address_container_contact)
        if (addressContainer != null) {
            var missingChildId = R.id.address_container
            if (ViewBindings.findChildViewById<LinearLayout>(addressContainer, R.id.address_container) != null) {
                missingChildId = R.id.label_icon
                if (ViewBindings.findChildViewById<ImageView>(addressContainer, R.id.label_icon) != null) {
                    missingChildId = R.id.mini_map_fragment_container
                    if (ViewBindings.findChildViewById<CardView>(addressContainer, R.id.mini_map_fragment_container) != null) {
                        missingChildId = R.id.title_text
                        if (ViewBindings.findChildViewById<TextView>(addressContainer, R.id.title_text) != null) {
                            // Asserts that the address container is a LinearLayout, throwing a
                            // ClassCastException otherwise.
                            addressContainer as LinearLayout
                            missingId = R.id.calls_to_action
                            val callsToAction = ViewBindings.findChildViewById<CallsToActionWidget>(view, R.id.calls_to_action)
                            if (callsToAction != null) {
                                missingId = R.id.details_container_contact
                                if (ViewBindings.findChildViewById<LinearListLayout>(view, R.id.details_container_contact) != null) {
                                    missingId = R.id.details_container_sales_account
                                    if (ViewBindings.findChildViewById<LinearListLayout>(view, R.id.details_container_sales_account) != null) {
                                        missingId = R.id.owner_container_contact
                                        if (ViewBindings.findChildViewById<LinearListLayout>(view, R.id.owner_container_contact) != null) {
                                            val root = view as LinearLayout
                                            // The binding keeps the calls-to-action widget, which
                                            // onActivityCreated later reads back.
                                            binding = SpinnerBinding(0, callsToAction, root)
                                            return root
                                        }
                                    }
                                }
                            }
                            // Reached when a top-level view after the address container is
                            // missing. missingId names it.
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        }
                    }
                }
            }
            // Reached when a view inside the address container is missing. missingChildId names
            // it.
            throw NullPointerException("Missing required view with ID: " + addressContainer.resources.getResourceName(missingChildId))
        }
        // Reached only when the address container itself is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each call subscribes afresh, and onStop clears everything added here. The streams write into
     * the controllers, the presenter and the mini map holder created in the earlier lifecycle
     * steps.
     */
    override fun onStart() {
        super.onStart()
        // The trace is stopped inside the contact subscriber, so it measures the time until
        // contact data with its count arrives.
        val uiTrace = mUiPerformance.startTrace("contact_details_info_tab")
        disposables.add(
                PermissionsCache.createActionsObservable(contactUri)
                        .subscribe { actionsSet: ParcelableActionsSet ->
                            val communicationsApply = actionsSet.hasAction(PermissionAction.COMMUNICATION)
                            // The COMMUNICATION action switches filtering on all three containers,
                            // and the UPDATE action sets whether the mini map may be updated.
                            for (container in infoContainers) {
                                container.setFiltered(communicationsApply)
                            }
                            miniMapHolder!!.hasUpdatePermission = actionsSet.hasAction(PermissionAction.UPDATE)
                        })
        // Adds the local_company_id parameter to the contact URI before loading, and converts each
        // result to a Guava Optional for the subscribers below.
        val contactInfo = contactInfoDataFetcher
                .load(contactUri.buildUpon().appendQueryParameter("local_company_id", 1.toString()).build())
                .map { OptionalKt.toGuava(it) }
        // combineLatest emits only after both the contact and the contact count have emitted once,
        // and then again whenever either one changes.
        val contactWithCount = Flowable.combineLatest(
                contactInfo,
                observeEntityCount(EntityType.CONTACT, Schedulers.io()),
                BiFunction { contact, count -> Pair(contact, count) })
        subscriptions += contactWithCount
                .observeOn(schedulers.cache)
                .subscribeSafely { (contact, count) ->
                    uiTrace.stop()
                    // An absent contact leaves the existing rows untouched. Only a present contact
                    // clears and rebuilds the contact section.
                    if (contact.isPresent()) {
                        containerContact.clear()
                        val details = contact.get()
                        // Goals are loaded only for organisations with a positive id. The result
                        // is delivered on the main thread to a LambdaDispatcher bound to this
                        // fragment.
                        if (details.isOrganisation && details.id > 0L) {
                            disposables.add(
                                    customerGoalCombinedDataFetcher.loadMitaVanState(CompanyInfo(details.id, details.ownerId))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { goals -> LambdaDispatcher(23, this).invoke(goals) })
                        }
                        // initLoader reuses loader 3 if it already exists, so repeated emissions
                        // don't reload the sales account. Destroying it for a non-account lets
                        // onLoaderReset clear its rows.
                        val accountState = AccountState.Companion.of(details.customerStatus, details.prospectStatus)
                        // Loader 3 reads the sales account, loader 5 the owner.
                        if (accountState != AccountState.NOT_ACCOUNT) {
                            loaderManager.initLoader(3, null, loaderCallbacks)
                        } else {
                            loaderManager.destroyLoader(3)
                        }
                        val ownerId = details.ownerId
                        val previousOwnerId = lastOwnerId
                        // Restarts the owner loader only when the owner changes. For example,
                        // owner ids 7, 7, 9 restart it on the first emission (lastOwnerId is null)
                        // and on the third.
                        if (previousOwnerId == null || previousOwnerId != ownerId) {
                            loaderManager.restartLoader(5, null, ContactInfoBaseFragment.ContactLoaderCallbacks(activity, containerOwner, details.ownerId))
                            lastOwnerId = ownerId
                        }
                        // The rows appear in the order of these calls: phone, mobile, fax, email,
                        // smart links, website, company, statuses, social links, description and
                        // industry.
                        addInfoItemIfPresent(containerContact, details.phone, R.string.contact_info_header_phone,
                                R.drawable.ic_material_native_phone)
                        addInfoItemIfPresent(containerContact, details.mobile, R.string.contact_info_header_mobile,
                                R.drawable.ic_material_mobile)
                        addInfoItemIfPresent(containerContact, details.fax, R.string.contact_info_header_fax,
                                R.drawable.ic_material_fax)
                        addMailItem(details.email)
                        // The count arrives untyped from the combined pair and is cast to Int. A
                        // smart links row is added only when the count is positive.
                        if ((count as Int) > 0) {
                            addSmartLinksItem(containerContact, count, EntityType.CONTACT, ProviderContract.ContactUris.parseId(contactUri))
                        }
                        addInfoItemIfPresent(containerContact, details.website, R.string.contact_info_header_website,
                                R.drawable.ic_material_globe)
                        val companyId = details.localOrganisationId
                        val companyIcon: Int? = R.drawable.ic_material_building
                        // A company with a local id becomes a row that opens the company contact
                        // through a VIEW intent. A company known only by name gets a row with no
                        // intent, and no company gives no row.
                        if (companyId != null) {
                            val companyName = details.companyName
                            val companyUri = ContentUris.withAppendedId(ProviderContract.ContactUris.CONTENT_URI, companyId)
                            containerContact.addItem(InfoAdapter.EntityItem(companyName, Intent("android.intent.action.VIEW", companyUri), companyIcon,
                                    getString(R.string.contact_info_header_company)))
                        } else if (details.companyName != null) {
                            containerContact.addItem(InfoAdapter.EntityItem(details.companyName, null, null, companyIcon,
                                    getString(R.string.contact_info_header_company), null, null, null, null))
                        }
                        // Both status rows are added for every present contact, including contacts
                        // that aren't accounts.
                        addContactInfoItem(containerContact, getString(accountState.customerStatus.labelRes), R.string.section_customer_status,
                                R.drawable.ic_material_status_change, true)
                        addContactInfoItem(containerContact, getString(accountState.prospectStatus.labelRes), R.string.section_prospect_status,
                                R.drawable.ic_material_status_change, true)
                        addLinkedInItem(containerContact, details.linkedin)
                        addTwitterItem(containerContact, details.twitter)
                        addInfoItemIfPresent(containerContact, details.facebook, R.string.contact_info_header_facebook,
                                R.drawable.ic_material_facebook)
                        addSkypeItem(containerContact, details.skype)
                        addInfoItemIfPresent(containerContact, details.description, R.string.contact_info_header_description,
                                R.drawable.ic_material_status_change)
                        addInfoItemIfPresent(containerContact, details.industry, R.string.contact_info_header_industry,
                                R.drawable.ic_material_factory)
                    }
                }
        val location = geolocationFetcher.observe(contactUri)
        // Pairs the contact with its location through a CallsToActionUpdater instance and passes
        // each result to the address presenter.
        subscriptions += Flowable.combineLatest(contactInfo, location, ContactDetailsCallbacks(this))
                .observeOn(schedulers.cache)
                .subscribeSafely(address::setState)
        // Sends each location to the mini map. An absent location is passed on as null.
        subscriptions += location
                .observeOn(schedulers.cache)
                .subscribeSafely { coordinates ->
                    miniMapHolder!!.location = OptionalKt.orNull(coordinates)
                }
        // Each action state set is handed to a new CallsToActionUpdater bound to this fragment.
        subscriptions += callsToActionWidgetStateFactory
                .observe(contactUri)
                .observeOn(schedulers.cache)
                .subscribeOnNext(ContactDetailsCallbacks(this))
    }

    /**
     * The controllers and the presenter are created here, after the view exists and before onStart
     * uses them. The presenter also needs the interactions and map visibility checker set in
     * onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerContact = ContactInfoBaseFragment.ContactListController(this, R.id.details_container_contact)
        containerSalesAccount = ContactInfoBaseFragment.ContactListController(this, R.id.details_container_sales_account)
        containerOwner = ContactInfoBaseFragment.ContactListController(this, R.id.owner_container_contact)
        infoContainers = listOf(containerContact, containerSalesAccount, containerOwner)

        customerGoalDisplay = CustomerGoalDisplay(CustomerGoalViewHolder(view), resources, requireContext())
        address = InfoAddressPresenter(
                view.findViewById<View>(R.id.address_container_contact),
                childFragmentManager,
                interactions,
                mInfoAddressMapVisibilityChecker,
                contactUri
        )
    }

    /**
     * Clears both groups so that no stream keeps writing while the fragment is stopped. Loaders
     * and lastOwnerId are left as they are.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
        subscriptions.clear()
    }

    /**
     * Can be called before onActivityCreated, when miniMapHolder is still null, and the ?. call
     * then skips the snackbar handling. On becoming visible, a new snackbar is created, shown if
     * nearby, and stored even when null. On becoming hidden, the stored one is dismissed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val miniMapFragment = miniMapHolder?.miniMapFragment
        if (miniMapFragment != null) {
            if (isVisibleToUser) {
                miniMapFragment.snackbar = miniMapFragment.createSnackbar()?.also { miniMapFragment.showSnackbarIfNearby(it) }
            } else {
                miniMapFragment.snackbar?.dismiss()
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }
}
