/*
 * Base for the maps privacy-policy fragment that wires it into Hilt. On first attach it wraps the
 * host context and injects the fragment once through a lazily created component. It also routes
 * getContext, the layout inflater and the default ViewModel factory through Hilt's wrappers.
 * Injection casts this to MapsPrivacyPolicyMainFragment, so any other subclass would fail that
 * cast.
 */
package app.maps.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before injecting so that injection happens at most once per instance, since both
     * onAttach overloads can run.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ConsentFragmentInjector) generatedComponent()).inject((MapsPrivacyPolicyMainFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A second attach must come from the same activity the wrapper was built for; otherwise
        // this check rejects it with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ConsentFragmentInjector) generatedComponent()).inject((MapsPrivacyPolicyMainFragment) this);
        }
    }

    /**
     * Built once from the base fragment's context and then reused. hasContextFix is read at the
     * same moment from the flag helper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached and with the context fix on, this returns null like a plain fragment
        // instead of wrapping a null context.
        if (super.getContext() == null && !hasContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone bound to the Hilt wrapper lets views in this fragment's layout
        // reach the fragment's component.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-annotated ViewModels can be created with their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component used by Hilt to inject this Fragment.
     *
     * <p>Calling this may have the side effect of instantiating the component that was not yet
     * created.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // null check under componentLock keeps two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
