/*
 * Base activity that connects subclasses to Hilt. The constructor registers an injector that runs
 * once a context is available. The component manager is created lazily under a lock, and a
 * saved-state holder is set up in onCreate and cleared in onDestroy.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import account.ActivityHiltInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProductsHiltActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ProductsHiltActivity() {
        // Registered in the constructor so it is in place before the context becomes available
        // during creation.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 13));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is only fetched when the application is itself a component manager; otherwise
        // componentManager stays null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = holder;
            if (holder.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: the common path reads without locking, and
        // the lock ensures one manager is created even if two threads arrive at once.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
