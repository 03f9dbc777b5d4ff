/*
 * Adds Hilt injection to an IntentFragment. getContext and onGetLayoutInflater wrap the fragment's
 * context so that dependency lookups resolve through its own component. On the first onAttach, the
 * generated component is cast to ImportDocumentCallback and given this fragment as an
 * ImportDocumentFragment. The wrapper, the lazily built component manager and the injected flag
 * are shared across all these calls.
 */
package com.selratia.base.ui.files;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.IntentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseFilesScreen extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile FragmentComponentManager componentManagerCache;
    public ContextWrapper contextWrapper;
    public boolean hasFixedContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Wraps only while no wrapper exists, so repeated attaches reuse the first wrapper. The flag
     * is read once, at that same point.
     */
    public final void ensureFragmentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null here unless the fix flag was disabled when the wrapper
        // was made. In that case the old wrapper is returned.
        if (super.getContext() == null && !this.hasFixedContext) {
            return null;
        }
        ensureFragmentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is re-bound to a wrapper around itself, so inflated views resolve injection
        // through this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids the lock in the common case. The second check stops two racing
        // threads from both building a manager.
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
        ensureFragmentContext();
        // Guards against a second injection when the fragment is attached again.
        if (this.injected) {
            return;
        }
        // Setting the flag before the callback means a nested onAttach returns early instead of
        // injecting twice.
        this.injected = true;
        ((ImportDocumentCallback) generatedComponent()).onImportFragmentReady((ImportDocumentFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Any existing wrapper must come from the same activity being attached now. Reattaching to
        // a new activity throws.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureFragmentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ImportDocumentCallback) generatedComponent()).onImportFragmentReady((ImportDocumentFragment) this);
    }
}
