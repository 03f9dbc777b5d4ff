/*
 * Supplies the dependency-injection component for AppointmentAddressAutocompleteActivity.
 * componentManager builds one ActivityComponentManager on first use, and generatedComponent
 * returns its component. onCreate takes a saved-state holder from that manager, and onDestroy
 * clears it.
 */
package com.selratia.base.maps;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AppointmentAddressAutocompleteActivity extends AppCompatActivity implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_AppointmentAddressAutocompleteActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registers a listener, built with this activity and code 25, that runs when the
        // activity's context becomes available.
        this.addOnContextAvailableListener(new ActivityHiltInjector(this, 25));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's view-model factory in Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field allows a lock-free read once the manager
        // exists, and the second check inside the lock stops two threads from each building one.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that itself implements GeneratedComponentManager yields a holder;
        // otherwise savedStateHolder stays null.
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
        // The null check covers the case where onCreate never stored a holder.
        if (holder != null) {
            holder.clear();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
