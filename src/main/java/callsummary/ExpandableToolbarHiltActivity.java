/*
 * Base activity with an expandable toolbar that wires Hilt injection into its lifecycle. A
 * listener added in the constructor runs once a context is available. The component manager is
 * created lazily and shared by generatedComponent. onCreate and onDestroy set up and clear the
 * saved-state holder taken from that manager.
 */
package callsummary;

import account.ActivityHiltInjector;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import com.selratia.base.ui.BaseActivityExpandableToolbar;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class ExpandableToolbarHiltActivity extends BaseActivityExpandableToolbar implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ExpandableToolbarHiltActivity() {
        addOnContextAvailableListener(new ActivityHiltInjector(this, 24));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a Hilt application component there is no holder to set up, so onCreate stops
        // after the base call and onDestroy later finds the holder null.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // An invalid holder is given this activity's default view-model creation extras.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field creates a single manager even when several
        // threads ask for it at once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
