/*
 * Routes a sync failure by type to one of three reporter calls: network and API errors,
 * interruptions together with their reason, and everything else as a generic error event.
 */
package app.api;

import com.selratia.base.api.model.SyncInterruptedException;
import com.selratia.base.util.ApiResponseException;

import java.io.IOException;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorEvent;
import app.analytics.events.SyncInterruptedEvent;
import app.sync.pipeline.ErrorHandler;

/**
 * Reports sync errors through the given reporter.
 */
public final class SyncErrorHandler implements ErrorHandler {
    public final GatheringReporter callback;

    public SyncErrorHandler(GatheringReporter callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable throwable) {
        // instanceof also matches subclasses, so any subtype of IOException goes to
        // reportHttpError.
        if (throwable instanceof IOException || throwable instanceof ApiResponseException) {
            callback.reportHttpError(throwable);
        } else if (throwable instanceof SyncInterruptedException) {
            callback.buildSystemReport(new SyncInterruptedEvent(((SyncInterruptedException) throwable).reason));
        } else {
            // Any other throwable, including runtime exceptions, ends up here as a sync_error
            // event that wraps the throwable.
            callback.buildErrorReport(new ErrorEvent("sync_error", 0, throwable));
        }
    }
}
