/*
 * Keeps a MapView and a long-running-operation indicator in step with the fragment lifecycle.
 * onViewCreated finds both views and creates the map from any saved state. onSaveInstanceState
 * stores the map's state under the key that onViewCreated reads back.
 */
package app.maps3;

import android.os.Bundle;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.maps.widgets.OnTouchDetectedFrameLayout;
import com.selratia.base.ui.appointments.map.AgendaMapFragment;
import com.selratia.base.util.IntentFragment;
import com.google.android.gms.maps.MapView;

import app.geo.map.MapUtilsKt;

import app.ui.main.LongRunningOperationIndicator;

/**
 * Base for all fragments displaying a map, forwards the lifecycle callbacks to the {@link MapView}.
 * Fragments extending this class should provide an {@link AgendaMapFragment}, see {@link #createMapCallback()}
 */
public abstract class BaseMapFragment extends IntentFragment {

    public OnTouchDetectedFrameLayout mapContainer;
    public MapView mapView;
    public LongRunningOperationIndicator longRunningOperationIndicator;

    public abstract AgendaMapFragment createMapCallback();

    @Override
    public final void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        // The indicator stays attached only between onResume and onPause, and it detaches before
        // the superclass pauses.
        mapView.onPause();
        longRunningOperationIndicator.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        longRunningOperationIndicator.attach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("map_state", MapUtilsKt.saveMapState(mapView));
    }

    @Override
    public void onStart() {
        mapView.onStart();
        // Every start makes a new async map request with a fresh callback from the subclass.
        mapView.getMapAsync(createMapCallback());
        super.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapContainer = (OnTouchDetectedFrameLayout) view.findViewById(R.id.map_parent_layout);
        // If the fragment's view is recreated, the old MapView is destroyed before the new one
        // replaces it.
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = (MapView) view.findViewById(R.id.map);
        // Receives only the map's own sub-bundle saved under map_state, or null on first creation.
        mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle("map_state") : null);
        longRunningOperationIndicator = LongRunningOperationIndicator.wrapWithIndicator(getActivity(), view);
    }
}
