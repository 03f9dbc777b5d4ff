/*
 * Renders the overview as an Epoxy-driven list inside a host view group. showLoading inflates the
 * list layout into the container. hideLoading then finds the recycler view there and attaches
 * swipe handling, a linear layout manager and the controller's adapter, so it must follow
 * showLoading. showOverview hands new data to the controller, which builds the rows. Row actions
 * reach callers through observeEvents, which returns the controller's own event stream.
 */
package app.today2;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.AskForReviewEpoxyModel;
import app.gallazo.GallaZoEvent;
import app.gallazo.GallaZoView;
import app.gallazo.GallaZoViewData;

import rx.Observable;

import com.airbnb.epoxy.EpoxyTouchHelper;
import com.selratia.base.R;
import com.selratia.base.ui.today.overview.view.GallaZoEpoxyController;

import java.util.ArrayList;

public final class GallaZoScreen implements GallaZoView {

    public final LayoutInflater inflater;
    public final GallaZoContainer container;
    public final GallaZoEpoxyController controller;
    /**
     * Set only by hideLoading; null before it runs.
     */
    public RecyclerView recyclerView;

    public GallaZoScreen(LayoutInflater inflater, GallaZoContainer container, GallaZoEpoxyController controller) {
        this.inflater = inflater;
        this.container = container;
        this.controller = controller;
    }

    @Override
    public final void showLoading() {
        // The third argument attaches the inflated layout to the container at once, which lets
        // hideLoading find the recycler view by id.
        inflater.inflate(R.layout.recycler_view_layout, container.getContainer(), true);
    }

    @Override
    public final void showOverview(GallaZoViewData data) {
        controller.setData(data);
    }

    @Override
    public final void hideLoading() {
        recyclerView = container.getContainer().findViewById(R.id.recycler_view);

        // Only ask-for-review cards can be swiped, and other rows ignore the gesture.
        // Swiping left or right, no dragging
        final EpoxyTouchHelper.SwipeBuilder3<AskForReviewEpoxyModel> swipeHelper = EpoxyTouchHelper.initSwiping(
                recyclerView).leftAndRight().withTarget(AskForReviewEpoxyModel.class
        );
        final ItemTouchHelper itemTouchHelper = swipeHelper.andCallbacks(
                controller.getAskForReviewSwipeCallback()
        );
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(controller.getAdapter());

        // Registered after setAdapter, so getAdapter is non-null here; rows inserted at the top
        // bring the list back to position 0.
        recyclerView.getAdapter().registerAdapterDataObserver(new ScrollToTopObserver(recyclerView));
    }

    @Override
    public final Observable<GallaZoEvent> observeEvents() {
        return controller.actions();
    }
}
