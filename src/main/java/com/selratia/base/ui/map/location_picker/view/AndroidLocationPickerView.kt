/*
 * Drives the location picker screen: a map with a floating pin, a places search field, markers and
 * map layer buttons. Lifecycle calls are passed on to the MapView. onViewCreated must run first,
 * because it binds the views, creates or restores the autocomplete fragment and builds the pin
 * animation that onStart and setPinState rely on. onStart sets up Rx subscriptions that feed place
 * selections into pinStateSubject and draw the markers pushed through showMarkers. Once
 * mapReadySubject has emitted, the same subscriptions pad the map under the settings container and
 * turn on the my-location layer. onStop clears these subscriptions so the next onStart can add
 * them again.
 */
package com.selratia.base.ui.map.location_picker.view

import fab.ActionsPresenter
import fab.AddAction
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.selratia.base.R
import com.selratia.base.ui.LocationPickerTarget
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.map.representation.model.MapLayerSetting
import com.selratia.base.util.ViewUtils
import com.selratia.base.widget.snackbar.TwoActionsSnackbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.layoutChanges
import app.geo.map.CameraMoveResult
import app.geo.map.CameraUpdate
import app.geo.map.MapUtilsKt.saveMapState
import app.geo.map.MapUtilsKt.setMarkers
import app.geo.map.MapUtilsKt.getVisibleArea
import com.selratia.base.ui.map.representation.CameraEventType
import io.reactivex.BackpressureStrategy
import agenda.map.RuntimePermissions
import app.locationpicker.AddressErrorType
import app.locationpicker.CameraEvent
import app.locationpicker.LocationPickerView
import app.locationpicker.PinState
import app.locationpicker.PlaceSelectionEvent
import app.location.LocationProviderImpl
import app.map2.CameraUpdateAction
import app.map2.GoogleMapWrapper
import app.map2.MarkerOptionsFactory
import app.sync4.CrossProcessSyncStorage as SettingsNavigator
import permissions.PermissionType as PermissionFeature
import app.map.view.MapReadyDispatcher
import app.map.view.WidthAnimation
import app.filtering.loaders.LambdaDispatcher
import app.reactive.RxUtils
import app.reactive.shareLatest
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.internal.operators.OperatorOnBackpressureLatest
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import snackbar.SnackbarAction
import java.util.Locale

/**
 * Implements LocationPickerView on top of a MapView and a places autocomplete fragment. Several
 * overrides do something other than what their names say, so read each body before relying on a
 * name.
 */
class AndroidLocationPickerView(
        private val activity: Activity,
        private val fragmentManager: FragmentManager,
        private val mapLayerController: ActionsPresenter,
        private val markerMapper: MarkerOptionsFactory,
        private val locationAvailability: RuntimePermissions,
        private val settingsNavigator: SettingsNavigator
) : LocationPickerView {
    /**
     * Hands out mapReadySubject itself, so an emission on it releases the subscriptions in onStart
     * that wait on it with delaySubscription.
     */
    override fun getCurrentPin(): BehaviorSubject<Unit> = mapReadySubject

    /**
     * Packs the result, which may be null, into a fresh Intent via putResult, then closes the
     * activity with RESULT_OK.
     */
    override fun showResult(result: LocationPickerResult?) {
        val intent = Intent()
        val resultIntent = LocationPickerResult.Companion.putResult(intent, result)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    /**
     * Acts only when the status carries a resolution, which it launches with request code 1; a
     * SendIntentException is swallowed, and a status without a resolution produces no visible
     * feedback.
     */
    override fun showError(error: PlaceSelectionEvent.ErrorEvent) {
        val status = error.status
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, 1)
                return
            } catch (ignore: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * Writes the MapView's state under map_state, the same key onViewCreated reads back to restore
     * the map.
     */
    override fun onCreate(bundle: Bundle) {
        bundle.putBundle("map_state", saveMapState(mapView))
    }

    /**
     * attachToRoot is false, so the caller adds the view; ButterKnife binding happens later, in
     * onViewCreated.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_location_picker, container, false)
    }

    /**
     * Jumps without animation and, unlike animateCamera, passes no top offset.
     */
    override fun moveCamera(cameraPosition: CameraPosition) {
        val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
        googleMap.moveCamera(update)
    }

    override fun onStart() {
        mapView.onStart()
        // The map arrives asynchronously through MapReadyDispatcher; the padding and my-location
        // streams below wait on mapReadySubject before touching googleMap.
        mapView.getMapAsync(MapReadyDispatcher(0, this))

        // Autocomplete results carry only the formatted address and the location.
        val autoCompleteField = listOf(Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)

        placeFragment.setPlaceFields(autoCompleteField)

        // Bridges the autocomplete fragment's selection callbacks into pinStateSubject, keeping
        // only the latest event under backpressure; getMarkerIcon exposes that subject.
        val selectionSubscription = Observable.create<PlaceSelectionEvent>({ LambdaDispatcher(6, placeFragment).callAction(it) }, Emitter.BackpressureMode.LATEST).subscribe(pinStateSubject)
        RxUtils.addSubscription(subscriptions, selectionSubscription)

        // Keeps only the newest list, then on the computation thread drops a list equal to the
        // previous one and converts it to marker options, and draws on the main thread; pushing
        // the same list twice through showMarkers draws it once.
        RxUtils.addSubscription(subscriptions, markersSubject
                .lift(OperatorOnBackpressureLatest.instance<List<MarkerData>>())
                .observeOn(Schedulers.computation())
                .lift(OperatorDistinctUntilChanged.instance<List<MarkerData>>())
                .map { markers -> markerMapper.createMarkers(markers) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { markers -> setMarkers(googleMap, markers) })
        // Layout changes of the search card are subscribed twice: once for the text size and once
        // in the padding stream below.
        val placeFragmentLayouts = RxUtils.toObservableWithStrategy(placeFragmentContainer.layoutChanges(), BackpressureStrategy.LATEST).shareLatest()
        RxUtils.addSubscription(subscriptions, placeFragmentLayouts.subscribe {
            // Sets the search input back to 16sp after every layout pass; the fragment's view may
            // be absent, so the lookup is null-safe.
            val textView = placeFragment.view?.findViewById<TextView>(R.id.places_autocomplete_search_input)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        })
        // Top padding is applied only once the map is ready
        val currentPinAndTopSpacing = Observable.combineLatest(RxUtils.toObservableWithStrategy(mapSettingsContainer.layoutChanges(), BackpressureStrategy.LATEST), placeFragmentLayouts) { _, _ -> }
                .delaySubscription(mapReadySubject)
        // combineLatest fires only after both the settings container and the search card have laid
        // out at least once, then again on every later layout of either.
        RxUtils.addSubscription(subscriptions, currentPinAndTopSpacing.subscribe {
            // The container's top in pixels becomes both the map padding and mapTopOffset, which
            // animateCamera and MapStateMapper read later; a top of 180 pads the map by 180.
            val topSpacing = mapSettingsContainer.top
            googleMap.setPadding(topSpacing, topSpacing)
            mapTopOffset = topSpacing
            // Moves the watermark down by the same amount by padding its parent, when a view
            // tagged GoogleWatermark exists.
            mapView.findViewWithTag<View>("GoogleWatermark")?.let {
                val parent = it.parent as ViewGroup?
                parent?.setPadding(0, topSpacing, 0, 0)
            }
        })

        RxUtils.addSubscription(subscriptions, RxUtils.toObservableWithStrategy(pinLayout.layoutChanges(), BackpressureStrategy.LATEST).subscribe {
            // Puts the pin's bottom edge at the map's vertical centre: with a map 1000 px high and
            // a pin 120 px high, y = 500 - 120 = 380. Integer division drops the half pixel on odd
            // heights.
            pinLayout.y = (mapView.height / 2 - pinLayout.height).toFloat()
        })


        // Starts with the current permission state and then follows locationEnabledSubject; it
        // waits for the map and lets only true through, so a false value causes nothing.
        val locationAvailabilityStream = locationEnabledSubject.startWith(locationAvailability.isGranted)
                .delaySubscription(mapReadySubject)
                .filter { granted -> granted }
                .observeOn(AndroidSchedulers.mainThread())

        RxUtils.addSubscription(subscriptions, locationAvailabilityStream.subscribe {
            googleMap.showMyLocation()
        })
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        // clear, rather than unsubscribe, keeps the CompositeSubscription usable, so onStart can
        // add fresh subscriptions after a restart.
        subscriptions.clear()
    }

    /**
     * Releases the map and the ButterKnife bindings; the bound lateinit views must not be used
     * after this.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        unbinder.unbind()
    }

    override fun clearMap() {
        // While onStart's subscriptions are live and the map is ready, this true value turns on
        // the my-location layer.
        locationEnabledSubject.onNext(true)
    }


    override fun onDestroy() {
        // Shows a permissions snackbar over content_above_app_bar. Its first action opens the app
        // settings for the maps permission, and its second does nothing.
        val contentView = activity.findViewById<View>(R.id.content_above_app_bar)
        val snackbar = TwoActionsSnackbar.make(contentView, contentView.resources.getText(R.string.runtime_permissions_snackbar_message_agenda_map_fragment_v2), 0)
        snackbar.setActions(SnackbarAction.StringResIdSnackbarAction(R.string.runtime_permissions_snackbar_action_settings, {
            settingsNavigator.openAppSettings(PermissionFeature.MAPS)
        }), SnackbarAction.NO_ACTION)
        snackbar.show()
    }

    override fun showMarkers(markers: List<MarkerData>) {
        // Only queues the list for the marker pipeline in onStart; because this is a
        // PublishSubject, lists sent while stopped are lost.
        markersSubject.onNext(markers)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun showProgress() {
        // Finishes with RESULT_OK and no result Intent, unlike showResult.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun hideMarkers() {
        // Shows a long toast saying the current location is unavailable.
        Toast.makeText(activity, R.string.toast_current_location_unavailable, Toast.LENGTH_LONG).show()
    }

    /**
     * Top padding in pixels set by the padding stream; it stays 0 until the map is ready and both
     * containers have laid out.
     */
    @JvmField var mapTopOffset = 0

    /**
     * mapTopOffset is read when this method is called, not when the Observable is subscribed; the
     * ERROR backpressure mode signals an error if the subscriber has not requested items.
     */
    override fun animateCamera(cameraUpdate: CameraUpdate?, duration: Int?): Observable<CameraMoveResult> = Observable.create(CameraUpdateAction(cameraUpdate, mapTopOffset, mapTopOffset, googleMap, duration), Emitter.BackpressureMode.ERROR)

    override fun setSelectedLayers(layers: Set<AddAction>) {
        mapLayerController.applyFabs(layers)
    }


    override fun setLayerType(layer: MapLayerSetting.MapLayerType) {
        // Skips the assignment when the map already has this type.
        if (googleMap.mapType != layer.mapType)
            googleMap.mapType = layer.mapType
    }

    override fun showSnackbar(resolvable: LocationProviderImpl.ResolvableAction) {
        // Hands the activity to the resolvable action; no snackbar is built here.
        resolvable.resolve(activity)
    }


    /**
     * Extra width in dp added to the measured pin text in setPinState.
     */
    private val TEXT_PADDING_DP = 14f


    @BindView(R.id.mapview_location_picker)
    lateinit var mapView: MapView

    @BindView(R.id.location_picker_root)
    lateinit var root: ViewGroup

    @BindView(R.id.location_picker_map_settings_container)
    lateinit var mapSettingsContainer: View

    @BindView(R.id.location_picker_place_autocomplete_card)
    lateinit var placeFragmentContainer: View

    @BindView(R.id.location_picker_description_text_view)
    lateinit var pinText: TextView

    @BindView(R.id.floating_pin_layout)
    lateinit var pinLayout: ViewGroup

    @BindView(R.id.location_picker_edit_save_progress)
    lateinit var progressSpinner: ProgressBar

    @BindView(R.id.location_picker_add_items_image_view)
    lateinit var addIcon: ImageView

    @BindView(R.id.floating_pin_foot)
    lateinit var pinFoot: View

    /**
     * As a BehaviorSubject it keeps its last value, so a subscriber that arrives after the map is
     * ready is released at once.
     */
    @JvmField val mapReadySubject = BehaviorSubject.create<Unit>()

    /**
     * Emitted on by MapReadyAction and exposed through getPinIcon.
     */
    @JvmField val mapSettingsSubject = BehaviorSubject.create<Unit>()


    override fun showAddress(errorInfo: AddressErrorType){
        val contentView = activity.findViewById<View>(R.id.content_above_app_bar)
        // The when is an expression over both error types, so adding an enum value stops this from
        // compiling until it is handled.
        val text = when(errorInfo) {
             AddressErrorType.INTERNET_CONNECTION_ERROR -> R.string.no_internet_location_picker
             AddressErrorType.FIND_ADDRESS_FAILED ->  R.string.error_location_picker_lookup
        }
        val snackbar = TwoActionsSnackbar.make(contentView, contentView.resources.getText(text), 0)
        snackbar.show()
    }

    override fun getPinIcon() : BehaviorSubject<Unit> = mapSettingsSubject

    /**
     * Exposed through getPinAnimation; nothing in this class emits on it.
     */
    @JvmField val errorSubject = BehaviorSubject.create<CameraEvent>()

    override fun getPinAnimation() : BehaviorSubject<CameraEvent> = errorSubject

    /**
     * Fed by showMarkers and drained by the marker pipeline in onStart.
     */
    private val markersSubject = PublishSubject.create<List<MarkerData>>()

    private val pinStateSubject = PublishSubject.create<PlaceSelectionEvent>()

    override fun getMarkerIcon() : PublishSubject<PlaceSelectionEvent> = pinStateSubject

    /**
     * Driven by clearMap; onStart puts the current permission state in front of it.
     */
    private val locationEnabledSubject = BehaviorSubject.create<Boolean>()


    /**
     * Never assigned in this class; it must be set before the padding, marker and camera code
     * runs.
     */
    lateinit var googleMap: GoogleMapWrapper

    private lateinit var placeFragment: AutocompleteSupportFragment
    private lateinit var toggleAnimation: WidthAnimation

    /**
     * Starting at EMPTY keeps unbind callable even if onViewCreated never bound the views.
     */
    private var unbinder: Unbinder = Unbinder.EMPTY

    @JvmField val subscriptions = CompositeSubscription()
    override fun getMarkerClicks(): Observable<AddAction> =
        mapLayerController.observeFabs()

    /**
     * Clicks on the floating pin; setPinState makes the pin clickable only while it is expanded.
     */
    override fun getSearchClicks(): Observable<Unit> =
        RxUtils.toObservableWithStrategy(pinLayout.clicks(), BackpressureStrategy.LATEST)


    override fun showSearchText(text: String?) {
        placeFragment.setText(text)
    }

    override fun setPinState(pinState: PinState) {
        val target = pinState.target
        // The icon and the message depend on the target's entity and mode; each message has an
        // address-not-resolved variant, chosen by hasAddress.
        val icon = when (target.entity) {
            LocationPickerTarget.Entity.LEAD -> R.drawable.ic_material_leads_inverse
            LocationPickerTarget.Entity.COMPANY -> R.drawable.ic_material_building_inverse
            LocationPickerTarget.Entity.PERSON -> R.drawable.ic_material_contacts_inverse
        }
        addIcon.setImageResource(icon)
        val addressResolved = pinState.hasAddress
        val textRes = when (target.mode) {
            LocationPickerTarget.Mode.EDIT_PRIMARY_ADDRESS ->
                if (addressResolved) R.string.edit_address_on_map else R.string.edit_address_on_map_address_not_resolved
            LocationPickerTarget.Mode.CREATE -> when (target.entity) {
                LocationPickerTarget.Entity.LEAD ->
                    if (addressResolved) R.string.add_lead_on_map else R.string.add_lead_on_map_address_not_resolved
                LocationPickerTarget.Entity.COMPANY ->
                    if (addressResolved) R.string.add_company_on_map else R.string.add_company_on_map_address_not_resolved
                LocationPickerTarget.Entity.PERSON ->
                    if (addressResolved) R.string.add_person_on_map else R.string.add_person_on_map_address_not_resolved
            }
        }
        val resources = activity.resources
        val addItemsString = activity.getString(textRes)
        pinText.text = addItemsString

        // Measures the upper-cased string in the default locale, rather than the text as set, to
        // size the expanding animation.
        val upperCasedText = addItemsString.uppercase(Locale.getDefault())
        val textBounds = Rect()
        pinText.paint.getTextBounds(upperCasedText, 0, upperCasedText.length, textBounds)
        // With paddings of 8 and 8, bounds.left 2 and a width of 200, the text width is 218 px;
        // adding 14 dp (42 px at density 3) gives a target of 260 px.
        val textWidth = pinText.paddingLeft + pinText.paddingRight + textBounds.left + textBounds.width()
        toggleAnimation.targetWidth = textWidth + ViewUtils.dpToPx(resources, TEXT_PADDING_DP).toInt()
        // One flag drives both expansion and clickability, so search clicks only come from an
        // expanded pin.
        toggleAnimation.expanding = pinState.isExpanded
        pinLayout.isClickable = pinState.isExpanded
        pinText.startAnimation(toggleAnimation)

        // The spinner and the entity icon swap places, so exactly one of them is visible.
        if (pinState.isLoading) {
                progressSpinner.visibility = View.VISIBLE
                addIcon.visibility = View.INVISIBLE
        } else {
                progressSpinner.visibility = View.INVISIBLE
                addIcon.visibility = View.VISIBLE
        }
        // With the foot shown, the bubble uses the full shadow; otherwise it uses only the top
        // shadow.
        if (pinState.isFootShown) {
            pinLayout.setBackgroundResource(R.drawable.location_picker_bubble_shadow)
            pinFoot.visibility = View.VISIBLE
        } else {
            pinLayout.setBackgroundResource(R.drawable.location_picker_bubble_top_shadow)
            pinFoot.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding must come first, because mapView is a bound field.
        unbinder = ButterKnife.bind(this, view)
        mapView.onCreate(savedInstanceState?.getBundle("map_state"))

        val fm = fragmentManager
        // A new autocomplete fragment is added only on a fresh start; after recreation the
        // fragment manager has already restored it, so it is looked up instead of being added
        // twice.
        if (savedInstanceState == null) {
            placeFragment = AutocompleteSupportFragment()
            fm.beginTransaction().add(R.id.place_autocomplete_fragment_container, placeFragment).commit()
        } else {
            placeFragment = fm.findFragmentById(R.id.place_autocomplete_fragment_container) as AutocompleteSupportFragment
        }
        // Built once here, so setPinState reuses one animation on pinText.
        toggleAnimation = WidthAnimation(pinText)
    }

    /**
     * Turns a camera callback into a camera event over the map's visible area, below the top
     * offset.
     */
    class MapStateMapper(private val view: AndroidLocationPickerView) : (CameraEventType) -> CameraEvent {
        /**
         * Reads googleMap, mapView and mapTopOffset on every call, so the area follows the latest
         * padding.
         */
        override fun invoke(eventType: CameraEventType) = CameraEvent(eventType, getVisibleArea(view.googleMap, view.mapView, view.mapTopOffset))
    }

    /**
     * Run when the map has loaded: tells the subscribers of getPinIcon.
     */
    class MapReadyAction(private val view: AndroidLocationPickerView) : () -> Unit {
        override fun invoke() = view.mapSettingsSubject.onNext(Unit)
    }
}
