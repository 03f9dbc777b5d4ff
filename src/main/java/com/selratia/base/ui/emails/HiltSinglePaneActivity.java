/*
 * Base activity that wires itself into Hilt's generated component. The component manager is
 * created lazily and backs both generatedComponent and the default ViewModel factory. A saved
 * state holder obtained in onCreate is cleared in onDestroy.
 */
package com.selratia.base.ui.emails;

import android.os.Bundle;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import account.ActivityHiltInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSinglePaneActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltSinglePaneActivity() {
        // Registers a listener that runs when the activity's context becomes available during
        // creation.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 6));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock. The second
        // check inside the lock stops two threads from each creating a manager.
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

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application itself is a generated component manager.
        // If the holder reports invalid, the default creation extras are set on it.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // savedStateHandleHolder stays null when onCreate skipped fetching it, so clearing is
        // conditional.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
