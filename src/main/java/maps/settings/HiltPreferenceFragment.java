/*
 * Base preference fragment that wires Hilt injection into MapsSettingsFragment. On attach it
 * builds a Hilt context wrapper around the host context. It then injects through the component
 * from generatedComponent, cast to MapsSettingsInjector, and the instance itself must be a
 * MapsSettingsFragment or that cast fails. getContext and onGetLayoutInflater hand out the wrapped
 * context so later lookups and inflated views see it.
 */
package maps.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.settings.maps.MapsSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import checks.Preconditions;

public abstract class HiltPreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements GeneratedComponentManager {

    /**
     * Monitor for the double-checked creation in generatedComponent.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so that a manager published inside the lock is seen fully built by threads that
     * skip the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Limits injection to one run, since the framework's onAttach(Context) can also call
     * onAttach(Activity) and both overloads may then run for one attach.
     */
    public boolean hiltInternalInjected = false;

    public ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the base context is gone.
     */
    public boolean needsContextFix;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!hiltInternalInjected) {
            hiltInternalInjected = true;
            ((MapsSettingsInjector) generatedComponent()).injectMapsSettingsFragment((MapsSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails this check, because the cached wrapper stays
        // bound to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!hiltInternalInjected) {
            hiltInternalInjected = true;
            ((MapsSettingsInjector) generatedComponent()).injectMapsSettingsFragment((MapsSettingsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix flag false, null is returned as for a detached
        // fragment; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper on the first call only and later calls do nothing, so that first call
     * fixes the context as super.getContext() returns it at that moment.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper so views inflated through it get the wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists, and the locked re-test stops
        // two racing threads from each creating one.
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
