/*
 * Builds AttachmentPostponeResolverWorker instances from a context and WorkManager
 * WorkerParameters, drawing shared services from the application component reached through the
 * stored SwitchingProvider. Each create call reads the recorder and task-tracker providers. It
 * then assembles a fresh AttachmentPostponeResolver from an EmailPostponeClient, an
 * AttachmentRepository and an AttachmentUploadEventHandler, whose UploadFetcherScheduler wraps the
 * component's work scheduler.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.emails.attachments.AttachmentUploadEventHandler;
import com.selratia.base.emails.attachments.AttachmentPostponeResolver;
import com.selratia.base.emails.attachments.AttachmentPostponeResolverWorker;
import com.selratia.base.emails.attachments.AttachmentRepository;
import com.selratia.base.emails.attachments.UploadFetcherScheduler;

import app.email.EmailPostponeClient;
import app.injection.SingletonProviders;

public final class AttachmentPostponeResolverWorkerFactory implements com.selratia.base.emails.attachments.AttachmentPostponeResolverWorkerFactory {
    /**
     * Only its component field is read, and every dependency is fetched from that component when
     * create runs, not at construction.
     */
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public AttachmentPostponeResolverWorkerFactory(ApplicationComponentImpl.SwitchingProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public final AttachmentPostponeResolverWorker create(Context context, WorkerParameters params) {
        var interactionsRecorder = this.componentProvider.component.recorderProvider.get();
        // The resolver and the upload event handler each get their own AttachmentRepository over
        // the same content resolver. The task-tracker provider is called twice, once for the
        // worker and once for the email client.
        return new AttachmentPostponeResolverWorker(context, params, interactionsRecorder,
                this.componentProvider.component.interactionsTaskTrackerProvider.get(),
                new AttachmentPostponeResolver(
                        new EmailPostponeClient(
                                this.componentProvider.component.createSessionTracker(),
                                SingletonProviders.provideGson(this.componentProvider.component.singletonModule),
                                this.componentProvider.component.interactionsTaskTrackerProvider.get(),
                                this.componentProvider.component.createRequestInterceptor()
                        ),
                new AttachmentRepository(componentProvider.component.getContentResolver()),
                        new AttachmentUploadEventHandler(
                                new AttachmentRepository(componentProvider.component.getContentResolver()),
                                new UploadFetcherScheduler(this.componentProvider.component.workScheduler())
                        )
                )
        );
    }
}
