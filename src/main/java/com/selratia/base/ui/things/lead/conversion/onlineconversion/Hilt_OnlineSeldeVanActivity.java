/*
 * Base activity that connects OnlineSeldeVanActivity to Hilt dependency injection. It lazily
 * creates one ActivityComponentManager and sends the default ViewModel factory through Hilt's
 * activity factory. It also looks after a SavedStateHandleHolder, which is fetched in onCreate and
 * cleared in onDestroy. The holder is fetched only when the application implements
 * GeneratedComponentManager, so in any other application it stays null.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt2.ContextAvailableDispatcher;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_OnlineSeldeVanActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the double-checked creation in getComponentManager hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_OnlineSeldeVanActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 15));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's own default factory instead of replacing it, so Hilt's activity
        // factory can fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a component-managing application the holder is never set, which is why onDestroy
        // checks it for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default creation extras; a valid one keeps the
            // extras it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from creating two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
