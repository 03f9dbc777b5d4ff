/*
 * Shows the entities inside one map cluster as a dialog. onCreate reads the cluster, entity specs
 * and entity type from the arguments, builds a MapFragmentComponent and assembles a
 * ClusterPresenterState by hand. onStart combines the data source's four streams into one list
 * state, delivers it on the main thread, and subscribes to the view's section and directions
 * events. onStop clears those subscriptions, so the pipeline is live only between start and stop.
 * onCreate must run before the other callbacks, which throw if the view or presenter is unset.
 */
package map.clusterdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.contacts.dialog.RequestCodeDialogFragment;
import app.currency2.CurrencyActionFunction;
import app.geo.map.GeoDetail;
import injection.ActivityComponent;
import app.injection.SingletonProviders;
import app.map.DetailCardFactory;
import app.map.DetailCardRowsFactory;
import app.map.LocationCallbacks;
import app.map.MapNavigator;
import app.mapcluster.ClusterCentroidMover;
import app.mapcluster.ClusterEventHandler;
import app.mapcluster.ClusterPresenterState;
import app.mapcluster.ClusterSectionsFunction;
import app.mapcluster.ClusterTitleProvider;
import app.mapcluster.DelegatingCallback;
import app.mapcluster.DependencyHolder;
import app.mapcluster.EntityComparator;
import app.mapcluster.GeoEntityNavigator;
import app.mapcluster.HeaderInserter;
import app.mapcluster.TypeTitleProvider;
import app.mapcluster.VisitHeaderInserter;
import app.reactive.CompositeAdapter;
import app.reactive.PredicateFunction;
import app.reactive.RxUtils;
import app.upload.LambdaAdapter;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.MapFragmentComponent;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Label;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.map.clustered_entities.ClusteredEntitiesModule;
import com.selratia.base.ui.map.representation.MapItem;

import rx.android.schedulers.AndroidSchedulers;

import fn.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

import rx.internal.util.RxRingBuffer;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Both fields are set in onCreate; if they are read before that, the lifecycle methods throw an
 * uninitialized-property exception.
 */
public final class ClusterDetailFragment extends RequestCodeDialogFragment {
    public ClusterDetailsView view;
    public ClusterPresenterState presenter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent componentProvider = BaseApplication.activityComponent(this.getActivity());
        Bundle arguments = this.getArguments();
        MapItem.ClusterItem clusterItem = null;
        if (arguments != null) {
            clusterItem = (MapItem.ClusterItem) arguments.getParcelable("cluster_item_extra");
        }

        // All three arguments are required: a missing bundle or key makes checkNotNull throw, so
        // the fragment must be created with them set.
        Intrinsics.checkNotNull(clusterItem);
        Bundle arguments2 = this.getArguments();
        ArrayList entitySpecs = null;
        if (arguments2 != null) {
            entitySpecs = arguments2.getParcelableArrayList("entity_specs_extra");
        }

        Intrinsics.checkNotNull(entitySpecs);
        Bundle arguments3 = this.getArguments();
        EntityType entityType = null;
        if (arguments3 != null) {
            entityType = (EntityType) arguments3.getParcelable("map_entity_type_extra");
        }

        Intrinsics.checkNotNull(entityType);
        // The module carries the fragment and its three arguments, and MapFragmentComponent
        // combines it with the application and activity graphs.
        ClusteredEntitiesModule module = new ClusteredEntitiesModule(this, clusterItem, entitySpecs, entityType);
        FilteringManagerModule filteringModule = new FilteringManagerModule(this);
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) componentProvider;
        ApplicationComponentImpl appComponent = activityComponent.appComponent;
        ActivityComponentImpl activityComponentImpl = activityComponent.self;
        MapFragmentComponent builtComponent = new MapFragmentComponent(appComponent, activityComponentImpl, module, filteringModule);
        view = builtComponent.clusteredEntitiesViewProvider.get();
        MapItem.ClusterItem item = module.providesClusterItem();
        // Each checkNotNullFromProvides call makes a provider method that returns null fail here
        // at once, instead of later inside the presenter.
        dagger.internal.Preconditions.checkNotNullFromProvides(item);
        DetailCardFactory rowsAdapter = module.providesDetailCardRowsAdapter(new DetailCardRowsFactory(appComponent.getContext()));
        dagger.internal.Preconditions.checkNotNullFromProvides(rowsAdapter);
        DependencyHolder rowsFormatter = new DependencyHolder(rowsAdapter);
        Context context = appComponent.getContext();
        ClusterTitleProvider titleProvider = module.providesDialogTitleProvider(new TypeTitleProvider(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(titleProvider);
        Context activityContext = activityComponentImpl.activityModule.provideContext();
        dagger.internal.Preconditions.checkNotNullFromProvides(activityContext);
        // Passed to the presenter as its directions provider.
        LocationCallbacks directionsProvider = module.providesDirectionsProvider(new MapNavigator(activityContext));
        dagger.internal.Preconditions.checkNotNullFromProvides(directionsProvider);
        Collator collator = SingletonProviders.provideCollator(appComponent.singletonModule);
        Comparator<GeoDetail> comparator = module.providesDetailDataComparator(new EntityComparator(collator));
        dagger.internal.Preconditions.checkNotNullFromProvides(comparator);
        Context sectionContext = appComponent.getContext();
        HeaderInserter sectionBuilder = module.providesClusteredEntitiesSectionBuilder(new VisitHeaderInserter(sectionContext));
        dagger.internal.Preconditions.checkNotNullFromProvides(sectionBuilder);
        Context navigatorContext = activityComponentImpl.activityModule.provideContext();
        dagger.internal.Preconditions.checkNotNullFromProvides(navigatorContext);
        Context directionsContext = activityComponentImpl.activityModule.provideContext();
        dagger.internal.Preconditions.checkNotNullFromProvides(directionsContext);
        // A second MapNavigator, built on its own activity context, backs the GeoEntityNavigator;
        // it is separate from directionsProvider above.
        LocationCallbacks navigatorDirections = module.providesDirectionsProvider(new MapNavigator(directionsContext));
        dagger.internal.Preconditions.checkNotNullFromProvides(navigatorDirections);
        GeoEntityNavigator navigator = new GeoEntityNavigator(navigatorContext, navigatorDirections);
        ClusterDetailsDataSource model = builtComponent.modelProvider.get();
        ClusterDetailsView clusterView = builtComponent.clusteredEntitiesViewProvider.get();
        // Every dependency is in place here, and onStart reads the item, model, view and
        // disposables back from this state.
        presenter = new ClusterPresenterState(item, rowsFormatter, titleProvider, directionsProvider, comparator, sectionBuilder, navigator, model, clusterView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ClusterDetailsView clusterDetailsView = this.view;
        if (clusterDetailsView == null) {
            // Kotlin's uninitialized-property exception is thrown when onCreate has not set the
            // view; the following throw null only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        // Inflation is delegated to the view object, and onViewCreated later binds the result.
        return clusterDetailsView.createView(inflater, viewGroup);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ClusterPresenterState clusterPresenterState = this.presenter;
        if (clusterPresenterState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        ClusterPresenterState state = clusterPresenterState;
        MapItem.ClusterItem clusterItem = state.clusterItem;
        ClusterDetailsDataSource model = state.model;
        ClusterDetailsView view = state.view;
        ClusterDetailsDataSource dataSource = model;
        Observable<List<GeoDetail>> listObservable = dataSource.loadDetailRows(clusterItem);
        // Each source is moved to the computation scheduler with the standard RxRingBuffer size,
        // so the combining work runs off the main thread.
        rx.Scheduler schedulers = Schedulers.computation();
        int bufferSize = RxRingBuffer.SIZE;
        // Row lists that fail the NON_EMPTY_COLLECTION predicate are dropped, so an empty row list
        // never reaches the combined state.
        Observable filteredList = listObservable.observeOn(schedulers, bufferSize).filter(new CompositeAdapter(2, PredicateFunction.NON_EMPTY_COLLECTION));
        Observable hasAddress = dataSource.observeHasAddress().observeOn(Schedulers.computation(), bufferSize);
        Observable hasCoordinates = dataSource.observeHasCoordinates().observeOn(Schedulers.computation(), bufferSize);

        Observable<List<Label>> labelsObservable = dataSource.loadDetailEntities();
        rx.Scheduler labelSchedulers = Schedulers.computation();
        Observable labels = labelsObservable.observeOn(labelSchedulers, bufferSize);
        ClusterSectionsFunction function = new ClusterSectionsFunction(state);
        LambdaAdapter adapter = new LambdaAdapter(28, function);
        // combineLatest emits nothing until the rows, both flags and the labels have each emitted
        // once, then emits again on every later change to any of them. Each combined value comes
        // from ClusterSectionsFunction over the presenter state.
        Observable combined = Observable.combineLatest(filteredList, hasAddress, hasCoordinates, labels, adapter);
        // NoData is what the view receives until all four sources have emitted, because
        // combineLatest stays silent until then.
        DetailListState.NoData noData = DetailListState.NoData.INSTANCE;
        // Emit the empty state first, then the combined data on the main thread.
        Observable observable = Observable.concat(ScalarSynchronousObservable.create(noData), combined).observeOn(AndroidSchedulers.mainThread(), bufferSize);
        LambdaAdapter lambdaAdapter = new LambdaAdapter(29, new CurrencyActionFunction(20, state));
        // Results go to a handler built around the presenter state, and the subscription is kept
        // in state.disposables so that onStop can end it.
        Subscription subscription = observable.subscribe(lambdaAdapter);
        CompositeSubscription compositeSubscription = state.disposables;
        RxUtils.addSubscription(compositeSubscription, subscription);


        // Section events from the view go to ClusterEventHandler and directions-button clicks go
        // to ClusterCentroidMover; both hold the same presenter state.
        Observable<DetailListItem> sectionEvents = view.observeSections();
        ClusterEventHandler eventHandler = new ClusterEventHandler(state);
        DelegatingCallback callback0 = new DelegatingCallback(0, eventHandler);
        RxUtils.addSubscription(compositeSubscription, sectionEvents.subscribe(callback0::call));
        Observable<Unit> directionButtonEvents = view.observeDirectionsButton();
        ClusterCentroidMover mover = new ClusterCentroidMover(state);
        DelegatingCallback callback1 = new DelegatingCallback(1, mover);

        // Both event subscriptions share the composite with the data subscription, so one clear in
        // onStop ends all three.
        RxUtils.addSubscription(compositeSubscription, directionButtonEvents.subscribe(callback1::call));
    }

    @Override
    public final void onStop() {
        super.onStop();
        ClusterPresenterState clusterPresenterState = this.presenter;
        if (clusterPresenterState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // clear unsubscribes everything but keeps the composite usable, so the next onStart can
        // add fresh subscriptions; after unsubscribe, later additions would be unsubscribed at
        // once.
        clusterPresenterState.disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The parameter is the view returned by onCreateView, and a null one throws under the name
        // androidView.
        Intrinsics.checkNotNullParameter(view, "androidView");
        ClusterDetailsView clusterDetailsView = this.view;
        if (clusterDetailsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        // Binding happens after inflation and before onStart subscribes to the view's event
        // streams.
        clusterDetailsView.bindView(view);
    }
}
