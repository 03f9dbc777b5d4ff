/*
 * Supplies the dialog title text shown for a map cluster.
 */
package app.mapcluster;

import com.selratia.base.ui.map.representation.MapItem;

public interface ClusterTitleProvider {
    String titleFor(MapItem.ClusterItem cluster);
}
