/*
 * Base fragment for an info screen with three children (model, custom fields, tags) and a loading
 * view. onAttach creates an InfoLoadingController, and onViewCreated gives it the views and
 * subscribes it to its loading state. Child loading callbacks are forwarded to it, and onDetach
 * clears it. Subclasses supply the model fragment.
 */
package app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.agenda.Builders;

import com.selratia.base.R;
import com.selratia.base.ui.details.fragments.CustomFieldsFragment;
import com.selratia.base.ui.details.fragments.LoaderTrackingFragment;
import com.selratia.base.ui.details.fragments.TagsFragment;
import com.selratia.base.util.ObservableValue;

import java.util.HashMap;

public abstract class BaseInfoFragment extends HiltBaseFragment implements LoaderTrackingFragment.ChildFragmentListener {
    public InfoLoadingController controller;
    public Fragment modelFragment;

    /**
     * Passes classic_cf=true to the custom-fields child. The method is not final, so subclasses
     * can supply another fragment.
     */
    public CustomFieldsFragment createCustomFieldsFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("classic_cf", true);
        CustomFieldsFragment customFieldsFragment = new CustomFieldsFragment();
        customFieldsFragment.setArguments(bundle);
        return customFieldsFragment;
    }

    /**
     * Called only when there is no saved state; on restore, the model child is found by container
     * id instead.
     */
    public abstract Fragment createModelFragment();

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The child map starts empty, so the initial loading state is false and content shows
        // until a child reports loading. ready stays false until onViewCreated supplies the views.
        InfoLoadingController infoLoadingController = new InfoLoadingController();
        HashMap<LoaderTrackingFragment, Boolean> fragmentVisibility = infoLoadingController.fragmentVisibility = new HashMap<>();
        infoLoadingController.loadingState = new ObservableValue<>(fragmentVisibility.containsValue(Boolean.TRUE));
        infoLoadingController.pendingHide = false;
        infoLoadingController.ready = false;
        this.controller = infoLoadingController;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_info, viewGroup, false);
        // Children are added only on first creation, because on restore the FragmentManager
        // recreates them and adding them again would duplicate them.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction = Builders.beginTransaction(childFragmentManager, childFragmentManager);
            Fragment createModelFragment = createModelFragment();
            this.modelFragment = createModelFragment;
            // operation 1 adds the fragment to the container
            beginTransaction.add(R.id.info_model, createModelFragment, null);
            beginTransaction.add(R.id.info_custom_fields, createCustomFieldsFragment(), null);
            beginTransaction.add(R.id.info_tags, new TagsFragment(), null);
            beginTransaction.commit();
        } else {
            // Looks up the restored model child again so setUserVisibleHint can still forward to
            // it.
            this.modelFragment = getChildFragmentManager().findFragmentById(R.id.info_model);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // After this point the controller field is null, so child callbacks must not arrive once
        // the fragment is detached.
        InfoLoadingController controller = this.controller;
        controller.contentContainer = null;
        controller.loadingView = null;
        controller.fragmentVisibility = null;
        controller.loadingState = null;
        this.controller = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        InfoLoadingController controller = this.controller;
        // Views are assigned and ready is set before the listener is registered and onValueChanged
        // is called, since onValueChanged fails its state check otherwise. The direct call applies
        // the current state without waiting for a change.
        controller.contentContainer = view.findViewById(R.id.content_container);
        controller.loadingView = view.findViewById(R.id.loading_progress);
        controller.ready = true;
        ObservableValue<Boolean> loadingState = controller.loadingState;
        loadingState.listeners.add(controller);
        controller.onValueChanged(loadingState.value);
    }

    @Override // androidx.fragment.app.Fragment
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Before onCreateView the model child is null, and only this fragment records the hint.
        Fragment fragment = this.modelFragment;
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildAttached(LoaderTrackingFragment loaderTrackingFragment) {
        this.controller.onChildAttached(loaderTrackingFragment);
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildDetached(LoaderTrackingFragment loaderTrackingFragment) {
        this.controller.onChildDetached(loaderTrackingFragment);
    }

    @Override // com.selratia.base.ui.details.fragments.LoaderTrackingFragment.ChildFragmentListener
    public final void onChildLoadingChanged(LoaderTrackingFragment loaderTrackingFragment, boolean loading) {
        this.controller.onChildLoadingChanged(loaderTrackingFragment, loading);
    }
}
