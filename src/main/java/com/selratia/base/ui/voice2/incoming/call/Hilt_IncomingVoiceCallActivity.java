/*
 * Hilt base activity for the incoming voice call screen that sets up dependency injection around
 * the Android lifecycle. The constructor registers an injector that runs once a context is
 * available. A lazily created ActivityComponentManager is shared by generatedComponent and
 * onCreate. onCreate fetches the saved-state holder from that manager and onDestroy clears it, so
 * the holder is tied to this activity instance.
 */
package com.selratia.base.ui.voice2.incoming.call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import account.ActivityHiltInjector;

public abstract class Hilt_IncomingVoiceCallActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path; volatile makes a manager built by one thread visible
     * to other threads.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public Hilt_IncomingVoiceCallActivity() {
        addOnContextAvailableListener(new ActivityHiltInjector(this, 27));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (componentManagerCache == null) {
            // The second null check under the lock keeps two racing threads from each building a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = getActivityComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, so a valid holder
            // keeps what it already has.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because onCreate skips the
        // assignment in that case.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
