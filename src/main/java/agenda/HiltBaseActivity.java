/*
 * Base activity that wires Hilt into its lifecycle. The constructor registers an
 * ActivityHiltInjector as a context-available listener. The activity component manager is created
 * lazily and shared. The saved-state holder taken in onCreate is cleared in onDestroy. View models
 * get their default factory from Hilt's activity factory, wrapped around the platform's default.
 */
package agenda;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import account.ActivityHiltInjector;

import com.selratia.base.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so that the double-checked creation in getActivityComponentManager hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityHiltInjector(this, 20));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is itself a generated component manager.
        // Otherwise componentManager stays null, and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createHolder = getActivityComponentManager().getSavedStateHandleHolder();
            this.componentManager = createHolder;
            // An invalid holder is given this activity's default view-model creation extras.
            if (createHolder.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentManagerHolder = this.componentManager;
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
