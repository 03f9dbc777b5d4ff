package com.selratia.base;

import com.selratia.base.dagger.ServiceModule;
import app.injection.ApplicationComponent;

/**
 * Service scoped component holding ServiceModule; its app-wide bindings come through appComponent.
 */
public final class ServiceComponentImpl implements ApplicationComponent, importing.BatchImportService_GeneratedInjector,
        scanning.TelephonyInitialScanService_GeneratedInjector {
    public final ApplicationComponentImpl appComponent;

    public final ServiceComponentImpl self = this;

    public final ServiceModule serviceModule;
    public ServiceComponentImpl(ApplicationComponentImpl appComponentImpl, ServiceModule serviceModuleParam) {
        this.appComponent = appComponentImpl;
        this.serviceModule = serviceModuleParam;
    }

    @Override
    public final void injectBatchImportService(com.selratia.base.telephony.integration.batch.BatchImportService service) {
        ApplicationComponentImpl component = appComponent;
        service.processor = component.syncRequestQueue();
        service.notificationFactory = new app.loaders.VisitNotifier(component.getContext(), 1);
        service.rxSchedulers = component.singletonModule.provideRx2Schedulers();
        service.scanHelper = component.taskTracker();
    }

    @Override
    public final void inject(com.selratia.base.telephony.integration.TelephonyInitialScanService service) {
        ApplicationComponentImpl component = appComponent;
        service.processor = component.syncRequestQueue();
        service.notificationManager = component.notificationHolder();
        service.rxSchedulers = component.singletonModule.provideRx2Schedulers();
        service.stateStore = component.subjectRegistry();
        service.scanHelper = component.taskTracker();
    }
}
