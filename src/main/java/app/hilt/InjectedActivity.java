/*
 * Base activity wired into Hilt: it lazily creates one ActivityComponentManager, which serves both
 * generatedComponent and the saved-state holder. onCreate fetches the SavedStateHandleHolder only
 * when the application is itself a Hilt component manager, and onDestroy clears it.
 */
package app.hilt;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectedActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public SavedStateHandleHolder componentManagerWrapper;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        // Registers an ActivityHiltInjector built with id 18 to run once a context is available.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 18));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentManagerWrapper = holder;
            // An invalid holder gets the default ViewModel creation extras.
            if (holder.isInvalid()) {
                this.componentManagerWrapper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentManagerWrapper = this.componentManagerWrapper;
        // Null when onCreate skipped the holder because the application is not a component
        // manager.
        if (componentManagerWrapper != null) {
            componentManagerWrapper.clear();
        }
    }

    /**
     * Double-checked locking on componentLock creates the manager at most once even when threads
     * race.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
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
