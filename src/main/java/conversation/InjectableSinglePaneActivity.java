/*
 * Hilt activity base that lazily creates one ActivityComponentManager and exposes its component
 * through generatedComponent and Hilt's ViewModel factory. It ties that manager's
 * SavedStateHandleHolder to the activity's lifetime, filling in creation extras in onCreate and
 * clearing the holder in onDestroy.
 */
package conversation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.hilt2.ContextAvailableDispatcher;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectableSinglePaneActivity extends BaseSinglePaneActivity implements GeneratedComponentManager {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManagerCache;
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public InjectableSinglePaneActivity() {
        // Registered in the constructor so that it is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 3));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a component manager; otherwise
        // componentManager stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder state = getComponentManager().getSavedStateHandleHolder();
            componentManager = state;
            // An invalid holder gets the activity's default ViewModel creation extras.
            if(state.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(componentManager != null) {
            componentManager.clear();
        }

    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that racing callers share one manager; the
                // volatile field makes the finished object visible to them.
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }
}
