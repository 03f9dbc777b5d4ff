/*
 * Creates an EmailProfileSetupWorker on each call from the caller's context and WorkerParameters,
 * the application component's two shared providers, and an email setup controller.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selratia.base.emails.setup.EmailProfileSetupWorker;

public final class EmailProfileSetupWorkerFactory implements app.dispatch2.EmailProfileSetupWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public EmailProfileSetupWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.componentProvider = switchingProvider;
    }

    @Override
    public final EmailProfileSetupWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.componentProvider;
        ApplicationComponentImpl applicationComponentImpl = switchingProvider.component;
        // The controller comes from a static factory on ApplicationComponentImpl that receives the
        // component as an explicit argument rather than being an instance method.
        return new EmailProfileSetupWorker(context, workerParameters,
                applicationComponentImpl.recordingProvider.get(), 
                switchingProvider.component.interactionsProvider.get(),
                ApplicationComponentImpl.createEmailSetupController(applicationComponentImpl));
    }
}
