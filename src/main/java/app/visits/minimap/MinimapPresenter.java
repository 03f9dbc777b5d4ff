/*
 * Holds the minimap view, data source, map controller, activity holder and dependencies that
 * MinimapActionHandler reads when it acts. Only the view and the model are null-checked. The
 * minimap data stream is not built in the constructor: lazyEvents builds it from
 * model.observeMiniMapData on first access and then keeps returning that one stream. disposables
 * starts empty here.
 */
package app.visits.minimap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.LocationCallbacks;

import app.minimap.MiniMapDataSource;
import app.minimap.MiniMapView;

import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;

import rx.subscriptions.CompositeSubscription;

public final class MinimapPresenter {
    public final Lazy lazyEvents;
    public final MiniMapDataSource model;
    public final RxSchedulers observableFactory;
    public final CompositeSubscription disposables;
    public final MiniMapView view;
    public final LocationCallbacks mapController;
    public final MinimapActivityHolder eventMapper;
    public final MinimapDependencies dependencies;

    public MinimapPresenter(MiniMapView view, MiniMapDataSource model, LocationCallbacks mapController, RxSchedulers observableFactory, MinimapActivityHolder eventMapper, MinimapDependencies dependencies) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "model");
        this.view = view;
        this.model = model;
        this.mapController = mapController;
        this.observableFactory = observableFactory;
        this.eventMapper = eventMapper;
        this.dependencies = dependencies;
        // kotlin's lazy with no mode argument is synchronized, so concurrent first calls still
        // build only one shared stream, and constructing the presenter never touches the model.
        this.lazyEvents = LazyKt.lazy(
                new MinimapEventsInitializer());
        this.disposables = new CompositeSubscription();
    }

    // Shares the latest minimap data among all subscribers.
    public final class MinimapEventsInitializer extends Lambda implements Function0 {
        public MinimapEventsInitializer() {
            // Arity 0 matches Function0, which takes no arguments.
            super(0);
        }

        @Override
        public final Object invoke() {
            // Reads the outer presenter's model and passes its minimap data stream through
            // shareLatest.
            return ObservableExtensionsKt.shareLatest(MinimapPresenter.this.model.observeMiniMapData());
        }
    }
}
