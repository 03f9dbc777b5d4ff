/*
 * Single-method callback that receives a show-or-hide flag for the FAB.
 */
package visit.daldetor;

public interface VisitGeoFabListener {
    void setFabVisible(boolean bool);
}
