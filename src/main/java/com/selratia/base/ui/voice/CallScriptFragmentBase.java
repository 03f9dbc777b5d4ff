/*
 * Provides Hilt injection for CallScriptFragment. On the first attach, either onAttach overload
 * wraps the host context, builds the fragment component lazily and injects the fragment once.
 * getContext and the layout inflater hand out the wrapped context, so views and lookups reach the
 * fragment's component. Both inject calls cast this to CallScriptFragment, so that must be the
 * concrete subclass.
 */
package com.selratia.base.ui.voice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base of CallScriptFragment: wraps its context and injects it once through CallScriptFragmentInjector. */
public abstract class CallScriptFragmentBase extends Fragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's flag; when true, getContext still returns the wrapper after
     * super.getContext() becomes null.
     */
    public boolean hasContextFallback;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag stops a second attach, or both overloads running for one attach, from
        // injecting twice.
        if (!injected) {
            injected = true;
            ((CallScriptFragmentInjector) generatedComponent()).inject((CallScriptFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a fragment that kept its wrapper is attached to a different activity, since
        // the old wrapper would point at the old host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CallScriptFragmentInjector) generatedComponent()).inject((CallScriptFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.getContext rather than the override, because the override calls back
            // into this method.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without the fallback, a detached fragment returns null here, as a plain fragment would.
        if (super.getContext() == null && !hasContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a wrapped context lets inflated views reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked creation as in the activity base; the volatile field makes the
        // unlocked read see a finished manager.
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
