/*
 * Generic base for a task list fragment, keeping the ProgressAwareFragment type parameter, that
 * connects it to a Hilt fragment component. It provides a wrapped context, a Hilt ViewModel
 * factory and a component-aware inflater, and calls ResultListener.onResult with itself once on
 * first attach. The component manager appears lazily in generatedComponent(), and the wrapper is
 * created by onAttach or getContext, whichever comes first.
 */
package app.hilt2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tabs.ProgressAwareFragment;
import checks.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltListFragment<T> extends ProgressAwareFragment<T> implements GeneratedComponentManager {
    public ContextWrapper fragmentContextWrapper;
    /**
     * Holds the isFragmentGetContextFixDisabled result. With true, a detached fragment's
     * getContext returns the last wrapper, and with false it returns null.
     */
    public boolean fixedContext;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The null check keeps the first wrapper for the fragment's lifetime, so the stored context
     * never follows a new host.
     */
    public final void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContextWrapper;
        // Reads the wrapper before ensureContextWrapper: null on first attach, so the check
        // passes, and on reattach it must resolve to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // With the flag set first, onResult fires once across both overloads, and the cast needs
        // the subclass to be TasksFragment.
        if (!this.injected) {
            this.injected = true;
            ((ResultListener) generatedComponent()).onResult((TasksFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ResultListener) generatedComponent()).onResult((TasksFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.fixedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock, with the volatile field, makes every
        // caller see one shared manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
