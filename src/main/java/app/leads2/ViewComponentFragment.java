/*
 * Gives the leads fragment a dependency-injection component and a context wrapper tied to it.
 * generatedComponent creates the component manager lazily under a lock. The onAttach overloads
 * build the context wrapper and inject the fragment once. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so views and view models resolve through the component. Injection casts
 * this to LeadsFragment, so subclasses must be one.
 */
package app.leads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tabs.ProgressAwareFragment;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import checks.Preconditions;

public abstract class ViewComponentFragment<T> extends ProgressAwareFragment<T> implements GeneratedComponentManager {
    public ContextWrapper componentContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean contextReady;

    /**
     * Creates the wrapper only when none exists yet. contextReady records the
     * FragmentGetContextFix flag read from the same base context.
     */
    public final void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // When a wrapper already exists, the new activity must be the one it wraps, so reattaching
        // to a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag limits injection to the first attach, since the onAttach overloads
        // both attempt it.
        if (!this.injected) {
            this.injected = true;
            ((LeadsFragmentInjector) generatedComponent()).inject((LeadsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps every inflater so that inflated views see the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context and the flag is unset; otherwise it builds
        // the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized check see a fully
        // built manager, and the lock keeps creation to one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LeadsFragmentInjector) generatedComponent()).inject((LeadsFragment) this);
        }
    }
}
