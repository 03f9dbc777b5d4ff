/*
 * Base activity that connects a single-pane screen to a Hilt-generated component. The component
 * manager is created lazily on first request. onCreate asks it for a SavedStateHandleHolder only
 * when the application itself is a GeneratedComponentManager, and fills in the holder's extras
 * when it is invalid. onDestroy clears that holder, and injection is started by the listener the
 * constructor adds.
 */
package com.selratia.base.ui.emails;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import account.ActivityHiltInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInjectedSinglePaneActivity extends BaseSinglePaneActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in getComponentManager hands a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registers the injector before any context exists, so it runs once the activity's context
     * becomes available.
     */
    public HiltInjectedSinglePaneActivity() {
        addOnContextAvailableListener(new ActivityHiltInjector(this, 8));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so view models can be created through the
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default view-model creation extras.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            // Null when the application was not a component manager at onCreate.
            holder.clear();
        }
    }

    /**
     * Returns the component manager of this activity, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
