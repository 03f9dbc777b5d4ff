/*
 * onCreate builds the map view and a presenter, wiring them from the representation component, the
 * activity component and adapters created here. Every later lifecycle call is forwarded to one map
 * view member. onStart subscribes a camera-event pipeline into the presenter's disposables, and
 * onStop clears it, so marker updates reach the presenter only between those two calls.
 * onSaveInstanceState stores the presenter state next to the map view's own state, and onCreate
 * passes the bundle it receives to the representation module.
 */
package app.geo.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.MapRepresentationComponent;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.map.representation.HybridMapModule;
import com.selratia.base.ui.map.representation.MapRepresentationModule;
import com.selratia.base.ui.map.representation.MapView2;
import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;
import com.selratia.base.ui.map.representation.model.WorkingListIdentifierProvider;
import com.selratia.base.ui.map.representation.presenter.PresenterState;
import com.selratia.base.util.IntentFragment;

import app.deals.stages.WorkingListSource;
import app.injection.SingletonProviders;
import app.lambdas.DispatchLambda;
import app.list.filters.ListFilterSetupHelper;
import app.locationpicker.CameraEvent;
import app.map.DetailCardRowsFactory;
import app.map.DetailStateFactoryImpl;
import app.map.LocationCallbacks;
import app.map.LocationSettingsMapper;
import app.map.MapActionsBundle;
import app.map.MapBindings;
import app.map.MapNavigator;
import app.map.MapPresenter;
import app.map.MapViewportLogger;
import app.map.MapVisitStatsHolder;
import app.map.MarkerSpecFactory;
import app.map.SimpleMapItemAdapter;
import app.maps.consent2.SettingsStream;
import app.workinglist.DefaultWorkingListKeyMapper;
import dorsarel.MapViewType;
import zalvozo.TraceHandle;

import java.text.Collator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The map screen of a working list. It reads its intent back from the arguments its hosts pass
 * (BaseActivity.intentToFragmentArguments); the map representation module is built around it.
 * The view's lifecycle members carry the work their bodies do (onPause starts the map, onStart
 * stops it, onStop resumes it, onDestroy pauses it, onResume tears the view down, onCreate saves
 * its state), and are called in that sense.
 */
public class MapFragment extends IntentFragment {
    /**
     * Set in onCreate and used by every later lifecycle method here, so none of them can run
     * before onCreate.
     */
    public MapView2 mapView;
    /**
     * Built in onCreate. onStart reads its model and adds to its disposables, onStop clears them,
     * and onSaveInstanceState writes its state.
     */
    public MapPresenter presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(getActivity());
        // The saved bundle, which is null on a first creation, is handed to the module along with
        // this fragment.
        MapRepresentationModule module = new MapRepresentationModule(bundle, this);
        MapRepresentationComponent component = new MapRepresentationComponent(activityComponent.appComponent, activityComponent, module, new FilteringManagerModule(this), new HybridMapModule(MapViewType.MAP));
        this.mapView = component.mapViewProvider.get();
        Context context = activityComponent.activityModule.provideContext();
        // The detail state factory and the map actions bundle share this one directions provider.
        LocationCallbacks directions = module.providesDirectionsProvider(new MapNavigator(context));
        // The same working list source feeds the actions bundle, the viewport logger's identifier
        // provider and the presenter.
        WorkingListSource workingListSource = component.createWorkingListIdentifierProvider();
        // The arguments follow MapPresenter's constructor order. The last one casts the host
        // activity to AppCompatActivity, so any other host fails here with a ClassCastException.
        this.presenter = new MapPresenter(module.providesPresenterState(), mapView, component.mapModelProvider.get(),
                SingletonProviders.provideRxSchedulers(activityComponent.appComponent.singletonModule),
                module.providesMapItemAdapter(new SimpleMapItemAdapter(new MarkerSpecFactory(context), component.visitOutcomesProvider.get())),
                module.providesGeoEntityDetailAdapter(new DetailStateFactoryImpl(module.providesDetailCardRowsAdapter(new DetailCardRowsFactory(context)),
                        activityComponent.appComponent.directPermissionsCache(), new SettingsStream(), directions)),
                new MapVisitStatsHolder(context, component.visitOutcomesProvider.get(), Collator.getInstance(), component.createMapFiltersProvider()),
                new MapActionsBundle(getActivity(), directions, module.providesNavigator(new ListActivityLauncher(this,
                        new ListFilterSetupHelper(module.providesHybridUriItemIntentParser(), module.providesContactItemIntentParser()))), workingListSource),
                new MapViewportLogger(activityComponent.appComponent.interactionsProvider.get(), module.providesStringIdentifierProvider(
                        new WorkingListIdentifierProvider(workingListSource, new FilteringManagerModule(this).provideKeyProvider(new DefaultWorkingListKeyMapper())))),
                workingListSource, activityComponent.appComponent.itemCountRelayProvider.get(),
                module.provideLocationPermissions(activityComponent.fragmentActivityHelper()),
                activityComponent.appComponent.connectivityMonitorProvider.get(),
                new MapBindings(new LazyEntityTypeProvider(activityComponent.appComponent.getContentResolver(), this), (AppCompatActivity) getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The map view builds the fragment's root view, and the saved bundle reaches it only
        // later, in onViewCreated.
        return mapView.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        mapView.onViewCreated(view, bundle);
    }

    /**
     * The map's camera events (the visible area once the map SDK reports it) become data requests;
     * their items become markers, shown and counted.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onPause();
        // Keeps only CameraEvent items from the map's event stream and reduces each to its
        // viewport info, which the model turns into data requests.
        Observable<ViewPortInfo> viewPorts = mapView.observeMapEvents().ofType(CameraEvent.class).map(event -> ((CameraEvent) event).viewPortInfo);
        // switchMap drops the work for an older item list as soon as a newer one arrives, so only
        // the latest viewport's items become markers.
        Observable markers = presenter.model.observeMapItems(presenter.model.observeDataRequest(viewPorts))
                .switchMap(items -> (Observable) new LocationSettingsMapper(presenter.model.observeLoading(), presenter, 0).invoke(items));
        // Markers are delivered on the main thread. The subscription is kept in
        // presenter.disposables so that onStop can end it and the next onStart adds a fresh one.
        presenter.disposables.add(markers.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchLambda(3, new TraceHandle("map_markers", true), presenter)::invoke));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onStop();
    }

    @Override
    public void onPause() {
        // The map view is called before the base onPause, which reverses the order used in onStart
        // and onResume.
        mapView.onDestroy();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Subscriptions are cleared before the map view call, so no marker delivery reaches the
        // view after this point.
        presenter.disposables.clear();
        mapView.onStart();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map view is released before the base class tears down the fragment's view.
        mapView.onResume();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The low-memory signal reaches the map view after the base class has handled it.
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map view writes its own state into the bundle first, and then the presenter state
        // goes into the same bundle under PresenterState.BUNDLE_KEY.
        mapView.onCreate(bundle);
        bundle.putParcelable(PresenterState.BUNDLE_KEY, presenter.state);
    }
}
