/*
 * Builds AttachmentFetcherWorker instances on request, assembling each worker's mail, reporting,
 * postpone, repository, scheduling and upload-event collaborators from an application component
 * reached through a SwitchingProvider.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.emails.attachments.AttachmentFetcherWorker;
import com.selratia.base.emails.attachments.AttachmentPostponeResolverLauncher;
import com.selratia.base.emails.attachments.AttachmentRepository;
import com.selratia.base.emails.attachments.AttachmentUploadEventHandler;
import com.selratia.base.emails.attachments.AttachmentsApi;
import com.selratia.base.emails.attachments.UploadFetcherScheduler;

import app.email.EmailPostponeClient;
import app.injection.SingletonProviders;

public final class AttachmentFetcherWorkerFactory implements com.selratia.base.emails.attachments.AttachmentFetcherWorkerFactory {
    /**
     * Only its component field is read. Every dependency of the worker is pulled from that
     * component when create runs, not when this factory is constructed.
     */
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public AttachmentFetcherWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.componentProvider = switchingProvider;
    }

    @Override
    public final AttachmentFetcherWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.componentProvider;
        // Each call makes a new worker plus fresh helper objects. It creates two distinct
        // AttachmentRepository objects, one passed directly and one inside
        // AttachmentUploadEventHandler. It also creates two UploadFetcherScheduler objects, each
        // over its own workScheduler() result. The mail service, reporter and account helper come
        // from the component's providers. Gson and apiEndpoints() are fetched once for
        // EmailPostponeClient and again for AttachmentsApi.
        return new AttachmentFetcherWorker(context, workerParameters, switchingProvider.component.mailServiceProvider.get(), switchingProvider.component.gatheringReporterProvider.get(), new EmailPostponeClient(switchingProvider.component.requestExecutor(), SingletonProviders.provideGson(switchingProvider.component.singletonModule), switchingProvider.component.gatheringReporterProvider.get(), switchingProvider.component.apiEndpoints()), new AttachmentRepository(switchingProvider.component.contentResolver()), switchingProvider.component.accountHelperProvider.get(), new AttachmentPostponeResolverLauncher(switchingProvider.component.workScheduler()), new UploadFetcherScheduler(switchingProvider.component.workScheduler()), new AttachmentsApi(SingletonProviders.provideGson(switchingProvider.component.singletonModule), switchingProvider.component.apiEndpoints(), switchingProvider.component.requestExecutor()), new AttachmentUploadEventHandler(new AttachmentRepository(switchingProvider.component.contentResolver()), new UploadFetcherScheduler(switchingProvider.component.workScheduler())));
    }
}
