/*
 * Supplies Hilt's per-activity component to the vCard activities. The component manager is created
 * lazily on first use, and the SavedStateHandleHolder it hands out is set up in onCreate and
 * cleared in onDestroy. The constructor registers a context-available listener, and ViewModels get
 * Hilt's activity factory wrapped around the default one.
 */
package com.selratia.base.contacts.vcards;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt2.ContextAvailableDispatcher;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BaseVCardActivity extends FragmentActivity implements GeneratedComponentManager {
    /**
     * volatile, so the double-checked lock in getActivityComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;

    /**
     * Guards creation of the component manager so that only one is ever built per activity.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Set only when the application is a GeneratedComponentManager; otherwise it stays null, which
     * onDestroy checks.
     */
    public SavedStateHandleHolder fragmentComponentManager;

    /**
     * Starts false and is not read or written elsewhere in this class.
     */
    public boolean injected = false;

    public Hilt_BaseVCardActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(
                this, 11));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if((getApplication() instanceof GeneratedComponentManager)) {
            this.fragmentComponentManager = getActivityComponentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default
            // ViewModel creation extras.
            if(this.fragmentComponentManager.isInvalid()) {
                this.fragmentComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(this.fragmentComponentManager != null) {
            // Clears the holder once the activity is destroyed.
            this.fragmentComponentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
