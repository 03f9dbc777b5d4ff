/*
 * Tracks which child fragments are loading and switches between a content container and a loading
 * view. Children register through the listener callbacks, and each loading change recomputes
 * loadingState. onValueChanged, registered as its listener, then swaps which of the two views is
 * visible. ready must be true before any value reaches onValueChanged.
 */
package app.ui.main;

import android.view.View;

import app.perf.log.Preconditions;

import com.selratia.base.ui.details.fragments.LoaderTrackingFragment;
import com.selratia.base.util.ObservableValue;

import java.util.HashMap;

public final class InfoLoadingController implements LoaderTrackingFragment.ChildFragmentListener, ObservableValue.Listener {
    public View contentContainer;
    public HashMap<LoaderTrackingFragment, Boolean> fragmentVisibility;
    public ObservableValue<Boolean> loadingState;
    public View loadingView;
    public boolean pendingHide;
    public boolean ready;

    // Once loading has finished, the loading view is not shown again.
    private boolean shouldShowLoadingViewNow() {
        return this.fragmentVisibility.containsValue(true) && !this.pendingHide;
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildAttached(LoaderTrackingFragment loaderTrackingFragment) {
        // A newly attached child counts as not loading, and attaching it again resets it to false.
        this.fragmentVisibility.put(loaderTrackingFragment, false);
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildDetached(LoaderTrackingFragment loaderTrackingFragment) {
        this.fragmentVisibility.remove(loaderTrackingFragment);
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildLoadingChanged(LoaderTrackingFragment loaderTrackingFragment, boolean loading) {
        this.fragmentVisibility.put(loaderTrackingFragment, Boolean.valueOf(loading));
        // Example: one child goes true, so loading shows; then it goes false, so pendingHide
        // becomes true. A later true from any child then still yields false.
        if (this.loadingState.value.booleanValue() && !this.fragmentVisibility.containsValue(true)) {
            this.pendingHide = true;
        }
        this.loadingState.setValue(Boolean.valueOf(shouldShowLoadingViewNow()));
    }

    @Override // com.selratia.base.util.ObservableValue.Listener
    public final void onValueChanged(Object value) {
        boolean booleanValue = (Boolean) value;
        Preconditions.checkState(this.ready);
        // true shows only the loading view; false shows only the content.
        this.contentContainer.setVisibility(booleanValue ? View.GONE : View.VISIBLE);
        this.loadingView.setVisibility(!booleanValue ? View.GONE : View.VISIBLE);
    }
}
