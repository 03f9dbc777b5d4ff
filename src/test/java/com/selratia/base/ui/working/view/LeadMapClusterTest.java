package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.SignedIn;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.geo.map.MapFragment;
import app.geo.map.ViewPortInfo;

/** J28: the lead map's clusters (a class of its own: a test after a map's in one run doesn't get through the sign-in). */
@RunWith(RobolectricTestRunner.class)
public class LeadMapClusterTest {
    /**
     * J28: two leads at one address, geocoded by the app's service: the map's loader, run for the viewport over them,
     * groups them into one cluster item of two leads (MapItemClusterer over the loaded markers).
     */
    @Test
    public void theMapLoaderClustersNearbyLeads() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        WorkingListTest.geocodedLead(application, "Huber");
        WorkingListTest.geocodedLead(application, "Maier");
        MapFragment fragment = WorkingListTest.openLeadMap(application, new java.util.HashMap<>(), new LatLng(48.1374, 11.5755));
        ViewPortInfo viewPort = ((app.locationpicker.CameraEvent) fragment.mapView.observeMapEvents().getValue()).viewPortInfo;
        List<MapItem> items = new java.util.concurrent.CopyOnWriteArrayList<>();
        rx.Subscription loading = fragment.presenter.model.observeMapItems(fragment.presenter.model.observeDataRequest(rx.Observable.just(viewPort)))
                .subscribe(list -> { items.clear(); items.addAll(list); });
        boolean clustered = SignedIn.waitFor(() -> items.stream().anyMatch(item -> item instanceof MapItem.ClusterItem
                && ((MapItem.ClusterItem) item).getEntityTypeCounts().count(HybridGeoDataSource.GeoEntityType.LEAD) == 2));
        loading.unsubscribe();
        assertTrue(String.valueOf(items), clustered);
    }
}
