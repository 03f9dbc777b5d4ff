/*
 * Bundles every collaborator of a cluster-details presenter into one immutable holder that the
 * camera mover, the row tap handler and the sections builder each keep and read from. All fields
 * are assigned once in the constructor. Only the model and view are null-checked, so the other
 * dependencies may arrive as null and fail later where they are used.
 */
package app.mapcluster;

import com.selratia.base.ui.map.representation.MapItem;

import map.clusterdetails.ClusterDetailsDataSource;
import map.clusterdetails.ClusterDetailsView;
import app.geo.map.GeoDetail;
import kotlin.jvm.internal.Intrinsics;
import app.map.LocationCallbacks;
import rx.subscriptions.CompositeSubscription;

import java.util.Comparator;

public final class ClusterPresenterState {
    public final MapItem.ClusterItem clusterItem;
    public final Comparator<GeoDetail> comparator;
    /**
     * A new CompositeSubscription is created per state instance, so subscriptions gathered here
     * are not shared with any other state.
     */
    public final CompositeSubscription disposables;
    public final DependencyHolder holder;
    public final LocationCallbacks dataSource;
    public final HeaderInserter headerInserter;
    public final GeoEntityNavigator navigator;
    public final ClusterDetailsDataSource model;
    public final ClusterDetailsView view;
    public final ClusterTitleProvider titleProvider;

    public ClusterPresenterState(MapItem.ClusterItem clusterItem, DependencyHolder dependencyHolder, ClusterTitleProvider clusterTitleProvider, LocationCallbacks locationCallbacks, Comparator<GeoDetail> comparator, HeaderInserter headerInserter, GeoEntityNavigator geoEntityNavigator, ClusterDetailsDataSource clusterDetailsDataSource, ClusterDetailsView clusterDetailsView) {
        // Fails before any field is set when the model or view is null.
        Intrinsics.checkNotNullParameter(clusterDetailsDataSource, "model");
        Intrinsics.checkNotNullParameter(clusterDetailsView, "view");
        this.clusterItem = clusterItem;
        this.holder = dependencyHolder;
        this.titleProvider = clusterTitleProvider;
        this.dataSource = locationCallbacks;
        this.comparator = comparator;
        this.headerInserter = headerInserter;
        this.navigator = geoEntityNavigator;
        this.model = clusterDetailsDataSource;
        this.view = clusterDetailsView;
        this.disposables = new CompositeSubscription();
    }
}
