/*
 * Adds Hilt dependency-injection wiring on top of BaseActivity. The constructor registers a
 * context-available listener. A lazily created ActivityComponentManager serves the activity's
 * component and its saved-state holder. The default view-model factory is wrapped through
 * DefaultViewModelFactories. onCreate takes the SavedStateHandleHolder from the manager only when
 * the application is itself a component manager, and onDestroy clears that holder.
 */
package com.selratia.base.ui.settings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_SettingsActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * The volatile field, checked again under the lock, ensures only one manager is ever created
     * even with concurrent first calls.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder componentManagerHolder = null;
    public boolean injected = false;

    public Hilt_SettingsActivity() {
        // The listener is added in the constructor so it is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 14));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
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

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can supply view models, with the inherited factory
        // kept as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = getComponentManager().getSavedStateHandleHolder();
            this.componentManagerHolder = componentManager;
            // An invalid holder has no creation extras yet, so they are filled from the activity's
            // default view-model creation extras.
            if (componentManager.isInvalid()) {
                this.componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This stays null if onCreate skipped the holder because the application was not a
        // component manager.
        SavedStateHandleHolder holder = this.componentManagerHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
