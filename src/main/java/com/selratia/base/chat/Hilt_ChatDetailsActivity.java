/*
 * Base for ChatDetailsActivity that lazily creates one ActivityComponentManager and exposes its
 * generated component. It also manages a SavedStateHandleHolder from onCreate to onDestroy. The
 * constructor registers a context-available listener, and the default ViewModel factory is wrapped
 * by DefaultViewModelFactories.
 */
package com.selratia.base.chat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_ChatDetailsActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager generatedComponentManager;
    public SavedStateHandleHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ChatDetailsActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 8));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is taken only when the application is itself a GeneratedComponentManager.
        // When the holder reports invalid, it receives the default ViewModel creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = holder;
            if (holder.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped taking the holder, in which case nothing is cleared.
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
