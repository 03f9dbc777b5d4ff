/*
 * Sets the injected fields on four service types from the shared ApplicationComponentImpl. Each
 * inject method takes objects from the component's providers and builds helpers such as
 * notification builders, contact sources and clocks anew on every call. This class caches nothing,
 * so two injected services each get their own helper objects.
 */
package com.selratia.base;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;

import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.maps.services.AppointmentGeolocationFromPlaceService;
import com.selratia.base.telephony.integration.TelephonyInitialScanService;
import com.selratia.base.telephony.integration.batch.BatchImportService;

public final class QuameLixServiceInjector extends AppComponentBase {
   public final ApplicationComponentImpl component;

   public QuameLixServiceInjector(ApplicationComponentImpl component) {
       this.component = component;
   }

   /**
    * Wires the contact import path. Phone and email sources, each over a content resolver and a
    * MicroOrm, join phone and email type orders in a ContactDetailsResolver. That resolver, the
    * current user id provider and a resolver together form importHandler.
    */
   @Override
   public final void inject(final QuameLixService service) {
      ApplicationComponentImpl component = this.component;
      service.interactions = component.interactionsProvider.get();
      Context context = component.getContext();
      evvato.ImportNotificationBuilder notificationBuilder = new evvato.ImportNotificationBuilder(context);
      NotificationManager manager = component.getNotificationManager();
      // notificationManager holds a pair: the import notification builder and the system
      // NotificationManager.
      service.notificationManager = new app.shared.DataHolder2(notificationBuilder, manager);
      ContentResolver resolver = component.getContentResolver();
      SingletonModule singletonModule = component.singletonModule;
      // The phone source gets its MicroOrm through SingletonProviders. The email source below
      // calls the module directly and checks the result.
      org.chalup.microorm.MicroOrm phoneMicroOrm = app.injection.SingletonProviders.provideMicroOrm(singletonModule);
      com.selratia.base.quamelix.androidcontacts.PhoneSource phoneSource =
            new com.selratia.base.quamelix.androidcontacts.PhoneSource(resolver, phoneMicroOrm);
      ContentResolver emailResolver = component.getContentResolver();
      org.chalup.microorm.MicroOrm emailMicroOrm = singletonModule.provideMicroOrm();
      // A null from the module throws NullPointerException here. At that point interactions and
      // notificationManager are already set on the service, and the later fields stay unset.
      dagger.internal.Preconditions.checkNotNullFromProvides(emailMicroOrm);
      com.selratia.base.quamelix.androidcontacts.EmailSource emailSource =
            new com.selratia.base.quamelix.androidcontacts.EmailSource(emailResolver, emailMicroOrm);
      com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder phoneTypeOrder =
            new com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder();
      com.selratia.base.quamelix.androidcontacts.EmailTypeOrder emailTypeOrder =
            new com.selratia.base.quamelix.androidcontacts.EmailTypeOrder(new checks.Preconditions());
      evvato.ContactDetailsResolver detailsResolver = new evvato.ContactDetailsResolver(
            phoneSource, emailSource, phoneTypeOrder, emailTypeOrder);
      com.selratia.base.util.HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
      dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
      ContentResolver importResolver = component.getContentResolver();
      service.importHandler = new evvato.EvvaToDependencies(detailsResolver, currentUserIdProvider, importResolver);
      // recordingProvider also supplies backgroundTaskManager and both scanHelper fields below.
      service.appConfig = component.recordingProvider.get();
      app.reactive.DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
      dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
      service.schedulers = schedulers;
      service.pendingQuameLixStore = component.smartListProvider.get();
      // Each injection gets a new DefaultClock instance.
      service.timeProvider = new app.clock.DefaultClock();
   }

   @Override
   public final void inject(final AppointmentGeolocationFromPlaceService service) {
      ApplicationComponentImpl component = this.component;
      service.backgroundTaskManager = component.recordingProvider.get();
      service.silentExceptionLogger = component.createUuidProvider();
   }

   /**
    * processor, rxSchedulers and scanHelper come from the same sources that onBatchImportService
    * uses.
    */
   @Override
   public final void inject(final TelephonyInitialScanService service) {
      ApplicationComponentImpl component = this.component;
      service.processor = component.actionableItemsFetcherProvider.get();
      service.stateStore = component.actionableItemsProvider.get();
      // rxSchedulers here goes through SingletonProviders, not the direct module call with a null
      // check used for QuameLixService.
      service.rxSchedulers = app.injection.SingletonProviders.provideRx2Schedulers(component.singletonModule);
      service.notificationManager = component.solleVioStoreProvider.get();
      app.analytics.GatheringReporter interactions = component.interactionsProvider.get();
      service.scanHelper = component.recordingProvider.get();
   }

   @Override
   public final void onBatchImportService(final BatchImportService service) {
      ApplicationComponentImpl component = this.component;
      service.processor = component.actionableItemsFetcherProvider.get();
      service.rxSchedulers = app.injection.SingletonProviders.provideRx2Schedulers(component.singletonModule);
      // A new VisitNotifier is built on each injection, bound to the component's context.
      service.notificationFactory = new app.loaders.VisitNotifier(component.getContext(), 11);
      service.scanHelper = component.recordingProvider.get();
   }
}
