/*
 * Base for the lead conversion activity that gets it injected and gives it a Hilt activity
 * component. The constructor registers an injector that runs once a context is available.
 * componentManager() builds the ActivityComponentManager on its first call, and
 * generatedComponent() goes through it.
 */
package com.selratia.base.ui.details;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.BaseActivity;

import account.ActivityHiltInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for SeldeVanSyncActivity that injects it once a context is available.
 */
public abstract class Hilt_SeldeVanSyncActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread which reads it as non-null outside the lock sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SeldeVanSyncActivity() {
        // Index 5 of ActivityHiltInjector injects this activity.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 5));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads that both saw null build only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's own default factory so that Hilt can create its view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
