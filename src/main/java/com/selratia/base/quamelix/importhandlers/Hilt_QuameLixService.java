/*
 * Creates one ServiceComponentManager per service on first use. In onCreate, its generated
 * component injects the concrete QuameLixService before the platform onCreate runs, so the
 * injected fields are set by the time onStartCommand is called.
 */
package com.selratia.base.quamelix.importhandlers;

import android.app.Service;

import evvato.QuameLixServiceListener;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_QuameLixService extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onCreate() {
        // The injected flag keeps injection from running a second time on the same instance.
        if (!this.injected) {
            this.injected = true;
            ((QuameLixServiceListener) generatedComponent()).inject((QuameLixService) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and the lock means that concurrent first
        // calls still create only one manager.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
