/*
 * Hosts one filter screen. onCreate builds a SingleFilterUiComponent from the activity's component
 * and a module holding this fragment and its saved bundle, then takes the view, presenter and
 * state store from it. Layout creation, view setup and view state restore are forwarded to the
 * SingleFilterView, while onStart and onStop start and stop the presenter. On save, both the
 * view's state and the presenter's state go into the same bundle. Each later lifecycle method
 * depends on the fields set in onCreate.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.SingleFilterUiComponent;
import com.selratia.base.ui.filtering2.single_filter_ui.SingleFilterUiModule;
import com.selratia.base.util.IntentFragment;

import filtering.ui.FilterPresenter;
import filtering.ui.PresenterStateStore;
import filtering.ui.SingleFilterView;
import kotlin.jvm.internal.Intrinsics;

public final class SingleFilterUiFragment extends IntentFragment {
    /**
     * The three fields are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException through the checks below.
     */
    public FilterPresenter presenter;
    public PresenterStateStore presenterStateController;
    public SingleFilterView view;

    public final SingleFilterView getFilterView() {
        SingleFilterView singleFilterView = this.view;
        if (singleFilterView != null) {
            return singleFilterView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        // Never reached, because the call above always throws.
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injection.ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        // The saved bundle, which is null on first creation, is passed into the module together
        // with the fragment.
        SingleFilterUiModule singleFilterUiModule = new SingleFilterUiModule(this, bundle);
        // Assumes the activity's component is an ActivityComponentImpl; any other implementation
        // fails here with ClassCastException.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
        SingleFilterUiComponent singleFilterUiComponent = new SingleFilterUiComponent(activityComponent.appComponent, activityComponent, singleFilterUiModule);
        this.view = singleFilterUiComponent.filterView.get();
        this.presenter = singleFilterUiComponent.presenter.get();
        this.presenterStateController = singleFilterUiComponent.createPresenterStateController();
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return getFilterView().createView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // View state is written before presenter state, and both go into the outgoing bundle.
        getFilterView().saveState(bundle);
        PresenterStateStore presenterStateStore = this.presenterStateController;
        if (presenterStateStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenterStateController");
            throw null;
        }
        FilterPresenter filterPresenter = this.presenter;
        if (filterPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenterStateStore.saveState(bundle, filterPresenter.getState());
    }

    @Override
    public final void onStart() {
        super.onStart();
        FilterPresenter filterPresenter = this.presenter;
        if (filterPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter runs only between onStart and onStop, matched by the stop call below.
        filterPresenter.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        FilterPresenter filterPresenter = this.presenter;
        if (filterPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        filterPresenter.stop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        getFilterView().onViewCreated(view, bundle);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The bundle may be null when there is no saved state, and it is passed on as it is.
        getFilterView().restoreState(bundle);
    }
}
