/*
 * Makes the activity a Hilt component holder. The activity component manager is built lazily once
 * and backs generatedComponent. View models get Hilt's factory. When the application is a Hilt
 * component manager, onCreate takes a saved-state holder from the manager, and onDestroy clears
 * it.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;

import account.ActivityHiltInjector;
import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the ongoing-call activity; injection runs from the context-available listener, before onCreate.
 */
public abstract class BaseVoiceActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseVoiceActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 16));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets this unsynchronized read see a fully
        // built manager, and the lock stops two threads from creating two managers.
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
        // Wraps the default factory so that Hilt view models can be created, while super's factory
        // still serves the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // contextManager is assigned only when the application is a generated component manager,
        // and extras are set only when the holder reports itself invalid.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.contextManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.contextManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Still null when onCreate skipped the holder because the application is not a Hilt
        // component manager.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager = this.contextManager;
        if (contextManager != null) {
            contextManager.clear();
        }
    }
}
