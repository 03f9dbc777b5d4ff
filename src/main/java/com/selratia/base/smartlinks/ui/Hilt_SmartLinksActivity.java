/*
 * Lazily creates one ActivityComponentManager per activity, exposes its component through
 * generatedComponent, and routes view-model creation through DefaultViewModelFactories. After
 * super.onCreate, and only when the Application implements GeneratedComponentManager, it fetches a
 * SavedStateHandleHolder from that manager and keeps it until onDestroy clears it.
 */
package com.selratia.base.smartlinks.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_SmartLinksActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully published
     * manager written by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SmartLinksActivity(){
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 6));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean z = getApplication() instanceof GeneratedComponentManager;
        // When the application is not a component manager, injectionHelper stays null and
        // onDestroy skips the clear.
        if (z) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder b2 = getComponentManager().getSavedStateHandleHolder();
            this.injectionHelper = b2;
            // An invalid holder receives this activity's default view-model creation extras.
            if (b2.isInvalid()) {
                this.injectionHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder helper = this.injectionHelper;
        if (helper != null) {
            helper.clear();
        }
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder injectionHelper;

    /**
     * Double-checked locking: the second null check under componentLock means concurrent first
     * callers create only one manager.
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
