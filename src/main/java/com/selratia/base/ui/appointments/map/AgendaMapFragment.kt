/*
 * Shows a day's appointments as numbered pins on a Google map with a swipeable card pager, and
 * keeps pins, cards and camera in step. In onStart, four streams are merged: location permission
 * results, location-button results, the map layer setting and the appointments loaded for the
 * selected day. They are paired with the map once onMapReady publishes it, handled on the main
 * thread by one when block, and dropped again in onStop. The selected day, the map wrapper and the
 * visible area live in BehaviorSubjects, so a late subscriber still gets the latest value. The
 * day, focus index, camera flags and visible area survive recreation through the saved-instance
 * Bundle.
 */
package com.selratia.base.ui.appointments.map

import optional.Optional
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import app.analytics.events.GeolocationTappedEvent
import app.analytics.events.GeolocationCompanyMapEvent

import com.selratia.base.BaseApplication
import com.selratia.base.R
import com.selratia.base.maps.fragments.VisibleAreaData
import com.selratia.base.maps.models.GeoAppointment
import com.selratia.base.ui.appointments.map.AgendaMapDependencies.AgendaMapChange
import com.selratia.base.ui.appointments.model.PickedAppointmentInfo
import com.selratia.base.ui.appointments.view.AppointmentsActivity
import com.selratia.base.ui.map.representation.model.MapCameraPersister
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifier
import com.selratia.base.ui.map.settings.model.MapSettingsIdentifiers
import com.selratia.base.util.LoaderObservablesModule
import com.selratia.base.util.ScreenSizeHelper
import com.selratia.base.util.ViewUtils
import com.selratia.base.widget.WeekView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.ImmutableList

import agenda.map.GeoPinRenderer

import app.appointments.ui.InvitablesCallbacks

import locationfab.LocationFabAction

import app.location.LocationUtils
import app.location.LocationProvider

import app.map2.GoogleMapWrapper
import app.reactive.ObservableExtensionsKt
import app.reactive.RxUtils

import app.maps3.BaseMapFragment

import mapsettings.MapListFragment

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime

import permissions.PermissionType as PermissionFeature
import app.permissions2.RuntimePermissionsSnackbarPresenter

import rx.internal.operators.OperatorAsObservable
import rx.internal.operators.OperatorDebounceWithTime
import rx.internal.operators.OperatorDistinctUntilChanged

import app.analytics.GatheringReporter

/**
 * Most listener callbacks here have empty bodies; the ones with effect are onDaySelected,
 * onMapReady, onPageSelected and onCardClick. The host must be an AppointmentsActivity, which
 * onAttach enforces.
 */
class AgendaMapFragment : BaseMapFragment(), WeekView.Listener, ViewPager.OnPageChangeListener,
    GeoAppointmentCardsAdapter.CardClickListener, InvitablesCallbacks, OnMapReadyCallback {

    /**
     * Its large-screen check decides two things: whether swiping cards opens the appointment
     * details, and whether cards get a click listener.
     */
    @Inject
    lateinit var deviceInfo: ScreenSizeHelper

    @Inject
    lateinit var interactions: GatheringReporter

    @Inject
    lateinit var markerOptionsFactory: GeoPinRenderer

    @Inject
    lateinit var mapSettingsStore: LocationProvider

    /**
     * Read once, when the map setup event is handled, to restore the default camera position.
     */
    @Inject
    lateinit var cameraPositionProvider: MapCameraPersister

    /**
     * Supplies every stream merged in onStart: the permission request, locate-me, the layer type
     * and appointment loading for a day.
     */
    @Inject
    lateinit var agendaMapFragmentStateProcessor: AgendaMapDependencies

    @Inject
    lateinit var systemSettingsSnackbar: RuntimePermissionsSnackbarPresenter

    /**
     * Set when a LocationPermissionDenied event arrives and kept across recreation. While true,
     * onStart replaces the permission stream with an empty one, so the user is not asked again.
     */
    private var permissionDeniedByUser = false

    @BindView(R.id.cards_pager)
    lateinit var cardsPager: ViewPager

    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.location_fab)
    lateinit var locationFab: View

    /**
     * Reset to false on every new appointment list. While false, onPageSelected fits the camera to
     * all points even when the picked appointment is already visible.
     */
    private var wasMapFit = false
    /**
     * True only when a saved camera position was restored. It suppresses the jump to the known
     * location in the KnownLocationChange handler.
     */
    private var wasCameraInitialized = false
    /**
     * Used on large screens so that landing on the same appointment's page again does not reopen
     * it.
     */
    private var lastPickedAppointmentId: Long? = null
    /**
     * Assigned in onAttach; the card handlers below dereference it with !!.
     */
    private var appointmentsActivity: AppointmentsActivity? = null
    /**
     * Current appointments in card order, including ones without a location. It can therefore be
     * longer than the marker list, and pager positions and marker-tag indexOf lookups both index
     * into it.
     */
    private var appointments: List<GeoAppointment> = ImmutableList.of()
    /**
     * Pager position that should be shown and highlighted. It stays -1 until the first list
     * arrives or a saved value is restored.
     */
    private var focusedMarkerIndex = -1
    private val selectedDaySubject = rx.subjects.BehaviorSubject.create<DateTime>()
    /**
     * Holds Unbinder.EMPTY until onViewCreated binds the views; it is unbound in onDestroyView.
     */
    private var butterKnifeUnbinder: Unbinder = Unbinder.EMPTY
    /**
     * Fed by camera-idle callbacks and by restored state. onResume debounces it for analytics, and
     * the location-button handler reads its latest value.
     */
    @JvmField val visibleAreaSubject = rx.subjects.BehaviorSubject.create<VisibleAreaData>()
    /**
     * Receives the wrapper once the map is ready. The onStart pipeline switchMaps on it, so no
     * event is handled before that.
     */
    private val mapSubject = rx.subjects.BehaviorSubject.create<GoogleMapWrapper>()
    /**
     * Holds the onStart event subscription and the onResume analytics subscription; onStop clears
     * both.
     */
    private val subscriptions = rx.subscriptions.CompositeSubscription()
    /**
     * Kept so that a repeated onResume removes the previous analytics subscription before adding
     * its replacement.
     */
    private var visibleAreaReportSubscription: rx.Subscription? = null

    override fun onCancel() {
    }

    /**
     * The onStart pipeline applies distinctUntilChanged to this day, so picking the same day again
     * does not reload appointments.
     */
    override fun onDaySelected(day: DateTime) {
        selectedDaySubject.onNext(day)
    }

    override fun onScrollStarted() {
    }

    override fun onPageScrolled(i2: Int, f1: Float, i3: Int) {
    }

    override fun onWeekChanged(week: DateTime) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The wrapper also carries the markers list that the handlers and onPageSelected read and
        // rebuild.
        val map = GoogleMapWrapper(googleMap)
        mapSubject.onNext(map)
    }

    /**
     * Supplies this fragment, which implements OnMapReadyCallback, as the map callback that
     * receives the map in onMapReady.
     */
    override fun createMapCallback(): AgendaMapFragment {
        return this
    }

    override fun onOwnerSelected(timestamp: Long) {
    }

    override fun onRetry() {
    }

    /**
     * Runs when the pager settles on a page, and is also called directly by the appointments
     * handler. In order, it opens the appointment on large screens, refits the camera if needed,
     * and then repaints pins so only the picked one is highlighted. The position must be within
     * appointments.
     */
    override fun onPageSelected(position: Int) {
        focusedMarkerIndex = position
        val appointment = appointments[position]
        // Never empty when this runs: the pager listener is attached only inside the event
        // handler, and that handler runs only after mapSubject has a value.
        val map = mapSubject.getValue()
        val localId = appointment.localId
        if (deviceInfo.isLargeScreen()) {
            val lastPickedId = lastPickedAppointmentId
            // Only a different appointment than the last picked one is opened, so swiping back and
            // forth onto the same page does nothing here.
            if (lastPickedId == null || lastPickedId != localId) {
                val activity = appointmentsActivity!!
                val info = PickedAppointmentInfo(localId)
                // When the details pane is hidden, any existing details fragment is told to
                // cancel, and the pick is stored as pendingAppointment instead of being shown.
                if (activity.isDetailsPaneShown()) {
                    activity.showAppointment(info, true)
                } else {
                    val current = activity.panes.detailsFragment
                    if (current != null) {
                        (current as InvitablesCallbacks).onCancel()
                    }
                    activity.pendingAppointment = info
                }
                lastPickedAppointmentId = localId
            }
        }
        // An appointment without a location counts as visible, so it never forces a refit on its
        // own. The latLng!! is reached only after hasLocation() returns true.
        val isInVisibleArea = !appointment.hasLocation() || run {
            val region: VisibleRegion = try {
                map.projection.visibleRegion
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            region.latLngBounds.contains(appointment.latLng!!)
        }
        // Refit when the picked pin is off-screen, or on the first selection after a new list. The
        // later repaint runs either way.
        if (!isInVisibleArea || !wasMapFit) {
            val resources = resources
            var includedCount = 0
            var builder: LatLngBounds.Builder? = null
            // The builder is created lazily, so bounds stays null when there are no markers and no
            // location to add; includedCount tracks how many points went in.
            for (marker in map.markers) {
                val position = marker.position
                if (builder == null) {
                    builder = LatLngBounds.Builder()
                }
                builder.include(position)
                includedCount++
            }
            val day = selectedDaySubject.getValue()
            // Only when the selected day is today is the last known device location, read from the
            // default shared preferences, added to the fit.
            if (if (day != null) DateTime().withTimeAtStartOfDay() == day.withTimeAtStartOfDay() else false) {
                val location = LocationUtils.readLastKnownLocation(PreferenceManager.getDefaultSharedPreferences(context))
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    if (builder == null) {
                        builder = LatLngBounds.Builder()
                    }
                    builder.include(latLng)
                    includedCount++
                }
            }
            val optionalBuilder = Optional.fromNullable(builder)
            val bounds = if (optionalBuilder.isPresent()) {
                (optionalBuilder.get() as LatLngBounds.Builder).build()
            } else {
                null
            }
            // More than one point fits their bounds with 40dp padding. Exactly one centres on it
            // at zoom 18, since a one-point bounds has no area. Zero leaves the camera alone. For
            // example, two pins plus today's location give 3, so the bounds form is used.
            if (includedCount > 1) {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds!!, ViewUtils.dpToPx(resources, 40.0f).toInt()))
            } else if (includedCount == 1) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(bounds!!.center, 18.0f)))
            }
            // Set even when nothing was included, so an empty map is not refitted on every swipe.
            wasMapFit = true
        }
        // Every other marker is redrawn as a normal pin numbered by its appointment's index plus
        // one at zIndex 1. For example, a marker tagged with appointments[2] shows 3.
        val markers = map.markers
        var selectedMarkerIndex = -1
        for (i in 0 until markers.size) {
            val marker = markers[i]
            if (marker.tag != appointment) {
                marker.setIcon(
                    markerOptionsFactory.renderPin(
                        context,
                        appointments.indexOf(marker.tag) + 1,
                        (marker.tag as GeoAppointment).hasEnded(),
                        false
                    )
                )
                marker.zIndex = 1.0f
            } else {
                selectedMarkerIndex = i
            }
        }
        // The index stays -1 when the picked appointment has no location and so has no marker.
        // Otherwise it is redrawn highlighted at zIndex 2 so it draws above the rest.
        if (selectedMarkerIndex != -1) {
            val marker = markers[selectedMarkerIndex]
            marker.setIcon(
                markerOptionsFactory.renderPin(
                    context,
                    appointments.indexOf(marker.tag) + 1,
                    (marker.tag as GeoAppointment).hasEnded(),
                    true
                )
            )
            marker.zIndex = 2.0f
        }
    }

    override fun onDone() {
    }

    /**
     * Registered only on screens that are not large, because the adapter gets this listener only
     * then. Unlike onPageSelected, it passes false to showAppointment and does not update
     * lastPickedAppointmentId.
     */
    override fun onCardClick(position: Int) {
        val appointment = appointments[position]
        val activity = appointmentsActivity!!
        val info = PickedAppointmentInfo(appointment.localId)
        if (activity.isDetailsPaneShown()) {
            activity.showAppointment(info, false)
        } else {
            val current = activity.panes.detailsFragment
            if (current != null) {
                (current as InvitablesCallbacks).onCancel()
            }
            activity.pendingAppointment = info
        }
    }

    /**
     * The cast is rethrown with a message naming the context, so a wrong host fails at attach time
     * rather than later at a !! dereference.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            appointmentsActivity = context as AppointmentsActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be AppointmentsActivity")
        }
    }

    /**
     * The day comes from the arguments on a fresh start with an empty subject, and otherwise from
     * saved state. The map settings child fragment is added only on first creation, since the
     * child fragment manager restores it afterwards. Injection happens here, so the injected
     * fields are usable only after this call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedDay = selectedDaySubject
        val day = if (savedInstanceState == null && selectedDay.getValue() == null) {
            arguments!!.getSerializable("extra_selected_day") as DateTime
        } else {
            savedInstanceState!!.getSerializable("saved_selected_day") as DateTime
        }
        selectedDay.onNext(day)
        if (savedInstanceState == null) {
            val fragment: Fragment = MapListFragment()
            fragment.arguments = Bundle()
            // The settings list fragment is told which settings to show through this identifiers
            // object, passed under the long argument key below.
            val identifiers = MapSettingsIdentifiers(MapSettingsIdentifier.AppointmentsMapSettings.INSTANCE)
            fragment.arguments!!.putParcelable(
                "com.selratia.base.ui.map.settings.model.MapSettingsIdentifierProvider.arg_map_settings_identifiers",
                identifiers
            )
            childFragmentManager.beginTransaction().add(R.id.map_settings_container, fragment).commit()
        } else {
            focusedMarkerIndex = savedInstanceState.getInt("saved_focused_marker_index")
            wasMapFit = savedInstanceState.getBoolean("saved_was_map_fit", false)
            wasCameraInitialized = savedInstanceState.getBoolean("was_camera_initialized")
            permissionDeniedByUser = savedInstanceState.getBoolean("permission_was_already_denied_by_user")
        }
        BaseApplication.activityComponent(activity!!)
            .plus(AgendaMapModule(this), LoaderObservablesModule())
            .inject(this)
        // The key is present only when onSaveInstanceState found a regular subject value to store.
        if (savedInstanceState != null && savedInstanceState.containsKey("visible_area")) {
            visibleAreaSubject.onNext(savedInstanceState.getParcelable("visible_area"))
        }
    }

    /**
     * Only inflates the view; the views are bound later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_map_appointment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        butterKnifeUnbinder.unbind()
    }

    /**
     * Removes the camera-idle listener installed by the map setup handler, which pushes into this
     * fragment's visibleAreaSubject.
     */
    override fun onDetach() {
        val map = mapSubject.getValue()
        if (map != null) {
            map.map.setOnCameraIdleListener(null)
        }
        super.onDetach()
    }

    /**
     * Reports the visible area to analytics at most once per 500ms of quiet, on the computation
     * scheduler. For example, three camera idles within 300ms produce one event carrying the last
     * area.
     */
    override fun onResume() {
        super.onResume()
        val subscription = visibleAreaSubject
            .lift(OperatorDebounceWithTime<VisibleAreaData>(500L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation()))
            .subscribe { data: VisibleAreaData ->
                interactions.buildActivityUiReport(activity, GeolocationCompanyMapEvent(data, "AgendaMap", 1))
            }
        // onStop has already cleared the set by this point, but removing the stale handle keeps
        // just one reporting subscription per resume.
        visibleAreaReportSubscription?.let { subscriptions.remove(it) }
        visibleAreaReportSubscription = subscription
        subscriptions.add(subscription)
    }

    /**
     * Keys here must match the reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("saved_focused_marker_index", focusedMarkerIndex)
        outState.putBoolean("saved_was_map_fit", wasMapFit)
        outState.putBoolean("was_camera_initialized", wasCameraInitialized)
        outState.putSerializable("saved_selected_day", selectedDaySubject.getValue())
        outState.putBoolean("permission_was_already_denied_by_user", permissionDeniedByUser)
        // Only a regular value is saved, not an empty, completed or failed subject state.
        val latest = visibleAreaSubject.value
        if (latest != null && !rx.internal.operators.NotificationLite.isError(latest) && !rx.internal.operators.NotificationLite.isCompleted(latest)) {
            outState.putParcelable("visible_area", visibleAreaSubject.getValue())
        }
    }

    /**
     * Builds the whole event pipeline again on each start, because onStop clears it. The
     * location-button clicks are bridged from an RxJava 2 click stream with LATEST backpressure
     * and shared, so the same clicks feed locateMe and are also handed to onLocateMeResult.
     */
    override fun onStart() {
        super.onStart()
        val locationFabClicks = ObservableExtensionsKt.shareLatest(RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding2.view.RxView.clicks(locationFab), io.reactivex.BackpressureStrategy.LATEST).map { Unit })
        val processor = agendaMapFragmentStateProcessor
        val permissionAlreadyDenied = permissionDeniedByUser
        val selectedDay = selectedDaySubject.lift(OperatorAsObservable.instance())
        // The permission stream becomes an empty observable once the user has denied the
        // permission.
        val permissionEvents = if (permissionAlreadyDenied) {
            rx.internal.operators.EmptyObservableHolder.instance()
        } else {
            // switchMap drops handling of an older result when a newer one arrives, and
            // distinctUntilChanged drops repeats of the same outcome.
            processor.locationPermissions.request()
                .switchMap { result -> processor.handlePermissionResult(result) }
                .lift(OperatorDistinctUntilChanged.instance())
        }
        // startWith puts LocationPermissionRequested first. Because events are resubscribed for
        // each map emitted, every new map is set up before any other event touches it.
        val events = rx.Observable.merge(
            rx.Observable.from(
                arrayOf(
                    permissionEvents,
                    locationFabClicks
                        .switchMap { processor.locateMe() }
                        .switchMap { result -> processor.onLocateMeResult(result, locationFabClicks) },
                    processor.mapLayerSetting.observeLayerType()
                        .map { layerType -> AgendaMapChange.MapLayerChange(layerType) }
                        .lift(OperatorDistinctUntilChanged.instance()),
                    selectedDay.lift(OperatorDistinctUntilChanged.instance())
                        .switchMap { day -> processor.loadAppointments(day) }
                        .lift(OperatorDistinctUntilChanged.instance())
                        .map { loaded -> AgendaMapChange.GeoAppointmentsChange(loaded) }
                )
            )
        ).startWith(AgendaMapChange.LocationPermissionRequested.INSTANCE)
        // Events are paired with the map, so nothing is handled until onMapReady delivers a
        // GoogleMapWrapper.
        val subscription = ObservableExtensionsKt.subscribeOnMain(
            mapSubject.lift(OperatorAsObservable.instance()).switchMap { map -> events.map { event -> map to event } }
        ) { (map, event) ->
            when (event) {
                is AgendaMapChange.LocationPermissionRequested -> {
                    // Map setup: built-in controls and tilt and rotate gestures are turned off,
                    // and zoom gestures stay on.
                    val uiSettings = map.map.uiSettings
                    val uiSettingsDelegate = uiSettings
                    try {
                        uiSettingsDelegate.isZoomControlsEnabled = false
                        uiSettingsDelegate.isMyLocationButtonEnabled = false
                        uiSettingsDelegate.isMapToolbarEnabled = false
                        uiSettingsDelegate.isCompassEnabled = false
                        uiSettingsDelegate.isIndoorLevelPickerEnabled = false
                        uiSettingsDelegate.isTiltGesturesEnabled = false
                        uiSettingsDelegate.isRotateGesturesEnabled = false
                        uiSettingsDelegate.isZoomGesturesEnabled = true
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    // A pin tap moves the pager to that appointment's index, which in turn
                    // triggers onPageSelected. Returning true consumes the tap, so the map's
                    // default marker behaviour does not run.
                    map.map.setOnMarkerClickListener { marker ->
                        cardsPager.currentItem = appointments.indexOf(marker.tag)
                        true
                    }
                    // Each camera stop publishes the area, feeding both analytics and the
                    // location-button report.
                    map.map.setOnCameraIdleListener { visibleAreaSubject.onNext(getVisibleAreaData(map)) }
                    // A saved default camera is applied if present, and wasCameraInitialized
                    // records whether that happened.
                    val position = cameraPositionProvider.loadCameraPosition(MapCameraPersister.CameraIdentifier.DefaultCamera.INSTANCE)
                    if (position != null) {
                        map.map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                    }
                    wasCameraInitialized = position != null
                }
                is AgendaMapChange.GeoAppointmentsChange -> {
                    // Ignored unless the fragment is added. Equal lists still count as changed
                    // when any position's latLng differs, and only a change triggers the snackbars
                    // at the end.
                    val loaded = event.geoAppointments
                    if (isAdded) {
                        val previous = appointments
                        var appointmentsChanged = true
                        if (loaded == previous) {
                            appointmentsChanged = false
                            for (i in 0 until loaded.size) {
                                if (loaded[i].latLng != previous[i].latLng) {
                                    appointmentsChanged = true
                                    break
                                }
                            }
                        }
                        // Both the wrapper's list and the map are cleared before rebuilding.
                        // wasMapFit is reset so that the next page selection refits the camera.
                        map.markers.clear()
                        map.map.clear()
                        wasMapFit = false
                        appointments = loaded
                        var focusedIndex = 0
                        val day = selectedDaySubject.getValue()
                        // Focus starts at 0. For today, it moves to the first appointment that
                        // starts after now: starts at 9:00, 11:00 and 15:00 with now at 12:00 give
                        // index 2. If every appointment has already started, it stays 0.
                        if (if (day != null) DateTime().withTimeAtStartOfDay() == day.withTimeAtStartOfDay() else false) {
                            for (i in 0 until appointments.size) {
                                if (appointments[i].startAt.isAfter(DateTime())) {
                                    focusedIndex = i
                                    break
                                }
                            }
                        }
                        focusedMarkerIndex = focusedIndex
                        // Marker numbers come from the index within the full list, so they match
                        // positions in the cards pager even when some appointment has no location.
                        loaded.forEachIndexed { index, appointment ->
                            if (!appointment.hasLocation()) return@forEachIndexed
                            // Only the focused appointment's pin is created highlighted.
                            val options = markerOptionsFactory.createMarkerOptions(
                                activity,
                                index + 1,
                                appointment,
                                index == focusedMarkerIndex
                            )
                            val marker = map.map.addMarker(options)
                            if (marker != null) {
                                map.markers.add(marker)
                            }
                            marker!!.tag = appointment
                        }
                        // A new adapter is made on each load. Existing page listeners are cleared
                        // before this fragment is added, so repeated loads do not stack listeners.
                        // The map padding uses the card height only while the pager is visible.
                        if (appointments.size != 0) {
                            cardsPager.visibility = View.VISIBLE
                            val adapter = GeoAppointmentCardsAdapter()
                            adapter.activity = activity
                            adapter.appointments = appointments
                            if (!deviceInfo.isLargeScreen()) {
                                adapter.cardClickListener = this
                            }
                            cardsPager.adapter = adapter
                            cardsPager.pageMargin = ViewUtils.dpToPx(resources, 8.0f).toInt()
                            cardsPager.clearOnPageChangeListeners()
                            cardsPager.addOnPageChangeListener(this)
                            map.setPadding(
                                0,
                                if (cardsPager.visibility == View.VISIBLE) {
                                    resources.getDimensionPixelSize(R.dimen.appointments_on_map_card)
                                } else {
                                    0
                                }
                            )
                            // ViewPager does not report re-selecting its current page. When the
                            // pager already sits at the focused index, onPageSelected is called
                            // directly so the fit and highlight still happen.
                            if (cardsPager.currentItem != focusedMarkerIndex) {
                                cardsPager.currentItem = focusedMarkerIndex
                            } else {
                                onPageSelected(cardsPager.currentItem)
                            }
                        } else {
                            // With no appointments, the pager is hidden, the map padding drops to
                            // 0 and this fragment stops listening to pages.
                            cardsPager.adapter = null
                            cardsPager.visibility = View.GONE
                            map.setPadding(
                                0,
                                if (cardsPager.visibility == View.VISIBLE) {
                                    resources.getDimensionPixelSize(R.dimen.appointments_on_map_card)
                                } else {
                                    0
                                }
                            )
                            cardsPager.removeOnPageChangeListener(this)
                        }
                        if (appointmentsChanged) {
                            // An empty list shows the no-appointments snackbar. Otherwise,
                            // appointments minus markers gives the count without a location: 5
                            // loaded and 3 markers produce the plural message for 2.
                            if (loaded.isEmpty()) {
                                Snackbar.make(
                                    coordinatorLayout,
                                    R.string.no_appointments_on_this_day,
                                    Snackbar.LENGTH_LONG
                                ).show()
                            } else {
                                val missingCount = loaded.size - map.markers.size
                                if (missingCount > 0) {
                                    Snackbar.make(
                                        coordinatorLayout,
                                        resources.getQuantityString(
                                            R.plurals.appointments_on_map_missing_alert,
                                            missingCount,
                                            missingCount
                                        ),
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
                is AgendaMapChange.KnownLocationChange -> {
                    val coordinates = event.location
                    // The camera jumps to the known location at zoom 12 only while the user has
                    // not touched the map and no saved camera was restored. Each such event
                    // recentres again as long as both conditions still hold.
                    if (!mapContainer.wasTouched && !wasCameraInitialized) {
                        map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.builder().target(coordinates).zoom(12.0f).build()
                            )
                        )
                    }
                }
                is AgendaMapChange.LocationFabClick -> {
                    val result = event.locationFabAction
                    // The report uses the subject's latest regular value, falling back to reading
                    // the area from the map right now.
                    val latest = visibleAreaSubject.value
                    val data = if (latest != null && !rx.internal.operators.NotificationLite.isError(latest) &&
                        !rx.internal.operators.NotificationLite.isCompleted(latest)
                    ) {
                        visibleAreaSubject.getValue()
                    } else {
                        getVisibleAreaData(map)
                    }
                    interactions.buildActivityUiReport(activity, GeolocationTappedEvent("Appointment", data, "AgendaMap"))
                    when (result) {
                        is LocationFabAction.Located -> {
                            val zoom = map.cameraPosition.zoom
                            // Zoom is raised to at least 16.5 and never lowered. For example, 14
                            // becomes 16.5, while 18 stays 18.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(result.latLng, if (zoom < 16.5f) 16.5f else zoom))
                        }
                        is LocationFabAction.ResolutionRequired -> {
                            // Resolution is started against the host activity.
                            result.resolution.resolve(activity!!)
                        }
                        is LocationFabAction.Unavailable -> {
                            Toast.makeText(activity, R.string.toast_current_location_unavailable, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                is AgendaMapChange.LocationPermissionDeniedPermanently -> {
                    // Shows the runtime-permission snackbar for the maps feature in the
                    // coordinator layout.
                    systemSettingsSnackbar.showSnackbar(
                        coordinatorLayout,
                        R.string.runtime_permissions_snackbar_message_agenda_map_fragment_v2,
                        PermissionFeature.MAPS
                    )
                }
                is AgendaMapChange.MapLayerChange -> {
                    map.setMapType(event.mapLayerType.mapType)
                }
                // Location permission was granted, so the user's own location is now shown on the
                // map.
                AgendaMapChange.LocationPermissionGranted.INSTANCE -> {
                    map.showMyLocation()
                }
                AgendaMapChange.LocationPermissionDenied.INSTANCE -> {
                    // Saved in onSaveInstanceState; the next onStart skips the permission request.
                    permissionDeniedByUser = true
                }
            }
        }
        RxUtils.addSubscription(subscriptions, subscription)
    }

    override fun onStop() {
        super.onStop()
        // This drops the event and analytics subscriptions together. onStart and onResume rebuild
        // them in that order.
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onStart in the fragment lifecycle, so locationFab and the other bound views
        // are ready when the pipeline is built.
        butterKnifeUnbinder = ButterKnife.bind(this, view)
    }

    companion object {

        /**
         * Captures the camera's zoom, tilt and bearing together with the bounds currently on
         * screen. RemoteException is rethrown as the unchecked RuntimeRemoteException, so callers
         * need no try block.
         */
        @JvmStatic fun getVisibleAreaData(map: GoogleMapWrapper): VisibleAreaData {
            val position = map.cameraPosition
            val projection = map.projection
            val region: VisibleRegion = try {
                projection.visibleRegion
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            return VisibleAreaData(position.zoom, position.tilt, position.bearing, region.latLngBounds)
        }
    }
}
