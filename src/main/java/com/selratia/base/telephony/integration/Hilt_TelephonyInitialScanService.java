/*
 * Service base that builds its dependency component lazily and injects the scan service once,
 * before the framework's onCreate runs. generatedComponent uses double-checked locking on
 * componentManagerLock. Because the field is volatile, other threads see only a finished manager.
 * onCreate casts this to TelephonyInitialScanService, so that class is the only one this base can
 * serve.
 */
package com.selratia.base.telephony.integration;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import scanning.TelephonyInitialScanService_GeneratedInjector;

public abstract class Hilt_TelephonyInitialScanService extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag stops a repeated onCreate from injecting twice. Injection runs before
        // super.onCreate, so the fields are already set when the service's own start logic runs.
        if (!injected) {
            injected = true;
            TelephonyInitialScanService_GeneratedInjector injector = ((TelephonyInitialScanService_GeneratedInjector) generatedComponent());
            TelephonyInitialScanService telephonyInitialScanService = (TelephonyInitialScanService) this;
            injector.inject(telephonyInitialScanService);
        }
        super.onCreate();
    }
}
