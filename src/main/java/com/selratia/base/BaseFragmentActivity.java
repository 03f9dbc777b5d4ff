/*
 * Base activity that creates its Hilt ActivityComponentManager on demand and sends the default
 * ViewModel factory through Hilt. It also ties the SavedStateHandleHolder to the activity's
 * lifecycle. The constructor registers an ActivityHiltInjector as a context-available listener,
 * which runs inside super.onCreate. getComponentManager() builds the manager on first use, and
 * both onCreate and generatedComponent() go through it. The holder is fetched only when the
 * application is itself a GeneratedComponentManager, and onDestroy clears it if it was set.
 */
package com.selratia.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import account.ActivityHiltInjector;

public abstract class BaseFragmentActivity extends FragmentActivity implements GeneratedComponentManager {
  public SavedStateHandleHolder hiltManager;
  /**
   * The field is volatile so that the double-checked locking below publishes a fully built manager
   * to other threads.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public BaseFragmentActivity() {
    addOnContextAvailableListener(new ActivityHiltInjector(this, 4));
  }

  @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        // Checked again under the lock, so two threads racing past the outer check still create
        // only one manager.
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager;
  }

  @Override // androidx.activity.ComponentActivity, android.app.Activity
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (getApplication() instanceof GeneratedComponentManager) {
      this.hiltManager = getComponentManager().getSavedStateHandleHolder();
      // When the holder reports itself invalid, it is given the activity's default creation
      // extras.
      if (this.hiltManager.isInvalid()) {
        this.hiltManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.hiltManager;
    // The holder stays null when the application is not a GeneratedComponentManager, and then
    // there is nothing to clear.
    if (holder != null) {
      holder.clear();
    }
  }

  @Override // components.ComponentOwner
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
