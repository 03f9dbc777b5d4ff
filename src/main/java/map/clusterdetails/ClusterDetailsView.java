/*
 * Contract for the cluster dialog's view: inflate and then bind the layout, render each list
 * state, and expose section and directions-button events.
 */
package map.clusterdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import kotlin.Unit;

public interface ClusterDetailsView {

    View createView(LayoutInflater inflater, ViewGroup container);

    void bindView(final View view);

    void render(DetailListState state);

    Observable<DetailListItem> observeSections();

    Observable<Unit> observeDirectionsButton();
}
