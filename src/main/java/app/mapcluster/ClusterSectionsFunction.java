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

    /**
     * Builds the loaded state from the details, the visit-mode and in-range flags and the visit
     * outcomes, through the adapter that carries the body of this function.
     */
    @Override
    public final DetailListState.DataLoaded invoke(List<? extends GeoDetail> details, Boolean visitMode, Boolean inRange, List<? extends Label> outcomes) {
        return (DetailListState.DataLoaded) new app.upload.LambdaAdapter(28, this).call(details, visitMode, inRange, outcomes);
    }
}
