/*
 * Hilt base activity built on BaseActivityExpandableToolbar. It registers an ActivityHiltInjector
 * as a context-available listener, builds the activity component manager lazily under a lock, and
 * routes default ViewModel creation through Hilt's factory. onCreate binds the
 * SavedStateHandleHolder to the ViewModel creation extras, and onDestroy clears it.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;

import account.ActivityHiltInjector;
import com.selratia.base.ui.BaseActivityExpandableToolbar;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableExpandableToolbarActivity extends BaseActivityExpandableToolbar implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableExpandableToolbarActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available, which happens ahead of onCreate.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 14));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // contextManager is assigned only when the Application is a GeneratedComponentManager, and
        // extras are set only when the holder reports itself invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.contextManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.contextManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager = this.contextManager;
        // contextManager stays null when the Application is not a Hilt component manager, so it is
        // checked before clear.
        if (contextManager != null) {
            contextManager.clear();
        }
    }
}
