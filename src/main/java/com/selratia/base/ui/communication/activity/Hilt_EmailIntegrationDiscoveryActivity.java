/*
 * Abstract base that adds dependency injection to the email integration discovery screen: the
 * constructor registers a ContextAvailableDispatcher, and inject() passes the activity to the
 * component's injector only once.
 */
package com.selratia.base.ui.communication.activity;

import app.hilt2.ContextAvailableDispatcher;
import app.injection2.EmailIntegrationDiscoveryActivityInjector;

import com.selratia.base.ui.navigation.BaseSinglePaneActivityWithBottomNavigation;

public abstract class Hilt_EmailIntegrationDiscoveryActivity
    extends BaseSinglePaneActivityWithBottomNavigation {
  public boolean injected = false;

  public Hilt_EmailIntegrationDiscoveryActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new ContextAvailableDispatcher(this, 20));
  }

  @Override
  public final void inject() {
    // Repeat calls return here, so injection happens at most once per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((EmailIntegrationDiscoveryActivityInjector) generatedComponent()).injectEmailIntegrationDiscoveryActivity((EmailIntegrationDiscoveryActivity) this);
  }
}
