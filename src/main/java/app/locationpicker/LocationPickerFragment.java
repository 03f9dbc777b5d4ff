/*
 * Hosts the location picker screen. onCreate builds a LocationPickerComponent from the activity's
 * component plus three modules and takes the view and presenter from it, and most lifecycle
 * callbacks forward to that view. onStart wires the view's Rx streams to the presenter and puts
 * every subscription into the presenter's CompositeSubscription, which onStop clears, so the
 * wiring is rebuilt on each start. The presenter state is saved as a parcelable in
 * onSaveInstanceState. A map settings child fragment is added only on first creation.
 */
package app.locationpicker;

import kotlin.collections.SetsKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fab.AddAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.LocationPickerComponent;
import com.selratia.base.R;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.map.location_picker.LocationPickerModule;
import com.selratia.base.ui.map.representation.HybridMapModule;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.IntentFragment;

import app.communication.CallbackAdapter;

import app.dispatch2.DispatchLambda;

import kotlin.jvm.functions.Function1;

import injection.ActivityComponent;

import java.util.Set;

import mapsettings.MapListFragment;

import dorsarel.MapViewType;

import app.locationpicker3.AddressStateReducer;
import app.locationpicker3.CameraChangeIdleMapper;
import app.locationpicker3.CameraChangeStartMapper;
import app.locationpicker3.CameraRequestLambda;
import app.locationpicker3.CameraStateCombiner;
import app.locationpicker3.CameraUpdateLambda;
import app.locationpicker3.CoordinatesResultCombiner;
import app.locationpicker3.FindAddressErrorMapper;
import app.locationpicker3.LatLngSelectionLambda;
import app.locationpicker3.LocationErrorHandler;
import app.locationpicker3.LocationPickerCasts;
import app.locationpicker3.LocationPickerLambda;
import app.locationpicker3.LocationPickerPresenter;
import app.locationpicker3.LocationResultHandler;
import app.locationpicker3.MapEventDispatcher;
import app.locationpicker3.MapFunctionAdapter;
import app.locationpicker3.MapLayerTypeLambda;
import app.locationpicker3.MapPredicates;
import app.locationpicker3.MapSourceCallable;
import app.locationpicker3.MapStateCombiner;
import app.locationpicker3.MoveRequestLambda;
import app.locationpicker3.PlaceSelectedMapper;
import app.locationpicker3.RequestStateMapper;
import app.locationpicker3.ResultAddressSelector;
import app.locationpicker3.SelectionLambda;
import app.locationpicker3.ShortAddressHandler;
import app.locationpicker3.StateLookupLambda;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.internal.operators.OnSubscribeDelaySubscriptionWithSelector;
import rx.internal.operators.OperatorScan;
import rx.internal.operators.OperatorDistinctUntilChanged;

import rx.Observable;
import rx.Subscription;

import rx.schedulers.Schedulers;

import rx.subjects.BehaviorSubject;

import rx.subscriptions.CompositeSubscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;

import kotlin.Unit;

public final class LocationPickerFragment extends IntentFragment {

    /**
     * Assigned in onCreate and read through getLocationView, which throws while it is still null.
     */
    public LocationPickerView locationView;
    /**
     * Also assigned in onCreate; every callback that reads it throws an uninitialized-property
     * exception if it is still null.
     */
    public LocationPickerPresenter presenter;

    public final LocationPickerView getLocationView() {
        LocationPickerView locationPickerView3 = this.locationView;
        if (locationPickerView3 != null) {
            return locationPickerView3;
        }
        // Reached when the view is read before onCreate has assigned it; the throw null after it
        // never runs because this call already throws.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A non-null bundle means the fragment is being recreated and the FragmentManager restores
        // the child itself. Adding it again would put a second MapListFragment into the container.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            // Transaction body that CursorHelpers.transaction runs against the child
            // FragmentManager.
            final class MapSettingsTransaction extends Lambda implements Function1 {
                public MapSettingsTransaction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    FragmentTransaction transaction = (FragmentTransaction) obj;
                    Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
                    MapListFragment mapListFragment = new MapListFragment();
                    // The map list receives this fragment's intent, converted to fragment
                    // arguments by LocationPickerFragmentArgs.
                    CursorHelpers.withArgs(mapListFragment, new LocationPickerFragmentArgs(LocationPickerFragment.this));
                    // Added with no tag into map_settings_container, which must be in the view
                    // hierarchy returned by onCreateView; onActivityCreated runs after that, so
                    // the view already exists.
                    transaction.add(R.id.map_settings_container, mapListFragment, null);
                    return Unit.INSTANCE;
                }
            }
            CursorHelpers.transaction(childFragmentManager, new MapSettingsTransaction());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponent component = BaseApplication.activityComponent(getActivity());
        // The module receives the saved bundle, which is null on first creation, together with
        // this fragment.
        LocationPickerModule locationPickerModule = new LocationPickerModule(bundle, this);
        FilteringManagerModule filteringManagerModule = new FilteringManagerModule(this);
        HybridMapModule hybridMapModule = new HybridMapModule(MapViewType.LEAD_LOCATION_PICKER);
        // The cast assumes the activity component is an ActivityComponentImpl; any other
        // implementation throws ClassCastException here.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) component;
        LocationPickerComponent actualComponent = new LocationPickerComponent(activityComponent.appComponent, activityComponent.self, locationPickerModule, filteringManagerModule, hybridMapModule);
        // Both fields must be set here, because onCreateView, onStart and the other callbacks read
        // them.
        this.locationView = actualComponent.providesLocationPickerViewProvider.get();
        this.presenter = actualComponent.providesLocationPickerPresenterProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LocationPickerView locationView = getLocationView();
        // A null container makes checkNotNull throw, so this fragment can only be shown inside a
        // parent view.
        Intrinsics.checkNotNull(viewGroup);
        return locationView.createView(layoutInflater, viewGroup);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getLocationView().onDestroyView();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        getLocationView().onLowMemory();
    }

    @Override
    public final void onPause() {
        super.onPause();
        getLocationView().onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getLocationView().onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        getLocationView().onCreate(bundle);
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        if (locationPickerPresenter != null) {
            // The presenter state is stored under this key, and any restore must read the same
            // string.
            bundle.putParcelable("com.selratia.base.ui.map.location_picker.presenter.PresenterState", locationPickerPresenter.state);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        getLocationView().onStart();
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        if (locationPickerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Connects the view's streams to the presenter; the subscriptions are cleared in onStop.
        Set addActions = SetsKt.setOf(AddAction.LOCATION);
        Observable[] pickerEvents = new Observable[4];
        LocationPickerView view = locationPickerPresenter.view;
        // The selected layers are set on the view before any of the streams below is subscribed.
        view.setSelectedLayers(addActions);
        Observable mapLoaded = ObservableExtensionsKt.share(view.getPinIcon());
        // first() passes on only the earliest item, and take(1) after the switchMap stops after
        // one result, so mapLoadedResultHandler runs at most once per start. If mapLoaded
        // completes with no item, first() emits an error instead.
        Observable distinctMapLoaded = mapLoaded.first();
        LocationPickerLambda mapLoadedHandler = new LocationPickerLambda(locationPickerPresenter, 2);
        Observable mapLoadedResults = distinctMapLoaded.switchMap(new CallbackAdapter(4, mapLoadedHandler)::map).take(1);
        LocationPickerLambda mapLoadedResultHandler = new LocationPickerLambda(locationPickerPresenter, 5);
        Subscription mapLoadedSubscription = mapLoadedResults.subscribe(new CallbackAdapter(6, mapLoadedResultHandler));
        CompositeSubscription subscriptions = locationPickerPresenter.subscriptions;
        // Every subscription made here joins the presenter's composite so that onStop can cancel
        // them all together.
        RxUtils.addSubscription(subscriptions, mapLoadedSubscription);
        BehaviorSubject stateSubject = view.getCurrentPin();
        MapSourceCallable mapSource = new MapSourceCallable(0, mapLoaded);
        // Subscription to the current-pin subject is deferred until the observable supplied by
        // mapSource emits, so earlier pin values are not seen by this chain.
        Observable stateEvents = Observable.unsafeCreate(new OnSubscribeDelaySubscriptionWithSelector<>(stateSubject, mapSource));
        LocationPickerLambda stateFilter = new LocationPickerLambda(locationPickerPresenter, 7);
        Observable filteredStateEvents = stateEvents.filter(new CallbackAdapter(29, stateFilter)::map);
        CameraRequestLambda stateLookup = new CameraRequestLambda(locationPickerPresenter);
        // switchMap drops a lookup still running for an older state as soon as a newer one passes
        // the filter, so only the latest lookup reaches stateLookupHandler.
        Observable stateLookups = filteredStateEvents.switchMap(new MapFunctionAdapter(1, stateLookup));
        LocationPickerLambda stateLookupHandler = new LocationPickerLambda(locationPickerPresenter, 8);
        RxUtils.addSubscription(subscriptions, stateLookups.subscribe(new MapFunctionAdapter(2, stateLookupHandler)::callAction));
        // searchQueries feeds searchEvents, searchResultLoader and the camera-joined query chain
        // further down.
        Observable searchQueries = ObservableExtensionsKt.share(view.getMarkerClicks());
        LocationPickerLambda searchHandler = new LocationPickerLambda(locationPickerPresenter, 10);
        // searchEvents is split three ways by the predicates below, and each branch subscribes to
        // this same stream.
        Observable searchEvents = ObservableExtensionsKt.share(searchQueries.switchMap(new MapFunctionAdapter(3, searchHandler)));
        // take(1) limits this branch to its first matching event per start.
        Observable searchLoading = searchEvents.filter(new MapFunctionAdapter(4, MapPredicates.IS_PERMISSION_GRANTED)).take(1);
        LocationPickerLambda searchLoadingHandler = new LocationPickerLambda(locationPickerPresenter, 9);
        RxUtils.addSubscription(subscriptions, searchLoading.subscribe(new MapFunctionAdapter(5, searchLoadingHandler)::callAction));
        Observable searchSuccesses = searchEvents.filter(new MapFunctionAdapter(7, MapPredicates.IS_PERMISSION_GRANTED_FALLBACK));
        // The loader also captures searchQueries itself, not only the filtered event it is applied
        // to.
        DispatchLambda searchResultLoader = new DispatchLambda(4, searchQueries, locationPickerPresenter);
        // searchResults is read twice: once for found addresses and once by resultAddressSelector.
        Observable searchResults = ObservableExtensionsKt.share(searchSuccesses.switchMap(new CallbackAdapter(15, searchResultLoader)::map));
        Observable searchFailures = searchEvents.filter(new CallbackAdapter(25, MapPredicates.IS_PERMISSION_DENIED_FOREVER)::map);
        LocationPickerLambda searchFailureHandler = new LocationPickerLambda(locationPickerPresenter, 0);
        RxUtils.addSubscription(subscriptions, searchFailures.subscribe(new MapFunctionAdapter(6, searchFailureHandler)::callAction));
        // Found addresses are taken only once the map has loaded.
        Observable foundAddresses = searchResults.filter(LocationPickerCasts.IS_ANIMATE_TO_LOCATION).map(LocationPickerCasts.AS_ANIMATE_TO_LOCATION).delaySubscription(mapLoaded);
        MoveRequestLambda selectionLambda = new MoveRequestLambda(locationPickerPresenter);
        // The empty subscribe only keeps the chain running. The work happens in the stream that
        // the switchMap function returns, and a newer address cancels the previous one.
        RxUtils.addSubscription(subscriptions, foundAddresses.switchMap(new MapFunctionAdapter(10, selectionLambda)).subscribe());
        MapEventDispatcher resultAddressSelector = new MapEventDispatcher(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, searchResults.subscribe(new MapFunctionAdapter(11, resultAddressSelector)::callAction));
        // mapClicks is split by type: place errors go to latLngSelectionLambda, and place
        // selections go to the move, state and address chains.
        Observable mapClicks = ObservableExtensionsKt.share(view.getMarkerIcon());
        Observable markerClicks = mapClicks.filter(LocationPickerCasts.IS_PLACE_ERROR).map(LocationPickerCasts.AS_PLACE_ERROR);
        CameraUpdateLambda latLngSelectionLambda = new CameraUpdateLambda(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, markerClicks.subscribe(new MapFunctionAdapter(12, latLngSelectionLambda)::callAction));
        // placeSelections is read three times: for move requests, as pickerEvents[0], and by the
        // model's observeMapEvents.
        Observable placeSelections = ObservableExtensionsKt.share(mapClicks.filter(LocationPickerCasts.IS_PLACE_SELECTED).map(LocationPickerCasts.AS_PLACE_SELECTED));
        // Place selections likewise wait until the map has loaded.
        Observable placeSelectionsUntilLoaded = placeSelections.delaySubscription(mapLoaded);
        MapPredicates moveMapper = new MapPredicates(1, 9);
        // Items that moveMapper maps to null are removed by filterNotNull before they reach the
        // switchMap.
        Observable moveRequests = ObservableExtensionsKt.filterNotNull(placeSelectionsUntilLoaded.map(new ObservableExtensionsKt.Func1Adapter(moveMapper)));
        LatLngSelectionLambda moveRequestLambda = new LatLngSelectionLambda(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, moveRequests.switchMap(new MapFunctionAdapter(13, moveRequestLambda)).subscribe());
        Observable cameraEvents = ObservableExtensionsKt.share(view.getPinAnimation());
        // withLatestFrom emits only when a query arrives and pairs it with the most recent camera
        // event. Queries that arrive before the first camera event are dropped.
        Observable queriesWithCamera = searchQueries.filter(new MapFunctionAdapter(14, MapPredicates.IS_LOCATION_PERMISSION)).withLatestFrom(cameraEvents, new MapFunctionAdapter(15, CameraStateCombiner.INSTANCE));
        LocationPickerLambda queryHandler = new LocationPickerLambda(locationPickerPresenter, 1);
        RxUtils.addSubscription(subscriptions, queriesWithCamera.subscribe(new CallbackAdapter(5, queryHandler)));
        // The model combines camera events and place selections into lookup states. This stream is
        // read by the state, short address, error and confirmation chains.
        Observable addressLookups = ObservableExtensionsKt.share(locationPickerPresenter.model.observeMapEvents(cameraEvents, placeSelections));
        pickerEvents[0] = placeSelections.map(new CallbackAdapter(7, PlaceSelectedMapper.INSTANCE)::map);
        pickerEvents[1] = cameraEvents.filter(new CallbackAdapter(8, MapPredicates.IS_MOVE_STARTED)::map).map(new CallbackAdapter(9, CameraChangeStartMapper.INSTANCE)::map);
        pickerEvents[2] = cameraEvents.filter(new CallbackAdapter(10, MapPredicates.IS_CAMERA_IDLE_OR_CANCELLED)::map).map(new CallbackAdapter(11, CameraChangeIdleMapper.INSTANCE)::map);
        pickerEvents[3] = addressLookups.map(new CallbackAdapter(12, RequestStateMapper.INSTANCE)::map);
        Observable mergedEvents = Observable.merge(pickerEvents);
        // The seed state is built afresh on each start from the presenter's current target.
        PinState initialState = new PinState(false, true, false, locationPickerPresenter.target, true);
        AddressStateReducer addressStateReducer = new AddressStateReducer(locationPickerPresenter);
        CallbackAdapter reducerAdapter = new CallbackAdapter(13, addressStateReducer);
        // scan emits initialState first and then folds each merged event into the previous state
        // through addressStateReducer, so every later state depends on all events since this
        // start.
        Observable states = mergedEvents.lift(new OperatorScan<>(initialState, reducerAdapter));
        OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.instance();
        // Consecutive states that PinState.equals reports as equal are dropped, so stateRenderer
        // only sees changes.
        Observable distinctStates = states.lift(operator);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // RxRingBuffer.SIZE is the buffer size that the single-argument observeOn uses, so these
        // calls behave like that form.
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        // Rendering happens on the Android main thread, whatever thread produced the state.
        Observable statesOnMainThread = distinctStates.observeOn(mainThread, bufferSize);
        LocationPickerLambda stateRenderer = new LocationPickerLambda(locationPickerPresenter, 3);
        RxUtils.addSubscription(subscriptions, statesOnMainThread.subscribe(new CallbackAdapter(14, stateRenderer)));
        Observable shortAddresses = addressLookups.filter(LocationPickerCasts.IS_REVERSED_GEOCODING_SUCCESS).map(LocationPickerCasts.AS_REVERSED_GEOCODING_SUCCESS).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        ShortAddressHandler shortAddressHandler = new ShortAddressHandler(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, shortAddresses.subscribe(new CallbackAdapter(16, shortAddressHandler)));
        Observable userCameraMoves = cameraEvents.filter(new CallbackAdapter(17, MapPredicates.IS_GESTURE_MOVE_STARTED)::map);
        LocationPickerLambda cameraMoveHandler = new LocationPickerLambda(locationPickerPresenter, 4);
        RxUtils.addSubscription(subscriptions, userCameraMoves.subscribe(new CallbackAdapter(18, cameraMoveHandler)));
        // Each error is mapped, and then repeats of the same mapped error are dropped. The
        // operator object is shared with the state chain, but each lift keeps its own last value.
        Observable lookupErrors = addressLookups.filter(LocationPickerCasts.IS_REVERSED_GEOCODING_ERROR).map(LocationPickerCasts.AS_REVERSED_GEOCODING_ERROR).map(new CallbackAdapter(19, FindAddressErrorMapper.INSTANCE)::map).lift(operator).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        LocationErrorHandler locationErrorHandler = new LocationErrorHandler(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, lookupErrors.subscribe(new CallbackAdapter(20, locationErrorHandler)));
        // startWith(null) lets a search click before any successful lookup still pass, carrying a
        // null address. The second withLatestFrom drops clicks until a camera event has arrived.
        // Example: a click after one camera event and no success gives a result built from null
        // and that camera event.
        Observable confirmations = view.getSearchClicks().withLatestFrom(addressLookups.filter(LocationPickerCasts.IS_SUCCESS_STATE).map(LocationPickerCasts.AS_SUCCESS_STATE).startWith((Object) null), new CallbackAdapter(21, ResultAddressSelector.INSTANCE)).withLatestFrom(cameraEvents, new CallbackAdapter(22, CoordinatesResultCombiner.INSTANCE)).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        LocationResultHandler locationResultHandler = new LocationResultHandler(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, confirmations.subscribe(new CallbackAdapter(23, locationResultHandler)));
        // Camera work that follows each mapLoaded item runs on the io scheduler; only the final
        // updates return to the main thread.
        Observable mapLoadedInBackground = mapLoaded.observeOn(Schedulers.io(), bufferSize);
        MapStateCombiner cameraRequestLambda = new MapStateCombiner(locationPickerPresenter, cameraEvents);
        Observable cameraRequests = mapLoadedInBackground.switchMap(new CallbackAdapter(24, cameraRequestLambda)::map);
        SelectionLambda cameraUpdateLambda = new SelectionLambda(locationPickerPresenter);
        // Both switchMap steps cancel stale inner streams, so only the latest camera request
        // produces updates for cameraUpdateHandler.
        Observable cameraUpdates = cameraRequests.switchMap(new CallbackAdapter(26, cameraUpdateLambda)::map).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        LocationPickerLambda cameraUpdateHandler = new LocationPickerLambda(locationPickerPresenter, 6);
        RxUtils.addSubscription(subscriptions, cameraUpdates.subscribe(new CallbackAdapter(27, cameraUpdateHandler)));
        StateLookupLambda mapLayerTypeLambda = new StateLookupLambda(locationPickerPresenter);
        // Map layer types are looked up after each mapLoaded item and delivered on the main
        // thread.
        Observable mapLayerTypes = mapLoaded.switchMap(new CallbackAdapter(28, mapLayerTypeLambda)::map).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        MapLayerTypeLambda mapLayerTypeHandler = new MapLayerTypeLambda(locationPickerPresenter);
        RxUtils.addSubscription(subscriptions, mapLayerTypes.subscribe(new MapFunctionAdapter(0, mapLayerTypeHandler)::callAction));
    }

    @Override
    public final void onStop() {
        super.onStop();
        getLocationView().onStop();
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        if (locationPickerPresenter != null) {
            // clear() unsubscribes every chain but leaves the composite usable, so the next
            // onStart can add new subscriptions. unsubscribe() would instead cancel anything added
            // later at once.
            locationPickerPresenter.subscriptions.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "viewCreated");
        // View creation is forwarded to the picker view together with the same saved bundle.
        getLocationView().onViewCreated(view, bundle);
    }
}
