/*
 * Delivers the outcome of one network upload (status code, exception, body, headers and URI) to
 * the container of its request. For request type 0 it settles queued bundles. On success it
 * deletes each uploaded queue row inside one database transaction, updates the success and failure
 * timers, and then either uploads again or schedules the next attempt. On failure it records the
 * failure time and passes the taken row ids to restorePending. Any other request type hands the
 * whole result to handleNetworkResponse.
 */
package app.measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import java.util.Objects;
import util.ClockProvider;

public final class UploadResultTask implements Runnable {
    public final UploadRequest request;
    public final int statusCode;
    public final IOException exception;
    public final Map headers;
    public final byte[] responseBody;
    public final String uri;

    /**
     * Only the request is checked for null. The body may be null and is replaced with an empty
     * array for type 0.
     */
    public UploadResultTask(String uri, UploadRequest request, int statusCode, IOException exception, byte[] responseBody, Map headers) {
        Objects.requireNonNull(request);
        this.request = request;
        this.statusCode = statusCode;
        this.exception = exception;
        this.responseBody = responseBody;
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public final void run() {
        int statusCode = this.statusCode;
        IOException exception = this.exception;
        UploadRequest request = this.request;
        String uri = this.uri;
        byte[] responseBody = this.responseBody;
        Map headers = this.headers;
        // Type 0 is handled inline. Every other value falls to the default branch.
        switch (request.type) {
            case 0:
                {
                    AppContainer container = request.container;
                    container.getScheduler().verifyThread();
                    container.ensureInitialized();
                    try {
                        // An empty body keeps responseBody.length valid for the success log, where
                        // a missing body reports size 0.
                        if (responseBody == null) {
                            responseBody = new byte[0];
                        }
                        // The ids are taken from the container and cleared before the result is
                        // examined. A type-0 result with no pending batch throws here, and the
                        // finally block still resets the upload state.
                        ArrayList pendingIds = container.pendingIds;
                        Objects.requireNonNull(pendingIds);
                        container.pendingIds = null;
                        // Only 200 and 204 without an exception count as a successful upload.
                        success: {
                            // For example, 200 and 204 continue to the exception check, while 500
                            // breaks out of the labeled block to the failure path. A 204 that
                            // comes with an exception also reaches the failure path, because the
                            // block at 96 is skipped.
                            if (statusCode != 200) {
                                if (statusCode != 204) {
                                    break success;
                                }
                                statusCode = 204;
                            }
                            if (exception == null) {
                                try {
                                    TimestampSetting successTimer = container.services.successTimer;
                                    ((ClockProvider) container.getClock()).getClass();
                                    successTimer.markTime(System.currentTimeMillis());
                                    // A success resets the failure timer to 0.
                                    container.services.failureTimer.markTime(0L);
                                    container.scheduleNext();
                                    container.getLogger().info.logWithCode(statusCode, "Successful upload. Got network response. code, size", responseBody.length);
                                    LocalDatabase database = container.database;
                                    AppContainer.checkInitialized(database);
                                    // All deletions share one transaction. Commit is reached only
                                    // if the loop finishes, and endTransaction in the finally runs
                                    // on both paths, so a rethrown error leaves the deletions
                                    // uncommitted.
                                    database.beginTransaction();
                                    try {
                                        for (Long rowId : (ArrayList<Long>) pendingIds) {
                                            try {
                                                LocalDatabase store = container.database;
                                                AppContainer.checkInitialized(store);
                                                long longValue = rowId;
                                                store.verifyThread();
                                                store.verifyInitialized();
                                                SQLiteDatabase sqlite = store.getDatabase();
                                                String[] args = {String.valueOf(longValue)};
                                                try {
                                                    // Exactly one row must be removed. A row that is
                                                    // already gone (0 deleted) is treated as an error.
                                                    if (sqlite.delete("queue", "rowid=?", args) != 1) {
                                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                                    }
                                                } catch (SQLiteException e) {
                                                    Logger logger = store.appMeasurement.logger;
                                                    AppMeasurementImpl.checkInitialized(logger);
                                                    logger.error.log(e, "Failed to delete a bundle in a queue table");
                                                    throw e;
                                                }
                                            } catch (SQLiteException e) {
                                                // A failed delete is tolerated only for ids listed
                                                // in failedIds. Any other failure is rethrown to the
                                                // catch at 153, which abandons the transaction.
                                                ArrayList failedIds = container.failedIds;
                                                if (failedIds == null || !failedIds.contains(rowId)) {
                                                    throw e;
                                                }
                                            }
                                        }
                                        LocalDatabase store = container.database;
                                        AppContainer.checkInitialized(store);
                                        store.commitTransaction();
                                    } finally {
                                        LocalDatabase store = container.database;
                                        AppContainer.checkInitialized(store);
                                        store.endTransaction();
                                    }
                                    container.failedIds = null;
                                    ConfigHelper config = container.config;
                                    AppContainer.checkInitialized(config);
                                    // When config is enabled and canUpload holds, the next upload
                                    // starts at once. Otherwise nextAttempt is set to -1 and
                                    // scheduling decides when to try again.
                                    if (config.isEnabled() && container.canUpload()) {
                                        container.upload();
                                    } else {
                                        container.nextAttempt = -1L;
                                        container.scheduleNext();
                                    }
                                    // A completed success clears disabledSince. The database-error
                                    // path instead sets it to the current elapsedRealtime.
                                    container.disabledSince = 0L;
                                    break;
                                } catch (SQLiteException e) {
                                    container.getLogger().error.log(e, "Database error while trying to delete uploaded bundles");
                                    ((ClockProvider) container.getClock()).getClass();
                                    container.disabledSince = SystemClock.elapsedRealtime();
                                    container.getLogger().info.log(container.disabledSince, "Disable upload, time");
                                    break;
                                }
                            }
                        }
                        // Reached for any status other than 200 or 204, or for 200 or 204 with an
                        // exception.
                        container.getLogger().info.logWithCode(statusCode, "Network upload failed. Will retry later. code, error", exception);
                        TimestampSetting failureTimer = container.services.failureTimer;
                        ((ClockProvider) container.getClock()).getClass();
                        failureTimer.markTime(System.currentTimeMillis());
                        // For 503 and 429 the retry timer is also marked. A 429 sets both the
                        // failure and retry timers to now, while a 500 sets only the failure
                        // timer.
                        if (statusCode == 503 || statusCode == 429) {
                            TimestampSetting retryTimer = container.services.retryTimer;
                            ((ClockProvider) container.getClock()).getClass();
                            retryTimer.markTime(System.currentTimeMillis());
                        }
                        LocalDatabase database = container.database;
                        AppContainer.checkInitialized(database);
                        // The taken ids go back to the database through restorePending.
                        database.restorePending(pendingIds);
                        container.scheduleNext();
                    } finally {
                        // Runs on every exit from the try, including thrown exceptions, so the
                        // uploading flag is cleared and finishUpload is called on success, failure
                        // and database-error paths alike.
                        container.uploading = false;
                        container.finishUpload();
                    }
                    break;
                }
            default:
                // Non-zero types skip all queue and timer handling. Every field of the result is
                // passed along unchanged.
                request.container.handleNetworkResponse(uri, statusCode, exception, responseBody, headers);
                break;
        }
    }
}
