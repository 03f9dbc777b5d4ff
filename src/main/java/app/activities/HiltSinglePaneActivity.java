/*
 * Base activity that ties a dependency-injection component to an activity's lifecycle. A listener
 * added in the constructor performs injection once a context is available. The component manager
 * is built lazily on first use and guarded by a lock. The saved-state holder it provides is
 * fetched in onCreate and cleared in onDestroy. ViewModels are created through a factory that
 * wraps the superclass default.
 */
package app.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltSinglePaneActivity extends BaseSinglePaneActivity implements GeneratedComponentManager {
  public SavedStateHandleHolder componentManager;

  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager without
   * taking componentLock.
   */
  public volatile ActivityComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltSinglePaneActivity() {
    super();
    addOnContextAvailableListener(new ActivityHiltInjector(this, 22));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps rather than replaces the superclass factory, so the default stays available as a
    // fallback inside the returned factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the application is not a GeneratedComponentManager, which leaves
    // componentManager null and makes onDestroy skip clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getComponentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        // Extras are supplied only while the holder reports itself invalid, so a holder that is
        // already valid keeps its current state.
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  /**
   * Double-checked locking: the outer check avoids the lock once a manager exists, and the inner
   * one stops two racing threads from each creating one.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new ActivityComponentManager(this);
        }
      }
    }
    return componentHolder;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
