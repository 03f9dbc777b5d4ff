package app.mapcluster;

import com.selratia.base.api.model.Label;

import map.clusterdetails.DetailListState;
import kotlin.jvm.functions.Function4;
import app.geo.map.GeoDetail;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Four-argument function that builds the loaded detail list state; super(4) declares that arity.
 */
public final class ClusterSectionsFunction extends Lambda<DetailListState.DataLoaded> implements Function4<List<? extends GeoDetail>, Boolean, Boolean, List<? extends Label>, DetailListState.DataLoaded> {
    public final ClusterPresenterState state;

    public ClusterSectionsFunction(ClusterPresenterState clusterPresenterState) {
        super(4);
        this.state = clusterPresenterState;
    }
}
