/*
 * Base for a Hilt fragment. It wraps the fragment's context with the component manager's wrapper
 * and injects the fragment once, on its first attach. Both onAttach overloads build the wrapper
 * before injecting. Injection casts the lazily built component to VisibilitySettingsListener and
 * passes this fragment to onVisibilityChanged. The injected flag keeps a second attach from
 * injecting again.
 */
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

public abstract class EmailVisibilitySettingsFragmentBase extends IntentFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * volatile so that a thread seeing it non-null in the unlocked check also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Set from isFragmentGetContextFixDisabled. When true, getContext returns the wrapper even
     * when the fragment has no context.
     */
    public boolean hasContextFix;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Only the first attach injects, so a fragment that attaches again is not injected twice.
        if (!this.injected) {
            this.injected = true;
            ((VisibilitySettingsListener) generatedComponent()).onVisibilityChanged((EmailVisibilitySettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Only a wrapper from an earlier attach can mismatch. An attach to another activity fails
        // checkState with an IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((VisibilitySettingsListener) generatedComponent()).onVisibilityChanged((EmailVisibilitySettingsFragment) this);
        }
    }

    public final void initContextWrapper() {
        // The wrapper is built once; later attaches reuse it.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag is set.
        if (super.getContext() != null || this.hasContextFix) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super factory is wrapped by Hilt's fragment factory, so Hilt view models can be
        // built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the clone gives views the wrapped context instead of the plain one.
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
        return this.componentManager.generatedComponent();
    }
}
