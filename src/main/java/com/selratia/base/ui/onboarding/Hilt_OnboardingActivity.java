/*
 * Base activity for onboarding that lazily builds one ActivityComponentManager per instance and
 * exposes its component through generatedComponent(). The default ViewModel factory is wrapped so
 * ViewModels go through the same component setup. On create, if the application implements
 * GeneratedComponentManager, the manager's SavedStateHandleHolder is kept and, when invalid, given
 * the default creation extras. On destroy that holder is cleared.
 */
package com.selratia.base.ui.onboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.hilt2.ContextAvailableDispatcher;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a manager published under the lock is seen by threads that read it without
     * locking in getComponentManager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder retainedComponentManager;

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained-component setup runs only when the application itself implements GeneratedComponentManager; otherwise
        // retainedComponentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder onRetainedCreate = getComponentManager().getSavedStateHandleHolder();
            this.retainedComponentManager = onRetainedCreate;
            if (onRetainedCreate.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the retained setup, in which case there is nothing to clear.
        SavedStateHandleHolder retainedManager = this.retainedComponentManager;
        if (retainedManager != null) {
            retainedManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_OnboardingActivity() {
        // Registered in the constructor so the listener is already in place when ComponentActivity
        // dispatches context availability during creation.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 2));
    }
}
