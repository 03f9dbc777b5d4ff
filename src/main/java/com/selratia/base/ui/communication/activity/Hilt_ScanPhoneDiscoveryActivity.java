/*
 * Abstract base that gives the scan phone discovery screen one-time dependency injection: it
 * registers a ContextAvailableDispatcher at construction and injects through the component
 * returned by generatedComponent().
 */
package com.selratia.base.ui.communication.activity;

import app.hilt2.ContextAvailableDispatcher;
import app.injection2.ScanPhoneDiscoveryActivityInjector;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

public abstract class Hilt_ScanPhoneDiscoveryActivity extends BaseActivityWithBottomNavigation {
  public boolean injected = false;

  public Hilt_ScanPhoneDiscoveryActivity() {
    addOnContextAvailableListener(new ContextAvailableDispatcher(this, 22));
  }

  @Override
  public final void inject() {
    // Once the flag is set, later calls skip the cast and the injection.
    if (injected) {
      return;
    }
    injected = true;
    ((ScanPhoneDiscoveryActivityInjector) generatedComponent()).injectScanPhoneDiscoveryActivity((ScanPhoneDiscoveryActivity) this);
  }
}
