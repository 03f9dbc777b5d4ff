/*
 * Creates an EmailDealAssociationWorker on each call, giving it the application component's two
 * shared services and an EmailQueries built anew each time.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selratia.base.emails.EmailDealAssociationWorker;
import app.email.EmailQueries;
import app.injection.SingletonProviders;
import visibility.EmailVisibility;
import visibility.ResourceVisibility;

public final class EmailDealAssociationWorkerFactory implements app.email.EmailDealAssociationWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public EmailDealAssociationWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.componentProvider = switchingProvider;
    }

    @Override
    public final EmailDealAssociationWorker create(Context context, WorkerParameters workerParameters) {
        // recordingProvider and interactionsProvider are read at creation time, so the worker
        // holds whatever instances those providers return at that moment.
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.componentProvider;
        // EmailQueries, EmailVisibility and ResourceVisibility are nested, and each takes the
        // application's ContentResolver. Only the innermost also takes the current user id
        // provider from the singleton module.
        return new EmailDealAssociationWorker(context, workerParameters, 
                switchingProvider.component.recordingProvider.get(), 
                switchingProvider.component.interactionsProvider.get(), 
                new EmailQueries(
                        switchingProvider.component.getContentResolver(), 
                        new EmailVisibility(
                                switchingProvider.component.getContentResolver(), 
                                new ResourceVisibility(
                                        switchingProvider.component.getContentResolver(), 
                                        SingletonProviders.provideCurrentUserIdProvider(switchingProvider.component.singletonModule)))));
    }
}
