/*
 * Base for a Hilt fragment with arguments. Attaching wraps the fragment's context with the
 * component manager's wrapper, then injects once. Injection casts the lazily built component to
 * ContactSelectionListener and passes this fragment to onContactSelected. Unlike the other
 * overload, onAttach with a Context is not final, so subclasses may extend it.
 */
package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.util.ArgumentsIntentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_EmailListFragment extends ArgumentsIntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs on the first attach only.
     */
    public boolean injected = false;
    /**
     * Result of isFragmentGetContextFixDisabled; when true, getContext hands out the wrapper even
     * while detached.
     */
    public boolean hasContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, so later context lookups see the wrapped
        // context.
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((com.selratia.base.ui.emails.ContactSelectionListener) generatedComponent()).onContactSelected((com.selratia.base.ui.emails.EmailListFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((com.selratia.base.ui.emails.ContactSelectionListener) generatedComponent()).onContactSelected((com.selratia.base.ui.emails.EmailListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment has no context and the flag is false.
        if (super.getContext() != null || this.hasContextFix) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one so injected view models resolve.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is built only once; each later call keeps the first one.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context into inflated views.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager using double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager builds the component itself; this method only ensures the manager exists.
        return this.componentManager.generatedComponent();
    }
}
