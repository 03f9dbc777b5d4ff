/*
 * Supplies the dependency-injection component for MapsPrivacyPolicyActivity on top of
 * BaseActivity. componentManager builds one ActivityComponentManager on first use, and
 * generatedComponent returns its component. The final onCreate and onDestroy attach and clear the
 * saved-state holder, so subclasses cannot override them.
 */
package com.selratia.base.maps.consent.privacypolicy;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt2.ContextAvailableDispatcher;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MapsPrivacyPolicyActivity extends BaseActivity implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_MapsPrivacyPolicyActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registers a ContextAvailableDispatcher, built with this activity and code 5, to run when
        // the activity's context becomes available.
        this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 5));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's view-model factory in Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field gives a lock-free read once the manager
        // exists, and the inner check prevents a second instance.
        if (this.activityComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }

        return this.activityComponentManager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that implements GeneratedComponentManager yields a holder; otherwise
        // savedStateHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            // An invalid holder is given this activity's default view-model creation extras.
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHolder;
        // Skipped when onCreate never stored a holder.
        if (holder != null) {
            holder.clear();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
