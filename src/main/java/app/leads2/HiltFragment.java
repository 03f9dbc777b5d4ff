/*
 * Wraps the fragment's context for Hilt and injects once when attached. Both onAttach overloads
 * create the context wrapper lazily and then call inject. The Activity overload first checks that
 * any existing wrapper belongs to the same activity, so a fragment re-attached to a different
 * activity fails at once. getContext and onGetLayoutInflater hand out wrapped contexts, so callers
 * and inflated views see the component context instead of the raw one. createModelFragment
 * supplies a LeadDetailsFragment as the model fragment.
 */
package app.leads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.details.fragments.LeadDetailsFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import checks.Preconditions;
import app.ui.main.BaseInfoFragment;

public class HiltFragment extends BaseInfoFragment {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Taken from the getContext fix flag when the wrapper is built; while true, getContext keeps
     * returning the wrapper even after the base context has gone.
     */
    public boolean contextReady;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the same instance as the one now attaching.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment is detached and contextReady is false; in every
        // other case the wrapper is built on demand and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override // app.ui.main.BaseFragment
    public final void inject() {
        // The flag makes the second onAttach call, or any later inject call, do nothing.
        if (!this.injected) {
            this.injected = true;
            ((LeadsFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override // app.ui.main.BaseFragment
    public final Fragment createModelFragment() {
        return new LeadDetailsFragment();
    }

    public final void initContextWrapper() {
        // The wrapper is created once and reused on later attaches, which is why
        // onAttach(Activity) checks that the activity still matches.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper so views inflated by this fragment resolve their
        // context through the component wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
