/*
 * Produces an rx Observable from a list and a green-clusters flag.
 */
package app.map;

import java.util.List;

public interface MarkerFlowFactory {
    rx.Observable createMarkers(List list, boolean greenClusters);
}
