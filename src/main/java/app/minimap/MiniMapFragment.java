/*
 * Fragment that hosts the mini map. onCreate builds a component and takes the view, presenter and
 * data listener from it, so every later callback depends on onCreate having run. Lifecycle calls
 * are forwarded to the view. onStart wires the view's camera and click streams, the presenter's
 * data and the model's markers into presenter handlers, each subscription being added to
 * presenter.disposables. onStop clears those subscriptions, so the onStart/onStop pair can repeat.
 */
package app.minimap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.MiniMapComponent;
import com.selratia.base.ui.map.mini_map.MiniMapModule;
import com.selratia.base.util.IntentFragment;

import kotlin.jvm.internal.Intrinsics;
import app.functions.DispatchingAdapter;
import injection.ActivityComponent;
import app.map.minimap.MapSelectionListener;
import app.reactive.RxSchedulers;
import app.reactive.RxUtils;
import app.visits.minimap.DelegatingCallback;
import app.visits.minimap.MinimapActionHandler;
import app.visits.minimap.MinimapEventCaster;
import app.visits.minimap.MinimapPresenter;

import checks.Preconditions;

import rx.Scheduler;

import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;

import kotlin.Lazy;

import rx.Observable;
import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

public final class MiniMapFragment extends IntentFragment {
    public MapSelectionListener dataListener;
    public MinimapPresenter presenter;
    public MiniMapView view;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity's component must be an ActivityComponentImpl; any other implementation
        // fails the cast on the next line.
        ActivityComponent componentProvider = BaseApplication.activityComponent(getActivity());
        MiniMapModule miniMapModule = new MiniMapModule(this);
        ActivityComponentImpl appComponent = (ActivityComponentImpl) componentProvider;
        MiniMapComponent miniMapComponent = new MiniMapComponent(appComponent.appComponent, appComponent.self, miniMapModule);
        this.view = miniMapComponent.viewProvider.get();
        this.presenter = miniMapComponent.presenterProvider.get();
        MapSelectionListener listener = miniMapModule.providesMiniMapDataListener(miniMapComponent.dataProviderProvider.get());
        // Throws if the module returns no listener, so dataListener is never left null after
        // onCreate.
        Preconditions.checkNotNull(listener);
        this.dataListener = listener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MiniMapView miniMapView = this.view;
        // onCreate must have set view. Otherwise this throws an uninitialized-property exception,
        // and the following throw is never reached.
        if (miniMapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // A null container is rejected here before the view is inflated into it.
        Intrinsics.checkNotNull(viewGroup);
        return miniMapView.createView(layoutInflater, viewGroup);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MiniMapView miniMapView = this.view;
        if (miniMapView != null) {
            miniMapView.destroyView();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        MiniMapView miniMapView = this.view;
        if (miniMapView != null) {
            miniMapView.saveState(bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MinimapPresenter minimapPresenter = this.presenter;
        if (minimapPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Camera and click streams come from the presenter's view reference, not from this
        // fragment's field.
        MiniMapView mapView = minimapPresenter.view;
        Observable cameraMoves = mapView.observeCameraMoves();
        MinimapActionHandler moveMapper = new MinimapActionHandler(minimapPresenter, 0);
        // switchMap drops the mapped stream of an earlier camera move once a newer move arrives,
        // so only the latest move's result reaches the handler.
        Observable mappedMoves = cameraMoves.switchMap(new DispatchingAdapter(26, moveMapper)::map);
        RxSchedulers schedulers = minimapPresenter.observableFactory;
        Scheduler uiScheduler = schedulers.getUiExecutor();
        // Each pipeline below uses this buffer size for observeOn onto the UI scheduler.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedMoves = mappedMoves.observeOn(uiScheduler, bufferSize);
        MinimapActionHandler moveHandler = new MinimapActionHandler(minimapPresenter, 1);
        Subscription moveSubscription = observedMoves.subscribe(new DispatchingAdapter(27, moveHandler));
        CompositeSubscription subscriptions = minimapPresenter.disposables;
        RxUtils.addSubscription(subscriptions, moveSubscription);
        // The Lazy yields the same data Observable on every getValue. That one stream feeds the
        // data handler and the withLatestFrom joins below.
        Lazy data = minimapPresenter.lazyEvents;
        Observable dataValue = (Observable) data.getValue();
        Scheduler dataScheduler = schedulers.getUiExecutor();
        Observable observedData = dataValue.observeOn(dataScheduler, bufferSize);
        MinimapActionHandler dataHandler = new MinimapActionHandler(minimapPresenter, 2);
        RxUtils.addSubscription(subscriptions, observedData.subscribe(new DispatchingAdapter(28, dataHandler)));
        // Consecutive equal marker sets are dropped, so the handler runs only when the set
        // changes.
        Observable markers = minimapPresenter.model.observeMarkers().lift(OperatorDistinctUntilChanged.instance()).observeOn(schedulers.getUiExecutor(), bufferSize);
        MinimapActionHandler markersHandler = new MinimapActionHandler(minimapPresenter, 3);
        RxUtils.addSubscription(subscriptions, markers.subscribe(new DispatchingAdapter(29, markersHandler)));
        // Camera starts and stops are merged and paired with the latest data. withLatestFrom drops
        // camera events that arrive before the data stream has emitted once.
        Observable cameraIdle = Observable.merge(mapView.observeCameraStops(), mapView.observeCameraStarts()).withLatestFrom((Observable) data.getValue(), new DelegatingCallback(4, MinimapEventCaster.castInstance));
        MinimapActionHandler cameraFilter = new MinimapActionHandler(minimapPresenter, 4);
        // Events the handler's predicate rejects are dropped before moving to the UI scheduler.
        Observable filteredCamera = cameraIdle.filter(new DelegatingCallback(0, cameraFilter).returningCall).observeOn(schedulers.getUiExecutor(), bufferSize);
        MinimapActionHandler cameraHandler = new MinimapActionHandler(minimapPresenter, 5);
        RxUtils.addSubscription(subscriptions, filteredCamera.subscribe(new DelegatingCallback(1, cameraHandler)));
        Observable mapClicks = mapView.observeMapClicks().withLatestFrom((Observable) data.getValue(), new DelegatingCallback(4, MinimapEventCaster.castInstance)).observeOn(schedulers.getUiExecutor(), bufferSize);
        MinimapActionHandler mapClickHandler = new MinimapActionHandler(minimapPresenter, 6);
        RxUtils.addSubscription(subscriptions, mapClicks.subscribe(new DelegatingCallback(2, mapClickHandler)));
        // Unlike the other pipelines, this one has no observeOn, so its handler runs on whatever
        // thread the location-click stream emits on.
        Observable locationClicks = mapView.observeMyLocationClicks().withLatestFrom((Observable) data.getValue(), new DelegatingCallback(4, MinimapEventCaster.castInstance));
        MinimapActionHandler locationClickHandler = new MinimapActionHandler(minimapPresenter, 7);
        RxUtils.addSubscription(subscriptions, locationClicks.subscribe(new DelegatingCallback(3, locationClickHandler)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        MinimapPresenter minimapPresenter = this.presenter;
        if (minimapPresenter != null) {
            // clear unsubscribes everything onStart added but keeps the composite usable, so the
            // next onStart can add to it again.
            minimapPresenter.disposables.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "androidView");
        super.onViewCreated(view, bundle);
        MiniMapView miniMapView = this.view;
        if (miniMapView != null) {
            // Passes the inflated view and saved state to the map view once the fragment's view
            // exists.
            miniMapView.onViewReady(view, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
