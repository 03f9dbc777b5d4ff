/*
 * View side of a ViewThing: inflates and binds views, renders data, emits events, and receives
 * resume, pause and view-destruction calls.
 */
package id;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewComponent<viewEvent, viewData> {
    void render(viewData viewData);

    rx.Observable<viewEvent> getEvents();

    void bindViews(ViewGroup viewGroup);

    void onResume();

    void onPause();

    void onDestroyView();

    View inflateView(LayoutInflater inflater, ViewGroup parent);
}
