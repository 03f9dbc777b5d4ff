/*
 * Base activity that sets up Hilt dependency injection. It builds one ActivityComponentManager on
 * demand, exposes that manager's generated component and supplies Hilt's view-model factory. When
 * the application is itself a component manager, onCreate takes the saved-state holder from the
 * activity's manager and onDestroy clears it.
 */
package com.selratia.base.ui.deals;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_DealsPickActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder hiltManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager hiltInternalFactoryFactory;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_DealsPickActivity() {
        // Registered in the constructor, so the listener is in place before the context becomes
        // available during creation.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 10));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock ensures only one manager is created.
        if (this.hiltInternalFactoryFactory == null) {
            synchronized (this.componentManagerLock) {
                if (this.hiltInternalFactoryFactory == null) {
                    this.hiltInternalFactoryFactory = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.hiltInternalFactoryFactory;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application implementing GeneratedComponentManager gets the manager set up here.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.hiltManager = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's default view-model creation extras; a valid
            // one is left as it is.
            if (this.hiltManager.isInvalid()) {
                this.hiltManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder manager = this.hiltManager;
        // Null when the application is not a component manager, because onCreate then never set
        // it.
        if (manager != null) {
            manager.clear();
        }
    }
}
