/*
 * Base class that wires the online search activity into Hilt dependency injection. It creates one
 * ActivityComponentManager per activity on first use and exposes its generated component. In
 * onCreate it takes the saved state handle holder from that manager and seeds it with the default
 * creation extras when it is not yet valid, and onDestroy releases it. View models are built
 * through Hilt's activity factory wrapped around the default one.
 */
package com.selratia.base.ui.search;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_OnlineSearchActivity extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public SavedStateHandleHolder componentManager;

    public boolean injected = false;

    public Hilt_OnlineSearchActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 12));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is itself a generated component manager has a holder to hand
        // out; otherwise componentManager stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getActivityComponentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            // Drop the creation extras held for the saved state handle
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
