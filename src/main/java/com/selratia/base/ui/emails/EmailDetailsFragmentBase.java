/*
 * Attaches a fragment to a Hilt fragment component and injects it through EmailPickerInjector's
 * injectEmailPickerFragment. On attach, the host context is wrapped once and the component manager
 * is built on first request. The injected flag stops a second injection. The same wrapper is
 * returned from getContext and used when cloning the layout inflater, and ViewModels come from
 * Hilt's factory stacked over the default one. Wrapper, flag and manager are per-instance state
 * the methods share.
 */
package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class EmailDetailsFragmentBase extends IntentFragment implements GeneratedComponentManager {
    /**
     * Created from the first attached context and kept for the life of the instance.
     */
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by the unlocked
     * check.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        // onAttach(Context) in AndroidX also invokes onAttach(Activity), so without the flag
        // injection would run twice in one attach.
        if (!this.injected) {
            this.injected = true;
            ((EmailPickerInjector) generatedComponent()).injectEmailPickerFragment((EmailPickerFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects reattachment to another activity when a wrapper from an earlier attach already
        // exists.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((EmailPickerInjector) generatedComponent()).injectEmailPickerFragment((EmailPickerFragment) this);
        }
    }

    public final void initContextIfNeeded() {
        if (this.contextWrapper == null) {
            // Uses the framework context from super, since this class's getContext returns the
            // wrapper itself.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the getContext fix flag was read as disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the default factory as delegate beneath Hilt's.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so inflated views resolve dependencies through
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first caller creates the manager inside the lock; every later call returns without
        // locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
