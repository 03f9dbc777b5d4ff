/*
 * Base activity that connects LoginSuccessActivity to Hilt's activity component. The component
 * manager is created lazily with double-checked locking on componentLock. The first
 * context-available callback requests the generated component once, and the default ViewModel
 * factory is wrapped with Hilt's activity factory. onCreate caches the saved-state holder only
 * when the application is a Hilt component manager, and onDestroy clears it.
 */
package com.selratia.base.auth.sku;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_LoginSuccessActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile is required for the double-checked lock so another thread sees a fully built
     * manager, not a partly constructed one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_LoginSuccessActivity() {
        addOnContextAvailableListener(context -> {
            // The injected flag limits the component request to the first context-available event.
            if (!injected) {
                injected = true;
                generatedComponent();
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedComponentManager;

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a Hilt component manager, savedComponentManager stays null,
        // and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            savedComponentManager = savedStateHandleHolder;
            // Creation extras are supplied only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedComponentManager = this.savedComponentManager;
        if (savedComponentManager != null) {
            savedComponentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
