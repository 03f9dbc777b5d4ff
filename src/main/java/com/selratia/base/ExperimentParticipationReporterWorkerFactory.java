/*
 * Creates an ExperimentParticipationReporterWorker on each call. It reads the tracker and reporter
 * from the application component and wraps the app's shared preferences in a report store that
 * passes through the singleton module. It then builds an ExperimentParticipationApi client from
 * the session tracker, the request interceptor, the singleton Gson and a UUID provider.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.experiments.ExperimentParticipationApi;
import com.selratia.base.experiments.ExperimentParticipationReporterWorker;
import experiments.ExperimentReportStore;
import experiments.SharedPreferencesExperimentReportStore;
import app.injection.SingletonProviders;
import app.session.TaskTracker;

public final class ExperimentParticipationReporterWorkerFactory implements experiments.ExperimentParticipationReporterWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public ExperimentParticipationReporterWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.componentProvider = switchingProvider;
    }

    @Override
    public final ExperimentParticipationReporterWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.componentProvider;
        ApplicationComponentImpl applicationComponentImpl = switchingProvider.component;
        // Both services are fetched before anything else is built, so a failure in either provider
        // stops creation before the store or the API client exists.
        TaskTracker taskTracker = applicationComponentImpl.recordingProvider.get();
        GatheringReporter gatheringReporter = switchingProvider.component.interactionsProvider.get();
        SharedPreferencesExperimentReportStore preferencesStore = new SharedPreferencesExperimentReportStore(
                switchingProvider.component.getPreferences());
        SingletonModule singletonModule = switchingProvider.component.singletonModule;
        // The preferences-backed store goes through the singleton module, and the returned
        // ExperimentReportStore must be non-null or checkNotNullFromProvides throws a
        // NullPointerException.
        ExperimentReportStore reportStatusStore = singletonModule.provideExperimentParticipationReportStatusStore(preferencesStore);
        dagger.internal.Preconditions.checkNotNullFromProvides(reportStatusStore);
        // The API client is new for each worker, and the singletonModule local is the same one
        // used for the store.
        return new ExperimentParticipationReporterWorker(context, workerParameters, 
                taskTracker, 
                gatheringReporter, 
                reportStatusStore, 
                        new ExperimentParticipationApi(applicationComponentImpl.createSessionTracker(), 
                                switchingProvider.component.createRequestInterceptor(), 
                                SingletonProviders.provideGson(singletonModule), 
                                switchingProvider.component.createUuidProvider()));
    }
}
