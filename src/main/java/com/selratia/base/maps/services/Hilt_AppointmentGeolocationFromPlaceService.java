/*
 * IntentService base that creates its dependency-injection component lazily and injects the
 * concrete service once in onCreate, before super.onCreate, so injected fields are set before any
 * intent is handled. The name passed to IntentService becomes the name of its worker thread.
 */
package com.selratia.base.maps.services;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppointmentGeolocationFromPlaceService extends IntentService implements GeneratedComponentManager {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AppointmentGeolocationFromPlaceService() {
        super("AppointmentGeolocationFromPlaceService");
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one manager is created.
        if (this.serviceComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.serviceComponentManager == null) {
                    this.serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.serviceComponentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag stops injection from running twice on the same instance.
        if (!this.injected) {
            this.injected = true;
            ((AppointmentGeolocationInjector) generatedComponent()).inject((AppointmentGeolocationFromPlaceService) this);
        }
        super.onCreate();
    }
}
