package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link EmailDetailsFragment}: wraps the fragment's context and injects the fragment when it is attached.
 */
public abstract class HiltInjectedFragment extends IntentFragment implements GeneratedComponentManager<Object> {
    /**
     * Stores the wrapped {@link Context} for this fragment; created by {@link #initContextWrapper()}.
     */
    public ContextWrapper componentContext;

    /**
     * Whether {@link FragmentGetContextFix} is disabled for this fragment.
     */
    public boolean contextFixApplied;

    /** Lazily created component manager; see {@link #generatedComponent()}. */
    public volatile FragmentComponentManager componentManager;
    /** Guards the creation of {@link #componentManager}. */
    public final Object componentLock = new Object();
    /**
     * Tracks Fragment injection. If false at {@link #onAttach} time, then injection will be attempted.
     */
    public boolean injected = false;

    /**
     * Injection runs only once, even if attach happens more than once.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((HeaderSelector) generatedComponent()).injectEmailDetailsFragment((EmailDetailsFragment) this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Re-attaching to a different activity fails here, because the wrapped context would still
        // point at the old one.
        dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((HeaderSelector) generatedComponent()).injectEmailDetailsFragment((EmailDetailsFragment) this);
        }
    }

    /**
     * The wrapper is created once and reused; the fix flag is read at the same moment.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // See FragmentGetContextFix for more details.
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, this returns null like a plain fragment, unless the context fix keeps the
        // wrapper available.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // inflated views get the fragment's wrapped context
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure only one manager is ever
        // created.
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
