/*
 * A Runnable whose constructor picks one of two jobs, kept in taskType: 0 applies a consent Bundle
 * through AppMeasurementEvents, and 1 applies a ConsentPayload to a ConsentHolder and then has the
 * controller run a follow-up task. payload and target swap meaning between the two constructors,
 * so run casts them by taskType.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentTask implements Runnable {
    public final int taskType;

    public final Object payload;

    public final Object target;

    public final long timestamp;

    public ConsentTask(ConsentHolder consentHolder, ConsentPayload consentPayload, long j) {
        taskType = 1;
        payload = consentHolder;
        target = consentPayload;
        timestamp = j;
    }

    public ConsentTask(AppMeasurementEvents appMeasurementEvents, Bundle bundle, long j) {
        taskType = 0;
        target = appMeasurementEvents;
        payload = bundle;
        timestamp = j;
    }

    @Override
    public final void run() {
        int i = taskType;
        // The Bundle is applied only when the Google app id is empty; otherwise it is dropped and
        // a warning is logged.
        if (i == 0) {
            AppMeasurementEvents appMeasurementEvents = (AppMeasurementEvents) target;
            if (TextUtils.isEmpty(appMeasurementEvents.measurement.appIdentity().getGoogleAppId())) {
                appMeasurementEvents.applyConsent((Bundle) payload, 0, timestamp);
            } else {
                AnalyticsLogger logger = appMeasurementEvents.measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                logger.internalWarning.log("Using developer consent only; google app id found");
            }
        } else {
            ConsentPayload consentPayload = (ConsentPayload) target;
            // Any taskType other than 0 lands here; only 0 and 1 are ever set by the constructors.
            long j = timestamp;
            ConsentHolder consentHolder = (ConsentHolder) payload;
            consentHolder.apply(consentPayload, false, j);
            // pending is cleared only after apply returns, so it is still set while the payload is
            // applied.
            consentHolder.pending = null;
            MeasurementController measurementController = consentHolder.measurement.controller();
            // Both controller checks run before the TaskRunnable with code 7 is handed to
            // runWithService.
            measurementController.ensureOnWorker();
            measurementController.ensureInitialized();
            measurementController.runWithService(new TaskRunnable(7, (Object) measurementController, (Object) null));
        }
    }
}
