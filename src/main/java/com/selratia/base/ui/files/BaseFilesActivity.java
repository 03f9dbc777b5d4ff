/*
 * Provides Hilt dependency-injection support for a fragment activity. A context-available listener
 * added in the constructor triggers injection. A component manager is created lazily and shared by
 * generatedComponent and onCreate. A saved-state holder is fetched in onCreate and cleared in
 * onDestroy.
 */
package com.selratia.base.ui.files;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import account.ActivityHiltInjector;

public abstract class BaseFilesActivity extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager componentManagerCache;
    public SavedStateHandleHolder contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseFilesActivity() {
        // Registering in the constructor means the listener is in place before the activity's
        // context first becomes available.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 10));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built manager, and
     * the lock keeps two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a Hilt component manager, contextWrapper stays null and
        // onDestroy has nothing to clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder wrapper = componentManager().getSavedStateHandleHolder();
            this.contextWrapper = wrapper;
            // Only an invalid holder is given this activity's default view-model creation extras.
            if (wrapper.isInvalid()) {
                this.contextWrapper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder wrapper = this.contextWrapper;
        // This is null when onCreate skipped the holder setup.
        if (wrapper != null) {
            wrapper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
