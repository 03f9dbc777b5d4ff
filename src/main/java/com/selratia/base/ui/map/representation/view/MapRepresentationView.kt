/*
 * Drives a Google map inside a fragment-style lifecycle and connects it through RxJava 1 subjects
 * to a detail-card presenter, a statistics card, FAB actions and a snackbar. onCreateView inflates
 * the map layout and adds the detail card and statistics layouts to the activity's container above
 * the app bar, subscribing their commands and clicks. onPause requests the map and, once
 * mapReadySubject emits, installs listeners that keep the map's bottom padding clear of the
 * snackbar and both cards. Marker lists from showMarkers become marker options off the main
 * thread, and selection changes swap icons between the two icon factories. Map state, padding and
 * the permission-denied flag are written to and read back from a Bundle under the companion keys.
 */
package com.selratia.base.ui.map.representation.view

import snackbar.SnackbarAction
import app.contacts.dialog.ConfirmDialogFragment
import android.app.Activity
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.ui.main.CardInterpolator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import map.card.MapCardPresenter
import map.clusterdetails.ClusterDetailFragment
import com.selratia.base.R
import com.selratia.base.api.model.EntityType
import com.selratia.base.ui.map.representation.MapItem
import com.selratia.base.ui.map.representation.MapView2
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.map.representation.StatisticsVisibility
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource
import com.selratia.base.ui.map.representation.model.MapLayerSetting
import com.selratia.base.ui.map.representation.view.statistics.StatisticsView
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers
import com.selratia.base.ui.util.DummySnackbarBehaviorView
import com.selratia.base.ui.working.WorkingListIdentifier
import com.selratia.base.util.ScreenSizeHelper
import com.selratia.base.util.putArgument
import com.selratia.base.widget.snackbar.TwoActionsSnackbar
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.snackbar.Snackbar
import com.viewpagerindicator.CirclePageIndicator
import fab.ActionsPresenter
import fab.AddAction
import java.util.concurrent.TimeUnit
import app.permission.MapEvent
import app.location.LocationProviderImpl
import app.geo.map.DetailCardState
import app.geo.map.CameraUpdate
import app.geo.map.CameraMoveResult
import app.geo.map.StatisticsCard
import app.geo.map.MapUtilsKt.setMarkers
import app.geo.map.MapUtilsKt.saveMapState
import app.map2.CameraUpdateAction
import app.map2.GoogleMapWrapper
import app.map2.MarkerOptionsFactory
import agenda.map.RuntimePermissions
import rx.internal.operators.OperatorTakeWhile
import rx.internal.operators.OperatorOnBackpressureLatest
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.lang.kotlin.filterNotNull
import rx.lang.kotlin.plusAssign
import app.reactive.toV1Observable
import permissions.PermissionType as SettingsSection
import app.ui.menu.SnackbarHost
import app.statisticsui.VisitStatisticsBinder
import app.statisticsui.VisitStatisticsViews
import app.statisticsui.PageCountObserver
import app.sync4.CrossProcessSyncStorage as EventTracker
import androidx.core.view.ViewCompat
import app.map.view.MapReadyDispatcher
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.layoutChanges

/**
 * markerIconProvider draws unselected markers and selectedMarkerIconProvider draws the selected
 * one; the selection pipeline in onPause switches a marker's icon between them.
 */
class MapRepresentationView(private val activity: Activity,
                            private val fragmentManager: FragmentManager,
                            private val statisticsView: StatisticsView,
                            private val cardsViewModel: MapCardPresenter,
                            private val markerIconProvider: MarkerOptionsFactory,
                            private val selectedMarkerIconProvider: MarkerOptionsFactory,
                            @JvmField val dataHolder: ScreenSizeHelper,
                            private val fabController: ActionsPresenter,
                            private val snackbarManager: SnackbarHost,
                            private val permissionRequester: RuntimePermissions,
                            private val eventTracker: EventTracker
                            ) : MapView2 {

    /**
     * Bound by ButterKnife in onViewCreated, so every lifecycle method that touches mapView must
     * run after that call.
     */
    @BindView(R.id.map)
    lateinit var mapView: MapView

    /**
     * Assigned only inside the mapReadySubject subscription in onPause; moveCamera,
     * setMapLayerType, loadMarkerIcon and the marker pipeline throw
     * UninitializedPropertyAccessException if they run before the map arrives.
     */
    lateinit var googleMap: GoogleMapWrapper

    /**
     * The take-while in onPause lets map-ready emissions through only while this is not
     * Unbinder.EMPTY, and onViewCreated replaces it with a real binding.
     */
    private var unbinder = Unbinder.EMPTY

    /**
     * A PublishSubject, so a map emitted before onPause subscribes is lost rather than replayed.
     */
    @JvmField val mapReadySubject = rx.subjects.PublishSubject.create<GoogleMap>()
    /**
     * Emits Unit once map setup in onPause completes; being a BehaviorSubject, a subscriber that
     * arrives later still receives that Unit at once.
     */
    private val mapInitializedSubject = rx.subjects.BehaviorSubject.create<Unit>()
    /**
     * Receives the MarkerData tag of each clicked map marker and is exposed through
     * observeCameraMoveStart.
     */
    @JvmField val markerSelectedSubject = rx.subjects.PublishSubject.create<MarkerData>()
    /**
     * Replays the latest MapEvent from permissionRequester to every new subscriber of
     * observeMapEvents.
     */
    @JvmField val permissionSubject = rx.subjects.BehaviorSubject.create<MapEvent>()
    /**
     * Fed by the camera-idle listener; observeCameraIdle exposes it, and onPause also maps it to
     * CAMERA_IDLE events.
     */
    @JvmField val uiEventSubject = rx.subjects.PublishSubject.create<Unit>()
    /**
     * Seeded with null so the marker pipeline's switchMap gets the current selection as soon as it
     * subscribes; null means nothing is selected, and observeMarkerCount filters it out.
     */
    private val markerClickSubject = rx.subjects.BehaviorSubject.create<MarkerData?>(null as MarkerData?)

    /**
     * A PublishSubject, so marker lists sent while the onPause pipeline is not subscribed are
     * dropped.
     */
    private val markersSubject = rx.subjects.PublishSubject.create<List<MarkerData>>()

    /**
     * Collects every pipeline added in onCreateView and onPause; onStart clears it.
     */
    private val subscriptions = rx.subscriptions.CompositeSubscription()

    /**
     * Set to the activity's content_above_app_bar view rather than to this view's own layout, so
     * the cards sit over the whole screen and must be removed explicitly in onResume.
     */
    lateinit var cardsContainer: ViewGroup

    /**
     * The last bottom padding applied to the map; saved in the Bundle, and read by loadMarkerIcon
     * and observeMarkerCount.
     */
    @JvmField var mapPadding: Int = 0

    /**
     * When true, onPause skips the runtime permission request; in the shown code it is only
     * restored from the Bundle.
     */
    @JvmField var permissionDeniedByUser: Boolean = false

    /**
     * Writes the keys that onViewCreated reads back: map state, padding and the permission flag.
     */
    override fun onCreate(bundle: Bundle) {
        bundle.putBundle(BUNDLE_MAP_STATE, saveMapState(mapView))
        bundle.putInt(BUNDLE_MAP_PADDING, mapPadding)
        bundle.putBoolean(BUNDLE_PERMISSION_DENIED_BY_USER, permissionDeniedByUser)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the caller attaches the returned view; the card layouts below
        // are attached straight away instead.
        val contentView = inflater.inflate(R.layout.working_fragment_map, container, false)

        val contentAboveAppBar: ViewGroup = activity.findViewById(R.id.content_above_app_bar)
        cardsContainer = contentAboveAppBar
        // Inflating with attachToRoot true returns the parent container, hence the findViewById to
        // reach info_card_root.
        val cardRoot = inflater.inflate(R.layout.map_detail_card, contentAboveAppBar, true)
            .findViewById<MapCardView>(R.id.info_card_root)
        cardsViewModel.run {
            cardContainer = cardRoot
            // Uses the same elevation margin dimension as scrollOffset below, so both cards share
            // one top offset.
            cardTopOffset = cardRoot.resources.getDimensionPixelSize(R.dimen.map_card_margin_elevation)
            // delaySubscription holds show and hide commands until the card container reports a
            // layout change, so the presenter acts only on a laid-out card; commands emitted
            // earlier still arrive if the command streams buffer them.
            disposables += showCommands
                .delaySubscription(cardContainer.layoutChanges().toV1Observable(io.reactivex.BackpressureStrategy.LATEST))
                .subscribe { onShowCommand(it) }
            disposables += hideCommands
                .delaySubscription(cardContainer.layoutChanges().toV1Observable(io.reactivex.BackpressureStrategy.LATEST))
                .subscribe { onHideCommand(it) }
            // Clicks on the card's directions and log-visit buttons go to the presenter; LATEST
            // backpressure drops all but the newest click when downstream is slow.
            disposables += cardContainer.findViewById<View>(R.id.marker_details_button_directions).clicks()
                .toV1Observable(io.reactivex.BackpressureStrategy.LATEST)
                .subscribe { onDirectionsClicked() }
            disposables += cardContainer.findViewById<View>(R.id.marker_details_log_visit).clicks()
                .toV1Observable(io.reactivex.BackpressureStrategy.LATEST)
                .subscribe { onLogVisitClicked() }
        }

        statisticsView.run {
            // Appends the statistics layout to the same activity container and binds its views to
            // statisticsView.
            unbinder = ButterKnife.bind(this, inflater.inflate(R.layout.statistics_layout, cardsContainer, true))
            // Commands rejected by shouldApply are dropped; switchMap cancels a running visibility
            // animation when a newer command arrives, so applyVisibility only sees the result of
            // the latest one.
            subscriptions += rx.Observable.unsafeCreate(rx.internal.operators.OnSubscribeFilter(visibilitySubject) { shouldApply(it) })
                .doOnNext { onVisibilityCommand(it) }
                .switchMap { animateVisibility(it) }
                .subscribe { applyVisibility(it) }
            scrollOffset = getRootView().resources.getDimensionPixelSize(R.dimen.map_card_margin_elevation)
            clickableContainer.setOnTouchListener(touchListener)
        }

        return contentView
    }

    override fun onStart() {
        // CompositeSubscription.clear unsubscribes every pipeline added so far yet leaves the
        // composite usable, so onPause can add fresh ones later.
        subscriptions.clear()
        mapView.onStop()
    }

    override fun onResume() {
        mapView.onDestroy()

        // Releases this view's ButterKnife binding.
        unbinder.unbind()
        // Disposes the presenter's subscriptions and removes the detail card from the shared
        // activity container without animation; otherwise the card would remain there after this
        // view is gone.
        cardsViewModel.run {
            disposables.clear()
            val detailView = cardsContainer.findViewById<MapCardView>(R.id.info_card_root)
            detailView?.let {
                cardAnimator.hide(it, false)
                cardsContainer.removeView(it)
            }
        }
        // Does the same for the statistics card, ending its visibility pipeline before removing
        // the view.
        statisticsView.run {
            subscriptions.clear()
            unbinder.unbind()
            val statsView = cardsContainer.findViewById<MapCardView>(R.id.statistics_root_view)
            statsView?.let {
                statisticsAnimator.hide(it, false)
                cardsContainer.removeView(it)
            }
        }
    }

    override fun onPause() {
        mapView.onStart()
        mapView.getMapAsync(MapReadyDispatcher(2, this))

        // While unbinder is still Unbinder.EMPTY, a map that arrives completes this stream and is
        // not configured.
        subscriptions += mapReadySubject
            .lift(OperatorTakeWhile<GoogleMap> { _ -> unbinder != Unbinder.EMPTY })
            .subscribe { mapAvoidingCamera ->
                val padding = mapPadding
                // Wraps the map first, because every later step in this block goes through
                // googleMap.
                googleMap = GoogleMapWrapper(mapAvoidingCamera)

                // Each marker's tag must be a MarkerData or the cast throws; returning true
                // consumes the click, so the map's default click handling does not run.
                mapAvoidingCamera.setOnMarkerClickListener { marker ->
                    markerSelectedSubject.onNext(marker.tag as MarkerData)
                    true
                }
                val map = googleMap
                // Emits on camera moves that follow a user gesture, keeping only the newest under
                // backpressure.
                val cameraMoveEventsAfterUserInteraction = rx.Observable.create<Unit>(
                    { emitter -> map.emitCameraMovesAfterUserInteraction(emitter) },
                    rx.Emitter.BackpressureMode.LATEST
                )
                // Seeded with the full map height and a zero visible section, debounced 300 ms,
                // moved to the main thread and deduplicated, so a card drag settles into a single
                // height value.
                val statisticsVisibilityObservable = statisticsView.observeCardInfo()
                    .startWith(StatisticsView.StatisticsCardViewInfo(mapView.height, 0))
                    .map { it.primaryDataSectionVisibleHeight }
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
                    .lift(OperatorDistinctUntilChanged.instance())
                // The combined height is discarded; the effect is that every user camera move, and
                // every new distinct height after one, calls onCameraMovedByUser.
                subscriptions += rx.Observable.combineLatest(
                    cameraMoveEventsAfterUserInteraction,
                    statisticsVisibilityObservable
                ) { _, statisticsHeight -> statisticsHeight }
                    .subscribe { statisticsView.onCameraMovedByUser() }

                // Every idle camera feeds uiEventSubject, which observeCameraIdle and the next
                // pipeline both read.
                mapAvoidingCamera.setOnCameraIdleListener { uiEventSubject.onNext(Unit) }
                // Each idle camera, over the statistics card's height, publishes the map's CameraEvent (MapViewAction 0).
                subscriptions += rx.Observable.combineLatest(uiEventSubject.map { com.selratia.base.ui.map.representation.CameraEventType.CAMERA_IDLE }, statisticsVisibilityObservable) { event, offset -> app.map2.CameraInfoFactory.CAMERA_INFO_CONSTRUCTOR.invoke(event, offset) }
                    .subscribe { app.map2.MapViewAction(this, 0).invoke(it) }
                // Applies the padding restored from the Bundle before any live value arrives.
                googleMap.setPadding(0, padding)

                mapPadding = padding
                // Marks the map as configured for subscribers of observeInfoWindowClicks.
                mapInitializedSubject.onNext(Unit)

                // The cast assumes the snackbar host's behaviour view is a
                // DummySnackbarBehaviorView; any other type throws ClassCastException.
                val behaviorView: DummySnackbarBehaviorView = snackbarManager.dummyBehaviorView.value as DummySnackbarBehaviorView
                val snackbarPositionObservable = behaviorView.getSnackbarPositionObservable()
                val snackbarView = snackbarManager.findSnackbarLayout()
                // Padding is the largest of the statistics top minus the snackbar top, the settled
                // detail-card height and the visible statistics section. Example: no snackbar
                // gives snackbarTop 0, so with statistics top 1800, card 300 and primary 250 the
                // padding is 1800; with a snackbar at 1700 it becomes max(100, 300, 250) = 300.
                // Nothing is emitted until the presenter reports a settled card.
                subscriptions += rx.Observable.combineLatest(
                    snackbarPositionObservable.startWith(
                        if (snackbarView != null) snackbarView.top + snackbarView.translationY.toInt() else 0
                    ),
                    cardsViewModel.observeCardState()
                        .filter { it.isSettled }
                        .map { it.visibleHeight },
                    statisticsView.observeCardInfo()
                        .startWith(StatisticsView.StatisticsCardViewInfo(mapView.height, 0))
                ) { snackbarTop, cardPadding, statisticsLayout ->
                    maxOf(statisticsLayout.top - snackbarTop, cardPadding, statisticsLayout.primaryDataSectionVisibleHeight)
                }
                    .subscribe { newPadding ->
                        googleMap.setPadding(0, newPadding)
                        // Kept in step with the map so saving and loadMarkerIcon see the applied
                        // value.
                        mapPadding = newPadding
                    }

                if (!permissionDeniedByUser) {
                    // Every MapEvent from the request is replayed through permissionSubject.
                    subscriptions += permissionRequester.request()
                        .subscribe { permissionSubject.onNext(it) }
                }

                val uiSettings = googleMap.map.uiSettings
                // RemoteException is checked, so it is rethrown as the unchecked
                // RuntimeRemoteException.
                try {
                    uiSettings.isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

        // Lists are reduced to the latest under backpressure and turned into options on the
        // computation scheduler, then applied on the main thread. switchMap resubscribes to
        // markerClickSubject after each set, and the BehaviorSubject replays the current
        // selection. startWith(null) plus buffer(2, 1) pairs consecutive selections. Example:
        // selecting A then B yields (null, A) then (A, B); a marker refresh while B is selected
        // yields (B, B).
        subscriptions += markersSubject
            .lift(OperatorOnBackpressureLatest.instance())
            .observeOn(rx.schedulers.Schedulers.computation(), rx.internal.util.RxRingBuffer.SIZE)
            .lift(OperatorDistinctUntilChanged.instance())
            .map { markers -> markerIconProvider.createMarkers(markers) }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
            .doOnNext { markerOptions -> setMarkers(googleMap, markerOptions) }
            .switchMap { markerClickSubject }
            .startWith(null as MarkerData?)
            .buffer(2, 1)
            .map { (previous, now) -> SelectedMarkerChange(previous, now) }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
            .subscribe { (previouslySelected, nowSelected) ->
                // Swap the icons of the previously and the newly selected marker
                if (previouslySelected != null || nowSelected != null) {
                    val markers = googleMap.markers
                    var previousMarker: Marker? = null
                    var nowMarker: Marker? = null

                    for (marker in markers) {
                        if (isSameMarker(marker, previouslySelected)) {
                            previousMarker = marker
                        }
                        if (isSameMarker(marker, nowSelected)) {
                            nowMarker = marker
                        }
                        // Stops scanning once every marker that is needed has been found; a null
                        // side needs no match.
                        if ((previouslySelected == null || previousMarker != null) && (nowSelected == null || nowMarker != null)) {
                            break
                        }
                    }

                    // The previous marker gets its normal icon first and the new one its selected
                    // icon second, so in the (B, B) case the same marker ends up with the selected
                    // icon.
                    if (previousMarker != null) {
                        previousMarker.setIcon(markerIconProvider.toMarkerOptions(previousMarker.tag as MarkerData).icon)
                    }
                    if (nowMarker != null) {
                        nowMarker.setIcon(selectedMarkerIconProvider.toMarkerOptions(nowMarker.tag as MarkerData).icon)
                    }
                }
            }
    }

    override fun onStop() {
        mapView.onResume()
    }

    override fun onDestroy() {
        mapView.onPause()
    }

    /**
     * With a null bundle or missing keys the defaults are no saved map state, padding 0 and
     * permission not denied.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        unbinder = ButterKnife.bind(this, view)

        mapView.onCreate(bundle?.getBundle(BUNDLE_MAP_STATE))
        mapPadding = bundle?.getInt(BUNDLE_MAP_PADDING) ?: 0
        permissionDeniedByUser = bundle?.getBoolean(BUNDLE_PERMISSION_DENIED_BY_USER) ?: false
    }

    /**
     * Returns the map-initialized subject, so subscribers get Unit once onPause has configured the
     * map, or at once if that already happened.
     */
    override fun observeInfoWindowClicks(): rx.subjects.BehaviorSubject<Unit> = mapInitializedSubject

    /**
     * Moves instantly without animation; needs googleMap to be set.
     */
    override fun moveCamera(cameraPosition: CameraPosition) {
        googleMap.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun observeMarkerSelection(): rx.Observable<AddAction> = fabController.observeFabs()

    override fun clearSelection() {
        googleMap.showMyLocation()
    }

    override fun observeCameraIdle(): rx.subjects.PublishSubject<Unit> = uiEventSubject

    /**
     * The snackbar is anchored to the activity container above the app bar; its first action opens
     * the MAPS section of the app settings through eventTracker, and the second has no action.
     */
    override fun refreshMap() {
        activity.findViewById<View>(R.id.content_above_app_bar).let { container ->
            TwoActionsSnackbar.make(container,
                container.resources.getText(R.string.runtime_permissions_snackbar_message_agenda_map_fragment_v2),
                Snackbar.LENGTH_LONG).apply {
                setActions(SnackbarAction.StringResIdSnackbarAction(
                    R.string.runtime_permissions_snackbar_action_settings,
                    {
                        eventTracker.openAppSettings(SettingsSection.MAPS)
                    }),
                    SnackbarAction.NO_ACTION)
            }.show()
        }
    }

    /**
     * Only reaches the map while the marker pipeline from onPause is subscribed; repeating an
     * identical list is dropped by the distinct step.
     */
    override fun showMarkers(markers: List<MarkerData>) {
        markersSubject.onNext(markers)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    /**
     * Shows a long toast saying the current location is unavailable.
     */
    override fun showProgress() {
        Toast.makeText(activity, R.string.toast_current_location_unavailable, Toast.LENGTH_LONG).show()
    }

    /**
     * googleMap and mapPadding are read when this method is called, not on subscription, so later
     * padding changes do not affect the returned observable, and calling it before the map is
     * ready throws. BackpressureMode.ERROR signals an error when downstream cannot keep up.
     */
    override fun loadMarkerIcon(request: CameraUpdate?, integer: Int?): rx.Observable<CameraMoveResult> {
        val map = googleMap
        val padding = mapPadding
        return rx.Observable.create<CameraMoveResult>(
            { emitter -> CameraUpdateAction(request, padding, padding, map, integer).call(emitter) },
            rx.Emitter.BackpressureMode.ERROR
        )
    }

    override fun setSelectedItems(visibleFabs: Set<AddAction>) {
        fabController.applyFabs(visibleFabs)
    }

    override fun setMapLayerType(layer: MapLayerSetting.MapLayerType) {
        val mapType = try {
            googleMap.map.mapType
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // setMapType is called only when the requested type differs from the current one, so
        // setting the same layer twice leaves the map untouched.
        if (mapType != layer.mapType) {
            googleMap.setMapType(layer.mapType)
        }
    }

    override fun setMapLoadListener(resolvable: LocationProviderImpl.ResolvableAction) {
        // Hands the activity to the resolvable action, which performs the resolution.
        resolvable.resolve(activity)
    }

    override fun observeMapEvents(): rx.subjects.BehaviorSubject<MapEvent> = permissionSubject

    /**
     * Exposes the card presenter's user actions.
     */
    override fun observeZoomChanges() = cardsViewModel.userActions

    /**
     * Emits the MarkerData of each marker tapped on the map.
     */
    override fun observeCameraMoveStart(): rx.subjects.PublishSubject<MarkerData> = markerSelectedSubject

    /**
     * Sends a hide command carrying the flag to the card presenter.
     */
    override fun setMyLocationEnabled(enabled: Boolean) = with(cardsViewModel) { hideCommands.onNext(MapCardPresenter.HideAnimationCommand(enabled))
    }

    /**
     * For each non-null selection, switchMap follows only that selection's shown card states. A
     * marker item yields visible height minus the current mapPadding and a cluster yields 0; only
     * positive values pass. Example: card 500 and padding 300 give 200, while padding 600 gives
     * -100, which is dropped.
     */
    override fun observeMarkerCount(): rx.Observable<Int> {
        fun leadLoadedIndefinitely(item: MapItem): rx.Observable<Int> {
            return cardsViewModel.observeCardState()
                .filter { it.isShown }
                .map { it.visibleHeight }
                .map { visibleHeight -> if (item is MapItem.MarkerItem) visibleHeight - mapPadding else 0 }
        }

        return markerClickSubject
            .filterNotNull().switchMap { leadLoadedIndefinitely(it.component1()) }
            .filter { it > 0 }
    }

    /**
     * A ViewHolder cached in the root view's tag means the view lookups, pager adapter, indicator
     * and page-count observer are set up only on the first call.
     */
    override fun setMapListener(statisticsCard: StatisticsCard) {
        val cardData = statisticsCard.data
        val loading = statisticsCard.isLoading

        with(statisticsView) {
            val statisticsRoot = getRootView()
            // Any non-null tag is taken to be this ViewHolder; a tag of another type would throw
            // ClassCastException.
            val localView = if (statisticsRoot.tag != null) {
                statisticsRoot.tag as VisitStatisticsViews.ViewHolder
            } else {
                val primary = statisticsRoot.findViewById<View>(R.id.primary_root)
                val items = listOf(
                    VisitStatisticsViews.PrimaryView(
                        statisticsRoot.findViewById<TextView>(R.id.primary_label_1),
                        statisticsRoot.findViewById<TextView>(R.id.primary_count_1)
                    ),
                    VisitStatisticsViews.PrimaryView(
                        statisticsRoot.findViewById<TextView>(R.id.primary_label_2),
                        statisticsRoot.findViewById<TextView>(R.id.primary_count_2)
                    ),
                    VisitStatisticsViews.PrimaryView(
                        statisticsRoot.findViewById<TextView>(R.id.primary_label_3),
                        statisticsRoot.findViewById<TextView>(R.id.primary_count_3)
                    )
                )
                val detail = statisticsRoot.findViewById<View>(R.id.detail_root)
                val primaryLoadingHint = statisticsRoot.findViewById<View>(R.id.primary_loading_spinner)
                val loadingHint = statisticsRoot.findViewById<View>(R.id.loading_spinner)
                val dividerContainer = statisticsRoot.findViewById<View>(R.id.divider_container)
                val leadProgressBar = statisticsRoot.findViewById<ProgressBar>(R.id.progress_bar)
                val activeLeadsHeader = statisticsRoot.findViewById<View>(R.id.active_leads_header)
                val pager = statisticsRoot.findViewById<ViewPager>(R.id.pager)
                val indicator = statisticsRoot.findViewById<CirclePageIndicator>(R.id.indicator)
                val newViewHolder = VisitStatisticsViews.ViewHolder(
                    primary,
                    items,
                    detail,
                    primaryLoadingHint,
                    loadingHint,
                    dividerContainer,
                    leadProgressBar,
                    activeLeadsHeader,
                    pager,
                    indicator
                )
                val adapter = statisticsRepository.presenter
                pager.setAdapter(adapter)
                indicator.setViewPager(pager)
                adapter.registerDataSetObserver(PageCountObserver(newViewHolder, statisticsRepository))
                statisticsRoot.tag = newViewHolder
                newViewHolder
            }
            val detail = localView.detailRoot
            // With no data, both spinners show and the detail and divider sections hide
            // (INVISIBLE, so they keep their space).
            if (cardData == null) {
                localView.detailSpinner.setVisibility(View.VISIBLE)
                localView.primarySpinner.setVisibility(View.VISIBLE)
                detail.visibility = View.INVISIBLE
                localView.dividerContainer.setVisibility(View.INVISIBLE)
            } else {
                // While loading, the detail section and the counts are dimmed to 0.3 alpha;
                // otherwise they return to full opacity.
                val stateAlpha = if (loading) 0.3f else 1f
                detail.alpha = stateAlpha
                localView.primaryViews.map { it.count }.forEach { it.alpha = stateAlpha }

                // Over 250 ms the divider progress bar fades in while loading and out otherwise,
                // with VisitStatisticsBinder as the animation listener.
                with(ViewCompat.animate(localView.dividerProgressBar)) {
                    alpha(if (loading) 1f else 0f)
                    setDuration(250L)
                    setInterpolator(CardInterpolator.interpolator)
                    setListener(VisitStatisticsBinder(statisticsCard, localView, statisticsRepository))
                    start()
                }
            }
        }
    }

    /**
     * Exposes the statistics view's tap subject.
     */
    override fun observeMapClicks(): rx.subjects.PublishSubject<*> = statisticsView.tapSubject

    /**
     * Exposes the statistics view's swipe-direction subject.
     */
    override fun observeMarkerClicks(): rx.subjects.PublishSubject<*> = statisticsView.swipeDirectionSubject

    override fun clearMap() {
        fabController.hideAll()
    }

    /**
     * Shows a confirmation dialog carrying the empty-map message and only an OK button; title and
     * negative button are null.
     */
    override fun dismissInfoWindow() {
        val message = activity.getString(R.string.remote_only_map_empty_message)
        val positive = activity.getString(R.string.ok)
        val args = Bundle().apply {
            putString("arg_title", null)
            putString("arg_text", message)
            putString("arg_positive", positive)
            putString("arg_negative", null)
        }
        val dialog = ConfirmDialogFragment()
        dialog.arguments = args
        dialog.show(fragmentManager, "remote_only_data_not_available")
    }

    override fun setMapEventHandler(detailCard: DetailCardState) {
        // Delivered to the presenter only after the card container's first layout change (see the
        // delaySubscription in onCreateView).
        cardsViewModel.showCommands.onNext(MapCardPresenter.ShowAnimationCommand(detailCard))
    }

    override fun setStatisticsVisibility(statisticsVisibility: StatisticsVisibility, z: Boolean) {
        // The statistics pipeline set up in onCreateView filters, animates and applies this
        // command.
        statisticsView.visibilitySubject.onNext(StatisticsView.StatisticsVisibilityChangeCommand(statisticsVisibility, z))
    }

    override fun showMarker(markerData: MarkerData?) {
        // A null argument clears the selection: the marker pipeline then pairs (previous, null)
        // and restores that marker's normal icon.
        markerClickSubject.onNext(markerData)
    }

    override fun showClusterDetails(
        clusterItem: MapItem.ClusterItem,
        entitySpecs: List<HybridGeoDataSource.EntityTypeSpec>,
        mapEntityType: EntityType,
        workingListIdentifier: WorkingListIdentifier
    ) {
        ClusterDetailFragment().also { dialog ->
            val args = Bundle().apply {
                putParcelable("cluster_item_extra", clusterItem)
                putParcelableArrayList("entity_specs_extra", ArrayList(entitySpecs))
                putParcelable("map_entity_type_extra", mapEntityType)
            }
            // Arguments must be set here, before putArgument and the !! below, or the non-null
            // assertion throws.
            dialog.arguments = args
            dialog.putArgument { workingListIdentifier }
            // Adds the working-list map-settings identifiers under their fully qualified key
            // alongside the cluster, entity specs and entity type.
            val identifiers = MapSettingsIdentifiers(MapSettingsIdentifier.WorkingListMapSettings(workingListIdentifier))
            dialog.arguments!!.putParcelable(
                "com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers",
                identifiers
            )
        }.show(fragmentManager, "ClusteredEntitiesDialog")
    }

    override fun observeLocationUpdates(): rx.Observable<Unit> {
        // Requires cardContainer, so onCreateView must run first; each click on the info card
        // emits Unit.
        val infoCard = cardsViewModel.cardContainer.findViewById<View>(R.id.info_card)
        return infoCard.clicks()
            .toV1Observable(io.reactivex.BackpressureStrategy.LATEST)
    }

    // Markers are matched by the resource id of their items; clusters are never selected
    private fun isSameMarker(b_: Marker, data: MarkerData?): Boolean {
        // A null MarkerData or a null item never matches.
        val item = data?.item

        return if (item == null) {
            false
        } else {
            // Passing a selected cluster throws IllegalStateException; a map marker whose tag
            // holds a cluster never matches a marker item.
            when (item) {
                is MapItem.ClusterItem -> throw IllegalStateException("Clusters should not be selectable")
                is MapItem.MarkerItem -> {
                    val markerData = b_.tag as MarkerData
                    when (markerData.item) {
                        is MapItem.ClusterItem -> false
                        is MapItem.MarkerItem -> (markerData.item as MapItem.MarkerItem).resourceId == item.resourceId
                    }
                }
            }
        }
    }

    /**
     * One step of the selection pipeline: the selection before and after a change; either side may
     * be null.
     */
    data class SelectedMarkerChange(val previouslySelected: MarkerData?, val nowSelected: MarkerData?)

    companion object {
        /**
         * Keys shared by onCreate, which writes the state, and onViewCreated, which reads it back.
         */
        private const val BUNDLE_MAP_STATE = "map_state"
        private const val BUNDLE_MAP_PADDING = "map_padding"
        private const val BUNDLE_PERMISSION_DENIED_BY_USER = "was_permission_denied_by_user"
    }
}
