package com.selratia.base.sync;

import android.app.Service;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;

/**
 * Started by ForegroundSync each time its alarm fires: forces a sync, but only while the app is in
 * the foreground.
 */
public final class SyncThread extends Thread {
  public final Service service;

  public SyncThread(Service service) {
    this.service = service;
  }

  @Override
  public void run() {
    if (ForegroundSync.isAppInForeground(service)) {
      ApplicationComponentImpl appComponent = BaseApplication.serviceComponent(service).appComponent;
      appComponent.getSyncController().forceSync();
    }
  }
}
