/*
 * Base for the single-pane voice screens: each subclass supplies the pane's fragment through
 * createContentFragment, and createFragment forwards to it. The activity component manager is
 * built lazily on first request and shared by generatedComponent and onCreate. onCreate also takes
 * the saved-state holder from that manager, and onDestroy clears it. Injection is queued in the
 * constructor and runs once a context is available.
 */
package com.selratia.base.ui.voice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import account.ActivityHiltInjector;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the single-pane voice screens; the pane holds the fragment from createContentFragment.
 */
public abstract class VoiceSinglePaneActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public VoiceSinglePaneActivity() {
        // Registered in the constructor so that injection runs when the context becomes available
        // during super.onCreate, before this class's onCreate code reads the component.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 15));
    }

    public abstract Fragment createContentFragment();

    @Override
    public final Fragment createFragment() {
        return createContentFragment();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // The second null check, made under the lock, stops two threads that both saw null
            // from each building a manager.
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
        // The inherited factory is passed in as the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is taken only when the application is itself a generated component manager;
        // otherwise it stays null, which onDestroy checks. An invalid holder gets the default
        // view-model creation extras.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.contextManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.contextManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder contextManager = this.contextManager;
        if (contextManager != null) {
            contextManager.clear();
        }
    }
}
