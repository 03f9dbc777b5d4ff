/*
 * Base activity that wires the import screen into Hilt. The constructor registers an injector that
 * runs once a context is available. The component manager is created lazily on first use, with
 * double-checked locking on componentLock. onCreate obtains the SavedStateHandleHolder from that
 * manager, but only when the application is a generated component manager. If the holder is
 * invalid, onCreate gives it the default view-model creation extras, and onDestroy clears it. The
 * default view-model factory is wrapped by Hilt's activity factory.
 */
package com.selratia.base.ui.files;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import account.ActivityHiltInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ImportDocumentActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile makes the unlocked null check in getComponentManager see a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder contextWrapper;
    public boolean injected = false;

    public Hilt_ImportDocumentActivity() {
        // The listener is added in the constructor so it is registered before onCreate makes the
        // context available.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 11));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only set up when the application exposes a generated component; otherwise
        // contextWrapper stays null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder wrapper = getComponentManager().getSavedStateHandleHolder();
            this.contextWrapper = wrapper;
            // An invalid holder is given the default creation extras before any view model asks
            // for them.
            if (wrapper.isInvalid()) {
                this.contextWrapper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder wrapper = this.contextWrapper;
        if (wrapper != null) {
            wrapper.clear();
        }
    }

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
