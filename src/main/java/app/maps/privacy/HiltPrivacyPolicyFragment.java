/*
 * Hilt base for MapsPrivacyPolicyViewPagerFragment. On attach it wraps the host context so that it
 * is tied to this fragment. It injects dependencies once through the lazily built component, cast
 * to PrivacyPolicyFragmentInjector. getContext and the layout inflater both hand out that wrapper,
 * and the default ViewModel factory is routed through Hilt.
 */
package app.maps.privacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class HiltPrivacyPolicyFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean needsContextFix;
    /**
     * Built lazily in generatedComponent; volatile plus componentLock make the double-checked
     * creation publish a fully built manager across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps injection to a single
     * call.
     */
    public boolean injected = false;

    public HiltPrivacyPolicyFragment() {
    }

    public HiltPrivacyPolicyFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            // The cast means this base only works when the instance is a
            // MapsPrivacyPolicyViewPagerFragment.
            injected = true;
            ((PrivacyPolicyFragmentInjector) generatedComponent()).injectFragment((MapsPrivacyPolicyViewPagerFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // After a wrapper exists, attaching to a different activity fails this check instead of
        // reusing a wrapper bound to the old one.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((PrivacyPolicyFragmentInjector) generatedComponent()).injectFragment((MapsPrivacyPolicyViewPagerFragment) this);
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() instead of the override, because the override calls back
            // into this method.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, and consulted by getContext while the fragment
            // is detached.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, the base context is null and this returns null. When the context fix is
        // disabled, it instead keeps returning the existing wrapper.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a fragment-bound wrapper, so inflated views resolve
        // dependencies through this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
