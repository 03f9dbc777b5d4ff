/*
 * Wires a Hilt component into the fragment lifecycle. On the first attach it wraps the host
 * context and injects once, by casting its lazily created component to CallScreenCreatedListener
 * and passing itself as a CallWithFragment, so a subclass must implement CallWithFragment or
 * attaching fails with a cast error. getContext and onGetLayoutInflater hand out component-aware
 * context wrappers, and the default view model factory goes through Hilt's fragment factory.
 */
package com.selratia.base.ui.voice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.selratia.base.util.IntentFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends IntentFragment implements GeneratedComponentManager {

    // Lazily created context wrapper, component manager and injection state.
    public ContextWrapper contextWrapper;
    public boolean hasContextFallback;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag makes injection happen once even when both onAttach overloads run.
        if (!injected) {
            injected = true;
            ((CallScreenCreatedListener) generatedComponent()).onCallScreenCreated((CallWithFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached to a different activity after its wrapper was built,
        // since the wrapper and component belong to the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CallScreenCreatedListener) generatedComponent()).onCallScreenCreated((CallWithFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless the fix flag reads as disabled, in
        // which case the wrapper is built and returned anyway.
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
        // Inflaters are cloned onto a wrapper so views inflated for this fragment see the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the component manager once even with
        // concurrent callers.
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
