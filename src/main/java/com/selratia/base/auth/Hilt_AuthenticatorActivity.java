package com.selratia.base.auth;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.AuthenticatorActivityListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base for AuthenticatorActivity. It injects the activity once when its context becomes
 * available and builds its activity component lazily under a lock. It wraps the default view-model
 * factory so injected view models can be created, and it keeps a SavedStateHandleHolder from
 * onCreate until onDestroy.
 */
public abstract class Hilt_AuthenticatorActivity extends BaseAccountAuthenticatorActivity implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHelper;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AuthenticatorActivity() {
        // The flag stops a second injection if context availability is signalled again.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((AuthenticatorActivityListener) generatedComponent()).onAuthenticatorActivity((AuthenticatorActivity) this);
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so Hilt view models are created with injection, while other
        // view models fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock, and the second
     * check stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application hosts a Hilt component; otherwise componentManagerHelper
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder helper = componentManager().getSavedStateHandleHolder();
            componentManagerHelper = helper;
            // An invalid holder is given the activity's default creation extras so it can serve
            // saved-state handles.
            if (helper.isInvalid()) {
                componentManagerHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHelper2 = componentManagerHelper;
        if (componentManagerHelper2 != null) {
            // Null when the onCreate branch above never ran.
            componentManagerHelper2.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
