/*
 * Hilt base for single-pane activities: it injects when the context becomes available, creates the
 * activity component lazily under a lock, and routes default ViewModel creation through Hilt. When
 * the application is a Hilt component manager, onCreate takes the SavedStateHandleHolder from the
 * component manager and onDestroy clears it.
 */
package app.emailsetup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableSinglePaneActivity extends BaseSinglePaneActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public InjectableSinglePaneActivity() {
        // Registered in the constructor so that injection has run by the time super.onCreate
        // returns.
        addOnContextAvailableListener(new ActivityHiltInjector(this, 2));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager = getComponentManager();
            this.savedStateHandleHolder = activityComponentManager.getSavedStateHandleHolder();
            // An invalid holder gets the default creation extras so that SavedStateHandle values
            // can be built for Hilt ViewModels.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null when the application is not a Hilt component manager, because onCreate then never
        // sets it.
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Double-checked creation: the volatile field and the lock yield one manager per activity.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
