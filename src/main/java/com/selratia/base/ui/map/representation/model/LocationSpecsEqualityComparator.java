/*
 * Decides whether a new LocalMapDataRequestSpec counts as the same as the previous one, where true
 * means no reload. Entity specs, preclustering rounding factor and geo filters must all be equal
 * first. When they are equal and the filters are not NoOp, the viewport is ignored; with NoOp
 * filters the padded bounds decide.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.telderen.NoOp;
import com.google.android.gms.maps.model.LatLngBounds;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationSpecsEqualityComparator extends Lambda implements Function2 {
    public static final LocationSpecsEqualityComparator INSTANCE = new LocationSpecsEqualityComparator(2);

    // Without geo filters, a new request counts as unchanged while its viewport stays inside the previous padded bounds
    @Override // Function2
    public final Object invoke(Object p0, Object p1) {
        // The first argument is the earlier spec and the second the newer one; swapping them
        // changes the bounds test below.
        LocalMapDataRequest.LocalMapDataRequestSpec previous = (LocalMapDataRequest.LocalMapDataRequestSpec) p0;
        LocalMapDataRequest.LocalMapDataRequestSpec current = (LocalMapDataRequest.LocalMapDataRequestSpec) p1;
        ClusterGridTables.ViewPort viewPort = previous.viewPort;
        ClusterGridTables.ViewPort viewPort2 = current.viewPort;
        // A different spec list or rounding factor always counts as changed, whatever the bounds.
        boolean bool = Intrinsics.areEqual(previous.entitySpecs, current.entitySpecs) && Intrinsics.areEqual(viewPort.preclusteringRoundingFactor, viewPort2.preclusteringRoundingFactor);
        if (bool) {
            // Differing geo filters count as changed.
            bool = Intrinsics.areEqual(previous.geoFilters, current.geoFilters);
            if (bool) {
                bool = Intrinsics.areEqual(current.geoFilters, NoOp.INSTANCE);
                if (!bool) {
                    // Equal, non-NoOp filters count as unchanged even after the camera moves.
                    bool = true;
                } else {
                    LatLngBounds latLngBounds = viewPort2.boundsWithOffset;
                    // If the earlier spec had no padded bounds, the two count as the same only
                    // when the newer one has none either.
                    if (viewPort.boundsWithOffset == null) {
                        bool = Intrinsics.areEqual(latLngBounds, null);
                    } else {
                        if (latLngBounds != null) {
                            LatLngBounds latLngBounds2 = viewPort.boundsWithOffset;
                            // Example: earlier padded bounds lat 10..20, lng 30..40 and a new
                            // viewport with corners (12,32) and (18,38) give true; panning the
                            // northeast corner to (21,38) gives false.
                            if (latLngBounds2.contains(viewPort2.viewPortBounds.northeast) && latLngBounds2.contains(viewPort2.viewPortBounds.southwest)) {
                                bool = true;
                            } else {
                                bool = false;
                            }
                        } else {
                            // Earlier bounds but none on the newer spec count as changed.
                            bool = false;
                        }
                    }
                }
            }
        }
        return Boolean.valueOf(bool);
    }

    public LocationSpecsEqualityComparator(int arity) {
        super(arity);
    }
}
