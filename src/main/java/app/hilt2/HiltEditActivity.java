/*
 * Base edit activity that provides a Hilt activity component. The constructor registers dispatcher
 * index 0 so injection runs when the context becomes available. generatedComponent() reads a
 * lazily built ActivityComponentManager, and onCreate and onDestroy tie that manager's
 * SavedStateHandleHolder to the activity's lifetime.
 */
package app.hilt2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.navigation.BaseEditActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltEditActivity extends BaseEditActivity implements GeneratedComponentManager {
    /**
     * Stays null when the Application is not a GeneratedComponentManager, so onDestroy checks it
     * before clearing.
     */
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager cachedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltEditActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 0));
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Created at most once under the lock. Both generatedComponent() and onCreate go through
        // this method, so they share one manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // invalid ends up equal to holder.isInvalid(), and only an invalid holder is given the
        // default creation extras.
        boolean invalid = true;
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
            this.componentManager = holder;
            if (!holder.isInvalid()) {
                invalid = false;
            }
            if (invalid) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
