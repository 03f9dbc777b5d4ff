/*
 * Builds `ContactsIntegrationWorker` instances for WorkManager. `create` reads the sync, account,
 * work-scheduling and reporting dependencies from the application component's switching provider.
 * It first assembles a `ContactsIntegrationHandler` and a `ContactsIntegrationConfig`, then passes
 * them with the caller's context and parameters into the worker. Each call builds a new handler,
 * config and worker.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import com.selratia.base.contacts.ContactsIntegrationWorker;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.util.AccountHelper;
import contacts2.ContactsIntegrationConfig;
import contacts2.ContactsIntegrationHandler;
import contacts2.ContactsWorkScheduler;
import contacts2.ContactManager;
import app.session.TaskTracker;

public final class ContactsIntegrationWorkerFactory implements integration.ContactsIntegrationWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider applicationHolder;

    public ContactsIntegrationWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.applicationHolder = switchingProvider;
    }

    @Override
    public final ContactsIntegrationWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.applicationHolder;
        TaskTracker taskTracker = switchingProvider.component.recordingProvider.get();
        // The reporter is fetched twice, once for the worker here and once for the handler at the
        // next fetch; whether both refer to one instance depends on the provider's scope.
        GatheringReporter interactionsProvider = switchingProvider.component.interactionsProvider.get();
        // This is the component's context, which is separate from the `context` argument that goes
        // only to the worker.
        Context context2 = switchingProvider.component.getContext();
        SyncStatusHandler syncDispatcherProvider = switchingProvider.component.syncDispatcherProvider.get();
        GatheringReporter interactionsProvider2 = switchingProvider.component.interactionsProvider.get();
        SyncForcer syncController = switchingProvider.component.getSyncController();
        ContactManager workManagerAdapterProvider = switchingProvider.component.workManagerAdapterProvider.get();
        AccountHelper accountManagerProvider = switchingProvider.component.accountManagerProvider.get();
        // The work scheduler comes from a component method rather than from a provider field,
        // unlike the surrounding dependencies.
        ContactsWorkScheduler contactsWorkScheduler = switchingProvider.component.workManager();
        Context context3 = switchingProvider.component.getContext();
        // The handler gets its own context holder built from a fresh context lookup, in addition
        // to the plain context passed as its first argument.
        ContactsIntegrationHandler.ContextHolder contextHolder = new ContactsIntegrationHandler.ContextHolder(context3);
        ContactsIntegrationHandler contactsIntegrationHandler = new ContactsIntegrationHandler(context2, syncDispatcherProvider, interactionsProvider2, syncController, workManagerAdapterProvider, accountManagerProvider, contactsWorkScheduler, contextHolder);
        Context context4 = switchingProvider.component.getContext();
        // The config is built only from the component's context and does not depend on the
        // handler.
        ContactsIntegrationConfig contactsIntegrationConfig = new ContactsIntegrationConfig(context4);
        // The first two arguments are the ones WorkManager passed in; everything after them was
        // built or fetched above.
        return new ContactsIntegrationWorker(context, workerParameters, taskTracker, interactionsProvider, contactsIntegrationHandler, contactsIntegrationConfig);
    }
}
