/*
 * Supplies Hilt injection for a single-pane activity. The constructor registers an injector that
 * runs once the context is available. A component manager is created lazily on first use and
 * shared by generatedComponent and onCreate. When the application hosts a Hilt component, onCreate
 * takes the saved-state handle holder and seeds it with creation extras, and onDestroy clears that
 * holder again.
 */
package app.notifications;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import account.ActivityHiltInjector;

import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Hilt base implementation for an activity. */
public abstract class HiltBaseActivity extends BaseSinglePaneActivity implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked locking in getComponentManager hands other threads a fully
   * constructed manager; the second null check inside the lock stops two threads from each
   * building one.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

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

  public boolean injected = false;

  public SavedStateHandleHolder activityContextHolder;

  public HiltBaseActivity() {
    // Registered in the constructor so the injector is already in place when the framework signals
    // that the activity's context exists, early in creation.
    addOnContextAvailableListener(new ActivityHiltInjector(this, 26));
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModels can receive Hilt-provided dependencies, with the
    // plain factory kept as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without a Hilt application, activityContextHolder stays null, and onDestroy's null check
    // then skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      activityContextHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid, so a holder that is
      // already valid keeps what it has.
      if (activityContextHolder.isInvalid()) {
        activityContextHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (activityContextHolder != null) {
      activityContextHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
