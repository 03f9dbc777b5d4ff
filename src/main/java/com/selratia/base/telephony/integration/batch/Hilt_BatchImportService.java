/*
 * Service base that creates its dependency component lazily and injects the batch import service
 * once, before the framework's onCreate. generatedComponent uses double-checked locking on
 * componentManagerLock, with a volatile field so threads see a finished manager. onCreate casts
 * this to BatchImportService, so that is the only subclass it supports.
 */
package com.selratia.base.telephony.integration.batch;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import importing.BatchImportService_GeneratedInjector;

public abstract class Hilt_BatchImportService extends Service implements GeneratedComponentManager {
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
        // The flag prevents a second injection, and injecting before super.onCreate ensures the
        // fields are set first.
        if (!injected) {
            injected = true;
            BatchImportService_GeneratedInjector injector = ((BatchImportService_GeneratedInjector) generatedComponent());
            BatchImportService batchImportService = (BatchImportService) this;
            injector.injectBatchImportService(batchImportService);
        }
        super.onCreate();
    }
}
