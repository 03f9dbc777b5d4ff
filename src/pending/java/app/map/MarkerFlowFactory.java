package app.map;

import java.util.List;

public interface MarkerFlowFactory {
    /**
     * Builds the marker stream for the items; greenClusters selects the cluster palette.
     */
    bx.m_2 createMarkers(List list, boolean greenClusters);
}
