/*
 * Adds Hilt injection to a progress-aware fragment. The fragment's context and layout inflater are
 * wrapped so that lookups go through its own component. Injection runs once, on the first
 * onAttach, by handing this fragment as a DocumentsFragment to a DocumentFragmentAttacher. Both
 * onAttach overloads share ensureContextWrapper and the injected flag, so whichever runs first
 * does the work.
 */
package com.selratia.base.ui.files;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.tabs.ProgressAwareFragment;

public abstract class BaseFilesFragment<T> extends ProgressAwareFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper contextWrapper;
    public boolean hasFixedContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps the base context only once. hasFixedContext records the flag's value at that moment,
     * and getContext later relies on it.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null, so null is returned unless the fix flag was
        // disabled. In that case the earlier wrapper is still handed out.
        if (super.getContext() == null && !this.hasFixedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A cloned inflater is used so that views inflated for this fragment see the wrapped
        // context rather than the activity's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazy, thread-safe creation. The volatile read avoids locking once the manager exists.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // A second attach skips injection, so fields injected the first time are not replaced.
        if (this.injected) {
            return;
        }
        // The flag is set before the attach call, so any re-entrant onAttach returns early.
        this.injected = true;
        ((DocumentFragmentAttacher) generatedComponent()).attachTo((DocumentsFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // If a wrapper already exists, it must belong to this same activity. A fragment reattached
        // to a different activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DocumentFragmentAttacher) generatedComponent()).attachTo((DocumentsFragment) this);
    }
}
