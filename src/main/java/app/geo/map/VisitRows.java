package app.geo.map;

/**
 * The rows that a visit-mode entry of the cluster detail list shows
 * (map.clusterdetails.DetailListItem.VisitModeListItem). The entry only holds them and compares
 * them with equals and hashCode. DetailCardRows, the rows of a detail card, are such rows.
 */
public interface VisitRows {
}
