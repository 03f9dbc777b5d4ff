/*
 * Fills in the fields of three services from the application component: the batch import service,
 * the initial telephony scan service and the contacts import service. Each `inject` method writes
 * directly into the service's fields, so it must run before the service uses them. The contacts
 * path builds a fresh detail resolver from phone and email sources on the shared content resolver
 * and ORM.
 */
package com.selratia.base;

import com.selratia.base.dagger.ServiceModule;
import app.injection.ApplicationComponent;

public final class ServiceComponentImpl implements ApplicationComponent, importing.BatchImportService_GeneratedInjector,
        scanning.TelephonyInitialScanService_GeneratedInjector, evvato.QuameLixServiceListener {
    public final ApplicationComponentImpl appComponent;

    public final ServiceComponentImpl self = this;

    public final ServiceModule serviceModule;
    public ServiceComponentImpl(ApplicationComponentImpl appComponentImpl, ServiceModule serviceModuleParam) {
        this.appComponent = appComponentImpl;
        this.serviceModule = serviceModuleParam;
    }

    @Override
    public final void injectBatchImportService(com.selratia.base.telephony.integration.batch.BatchImportService service) {
        // The batch path and the scan path both take their processor, schedulers and scan helper
        // from the same component calls, so they differ only in their notification and state
        // fields.
        ApplicationComponentImpl component = appComponent;
        service.processor = component.syncRequestQueue();
        // A new `VisitNotifier` is built for each injection, bound to the application context.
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
        // Only the scan service gets a state store; the batch service has no matching field set
        // here.
        service.stateStore = component.subjectRegistry();
        service.scanHelper = component.taskTracker();
    }

    /** The contacts import service: the pending contacts that the import screen queued, resolved and inserted as the current user's. */
    @Override
    public final void inject(com.selratia.base.quamelix.importhandlers.QuameLixService service) {
        // The resolver and the ORM are fetched once and then shared by both the phone source and
        // the email source below.
        ApplicationComponentImpl component = appComponent;
        android.content.ContentResolver resolver = component.getContentResolver();
        org.chalup.microorm.MicroOrm microOrm = app.injection.SingletonProviders.provideMicroOrm(component.singletonModule);
        service.interactions = component.gatheringReporter();
        service.notificationManager = new app.shared.DataHolder2(new evvato.ImportNotificationBuilder(component.getContext()), component.getNotificationManager());
        // The handler combines the contact detail resolver, the current user id provider and the
        // resolver, so imported contacts are resolved against the device contacts and inserted for
        // that user.
        service.importHandler = new evvato.EvvaToDependencies(new evvato.ContactDetailsResolver(
                new com.selratia.base.quamelix.androidcontacts.PhoneSource(resolver, microOrm),
                new com.selratia.base.quamelix.androidcontacts.EmailSource(resolver, microOrm),
                new com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder(),
                new com.selratia.base.quamelix.androidcontacts.EmailTypeOrder(new checks.Preconditions())),
                component.singletonModule.providerCurrentUserIdProvider(), resolver);
        // The task tracker from the component is assigned to `appConfig`, matching how the other
        // services get it as `scanHelper`.
        service.appConfig = component.taskTracker();
        service.schedulers = app.injection.SingletonProviders.provideRx2Schedulers(component.singletonModule);
        service.pendingQuameLixStore = component.evvaToList();
        service.timeProvider = component.defaultClock();
    }
}
