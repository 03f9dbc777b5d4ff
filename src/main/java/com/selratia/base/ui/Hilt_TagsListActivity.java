/*
 * Hilt base for an AppCompatActivity. It creates the activity component manager lazily under
 * componentLock. In onCreate it obtains and primes the saved-state holder, but only when the
 * application is itself a GeneratedComponentManager, and onDestroy releases that holder. The
 * default ViewModel factory wraps the superclass factory in Hilt's activity factory.
 */
package com.selratia.base.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.hilt2.ContextAvailableDispatcher;

public abstract class Hilt_TagsListActivity extends AppCompatActivity
    implements dagger.hilt.internal.GeneratedComponentManager {
  public dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHelper;

  /**
   * Read without the lock first, and read again under componentLock before creating, so concurrent
   * callers share one manager; volatile makes the published instance visible to other threads.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registers a ContextAvailableDispatcher for this activity with the argument 17.
   */
  public Hilt_TagsListActivity() {
    addOnContextAvailableListener(new ContextAvailableDispatcher(this, 17));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The Hilt lifecycle hookup happens only when the application itself implements GeneratedComponentManager.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      lifecycleHelper = getComponentManager().getSavedStateHandleHolder();
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the Hilt setup, so there is then nothing to clear.
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }

}
