/*
 * Connects BaseActivityWithBottomNavigation to Hilt. A component manager is created lazily and
 * shared by generatedComponent, onCreate and inject. The constructor registers a context-available
 * callback, onCreate fetches the saved-state holder and fills its extras when it is invalid, and
 * onDestroy clears it. The default ViewModel factory is Hilt's activity factory wrapped around the
 * superclass factory.
 */
package com.selratia.base.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.hilt2.ContextAvailableDispatcher;

import app.ui.main.ActivityInjector;

public abstract class Hilt_BaseActivityWithBottomNavigation extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;
    /**
     * volatile lets the double-checked creation in getComponentManager publish a fully built
     * manager to other threads. componentLock ensures only one manager is ever created.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BaseActivityWithBottomNavigation() {
        this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 16));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application does not implement GeneratedComponentManager, the Hilt lifecycle setup is skipped.
        if (!(this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }
        this.lifecycleHelper = this.getComponentManager().getSavedStateHandleHolder();
        if (this.lifecycleHelper.isInvalid()) {
            this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // lifecycleHelper stays null when onCreate returned early because the application is not a
        // GeneratedComponentManager.
        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The injected flag turns later calls into no-ops, so members are injected at most once. The
     * flag is set before injection and no lock guards it.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectBaseActivityWithBottomNavigation(dagger.hilt.internal.UnsafeCasts.<BaseActivityWithBottomNavigation>unsafeCast(this));
        }
    }
}
