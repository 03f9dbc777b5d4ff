/*
 * Runs one account sync for the sync framework. It first acquires a shared shutdown handler and
 * throttles system-started syncs, then injects its collaborators through a Dagger subcomponent
 * built from the sync bundle. It then runs the syncer and every SyncTask, retrying once. Failures
 * become SyncResult flags and counters, and an HTTP 401 or a failed account check removes the
 * account. A finally block then forces data gathering, may schedule a job and updates
 * notifications. The static last-attempt time and shutdown handler are shared by all runners, and
 * syncLock keeps injection and onPrepare's cancellation from interleaving.
 */
package com.selratia.base.sync;

import static com.google.common.base.Preconditions.checkNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.NotificationManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.alarms.NotificationShowerTrigger;
import app.analytics.GatheringReporter;
import app.analytics.GatheringReports;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ErrorEvent;
import app.analytics.events.ErrorReport;
import app.analytics.events.SettingsChangeEvent;
import app.analytics.events.SyncInterruptedEvent;
import app.session.ShutdownTask;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.SyncInterruptedException;
import com.selratia.base.api.model.SyncRunner;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.ForegroundDetector;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Inject;

import notification.CompanyRelations;
import com.google.common.base.MoreObjects;
import analytics.Analytics;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class PjSyncRunner extends BaseSyncRunner {
    public static final ShutdownTask syncShutdownHandler = ShutdownTask.SYNC_SHUTDOWN_HANDLER;
    /**
     * Static, so the one-hour throttle spans every runner instance in the process; only
     * system-started syncs read or write it.
     */
    public static DateTime lastSyncAttempt;

    @Inject
    public CompanyRelations syncCoordinator;
    @Inject
    public SyncForcer dataGatherer;
    @Inject
    public NotificationRequestRelay localNotifier;
    @Inject
    public NotificationShowerTrigger syncStateNotifier;
    @Inject
    public ImmutableSet<SyncTask> syncTasks;
    @Inject
    public Analytics crashReporter;
    @Inject
    public SystemSync syncConfig;
    @Inject
    public AccountUserChecker accountValidator;
    @Inject
    public ForegroundDetector loginState;
    @Inject
    public SyncCancellationToken syncStarter;
    @Inject
    public SyncRunner syncer;
    @Inject
    public GatheringReporter eventLogger;
    @Inject
    public ConnectivityMonitor networkStatus;

    /**
     * Held both while injecting in performSync and while onPrepare sets the cancellation flag on
     * the injected token.
     */
    public final Object syncLock = new Object();
    public final Context context;
    public final SharedPreferences preferences;

    @Override
    public void onPrepare() {
        synchronized(syncLock) {
            syncStarter.cancelled.set(true);
        }
    }

    @Override
    public void performSync(final Account account, final Bundle bundle, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        GatheringReports.describeError(AnalyticsEvent.SyncEvent.SYNC_RUNNER_STARTED);
        // When the handler cannot be acquired, the sync is reported as interrupted by logout and
        // marked as a database error. Returning here, before the try, means release is only called
        // after a successful acquire.
        boolean acquired = syncShutdownHandler.tryAcquire();
        if (!acquired) {
            GatheringReports.describeError(new SyncInterruptedEvent(SyncInterruptedException.Reason.LOGOUT));
            syncResult.databaseError = true;
            return;
        }
        try {
            // A missing start type counts as a system sync, the same default SyncRunnerModule
            // applies.
            final String starterCauseType =
                    MoreObjects.firstNonNull(bundle.getString("sync_start_type"), SyncStartTypes.SYSTEM.getType());
            // System-triggered syncs that follow the previous one too closely are dropped
            if (starterCauseType.equals(SyncStartTypes.SYSTEM.getType())) {
                final DateTime now = new DateTime();
                boolean validTime = false;
                if (lastSyncAttempt != null) {
                    final Duration delta = new Duration(lastSyncAttempt, now);
                    if (delta.isLongerThan(Duration.standardHours(1L))) {
                        validTime = true;
                    }
                } else {
                    validTime = true;
                }
                // The attempt time is updated even when the sync is rejected, so a burst keeps
                // moving the window: a sync at minute 0 runs, one at 30 is dropped, one at 75 is
                // also dropped since only 45 minutes passed since 30, and one at 140 runs.
                lastSyncAttempt = now;
                if (!validTime) {
                    final SyncInterruptedException.Reason rejectedSystemSyncCause =
                            SyncInterruptedException.Reason.SYSTEM_SYNC_THROTTLED;
                    GatheringReports.describeError(new SyncInterruptedEvent(rejectedSystemSyncCause));
                    // This return comes before the inner try, so no data gathering or notification
                    // work happens and syncResult is left untouched; the outer finally still
                    // releases the handler.
                    return;
                }
            }

            final SyncRunnerModule module = new SyncRunnerModule(bundle, contentProviderClient);
            // True once an earlier sync completed; read before the loop so the preference is
            // written at most once per run.
            final boolean firstSyncSinceInstall = preferences.getBoolean("first_sync_completed", false);

            try {
                synchronized (syncLock) {
                    // Fills the @Inject fields for this run; they are not usable before this line.
                    BaseApplication.instance.appComponent.syncRunnerFactory(module).injectRunner(this);
                }
                if (!networkStatus.isConnected()) {
                    eventLogger.buildSystemReport(new SyncInterruptedEvent(SyncInterruptedException.Reason.NO_CONNECTIVITY));
                    // This return still runs the inner finally below but skips the retrigger and
                    // finished events after it.
                    syncCoordinator.scheduleJob();
                    return;
                }

                // At most two attempts, with retryCount 1 and then 0. Success breaks out, and
                // errors count as I/O exceptions only on the last attempt.
                for (int retryCount = 1; retryCount >= 0; retryCount--) {
                    try {
                        if (accountValidator.syncUsers(account)) {
                            // The account is removed before the interruption is thrown; the
                            // exception leaves the retry loop and is handled by the outer
                            // SyncInterruptedException catch.
                            removeAccount2(account);
                            throw new SyncInterruptedException(SyncInterruptedException.Reason.USER_AND_ACCOUNT_VALIDATION_FAILED);
                        }
                        syncer.runSync();
                        if (!firstSyncSinceInstall) {
                            preferences.edit()
                                    .putBoolean("first_sync_completed", true)
                                    .apply();
                        }

                        for (final SyncTask syncTask : syncTasks) {
                            syncTask.execute();
                        }
                        break;
                    } catch (ApiResponseException e) {
                        if (e.statusCode == 401) {
                            SessionPreferences.Provider.get();
                            crashReporter.logNamedEvent(new UnauthorizedLogoutException(e, SessionPreferences.currentTimestamp()));
                            removeAccount2(account);
                            // A 401 is not retried: the account is removed and the run ends as an
                            // interrupted sync with a database error.
                            throw new SyncInterruptedException(SyncInterruptedException.Reason.AUTHORIZATION_FAILURE);
                        } else {
                            Log.e("SyncRunner", "Sync error, retry", e);
                            eventLogger.reportHttpError(e);
                        }

                        if (retryCount == 0) {
                            syncResult.stats.numIoExceptions++;
                        }
                    } catch (IOException e) {
                        if (retryCount == 0) {
                            syncResult.stats.numIoExceptions++;
                        }
                        eventLogger.reportHttpError(e);
                    }
                }
                // Reached after success or after both attempts failed with HTTP or I/O errors, so
                // the time is written in both cases.
                preferences.edit()
                        .putLong("last_sync_time", System.currentTimeMillis())
                        .apply();
            } catch (SyncInterruptedException e) {
                Log.e("SyncRunner", "", e);
                final SyncInterruptedException.Reason reason = e.reason;
                GatheringReports.describeError(new SyncInterruptedEvent(reason));
                syncResult.databaseError = true;
            } catch (NullAuthTokenException e) {
                Log.e("SyncRunner", "", e);
                syncResult.stats.numAuthExceptions++;
            } catch (Throwable t) {
                Log.e("SyncRunner", "sync error", t);
                GatheringReports.describeError(new SyncInterruptedEvent(SyncInterruptedException.Reason.SYNC_ERROR));
                eventLogger.buildErrorReport(new ErrorEvent("sync_error", 0, t));
                syncResult.databaseError = true;
            }
            finally {
                // Records whether a sync was already pending before forceSync, so that a sync
                // queued by forceSync itself can be reported.
                final boolean isPendingSyncFullFlag = ContentResolver.isSyncPending(account, syncConfig.authority);
                dataGatherer.forceSync();
                if (ContentResolver.isSyncPending(account, syncConfig.authority) && !isPendingSyncFullFlag) {
                    GatheringReports.report(new ErrorReport(ErrorReport.EventType.FORCING_DATA_GATHERING_FORCES_SYNC, null, null));
                }
                // A job is scheduled only when I/O errors coincide with lost connectivity.
                if (syncResult.stats.numIoExceptions > 0 && !networkStatus.isConnected()) {
                    syncCoordinator.scheduleJob();
                }
                if (!syncResult.fullSyncRequested) {
                    final NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The notification with this id is cleared unless a full sync was requested.
                    notificationManager.cancel(45762);
                }
                // Notifications are requested only when no path above set databaseError.
                if (!syncResult.databaseError) {
                    localNotifier.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
                    syncStateNotifier.requestShow();
                }
            }
            // Logged only when the try block completes or an error is caught; the early returns
            // skip these events.
            if (ContentResolver.isSyncPending(account, syncConfig.authority))  {
                GatheringReports.describeError(AnalyticsEvent.SyncEvent.SYNC_RETRIGGERED);
            }
            GatheringReports.describeError(AnalyticsEvent.SyncEvent.SYNC_FINISHED);
        } finally {
            syncShutdownHandler.release();
        }
    }

    public void removeAccount2(Account account) {
        try {
            // AccountManagerFuture.getResult blocks until removal finishes, so this call must not
            // run on the main thread.
            final Boolean result = AccountManager.get(context).removeAccount(
                    account,
                    null,
                    null
            ).getResult();
            // The welcome screen starts only when removal succeeded and the detector's test
            // passes; removal failures are swallowed below.
            if (result && loginState.test()) {
                Welcome.start(context);
            }
        } catch (OperationCanceledException | AuthenticatorException | IOException ignored) {
            // IGNORED
        }
    }

    public PjSyncRunner(Context context, SyncStatusHandler statusHandler) {
        super(statusHandler);
        this.context = context;
        // The app's default shared preferences, which hold the first-sync flag and the last sync
        // time.
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static final class SyncInteractionId {
        public final String interactionId;

        public SyncInteractionId(String interactionId) {
            // A null id throws NullPointerException here; the id is the value describeError
            // returns in SyncRunnerModule.
            this.interactionId = checkNotNull(interactionId);
        }
    }

    /**
     * Dagger module built once per sync from the framework's bundle and provider client; the
     * runner subcomponent gets its three values from it.
     */
    public class SyncRunnerModule {
        private final SyncCreationRequest mSyncCreationRequest;
        private final ContentProviderClient mContentProviderClient;
        private final SyncInteractionId mSyncInteractionId;

        public SyncRunnerModule(Bundle bundle, ContentProviderClient contentProviderClient) {
            final String syncStartType = MoreObjects.firstNonNull(
                    bundle.getString("sync_start_type"), SyncStartTypes.SYSTEM.getType());
            final String syncStartMetadata = bundle.getString("sync_start_metadata");
            // Absent metadata becomes JsonNull, so getTriggerUuid always receives an element.
            final JsonElement metadataElement = syncStartMetadata == null ? JsonNull.INSTANCE
                    : JsonParser.parseString(syncStartMetadata);
            this.mSyncCreationRequest = new SyncCreationRequest(syncStartType,
                    SyncTriggerStartType.getTriggerUuid(metadataElement));
            this.mContentProviderClient = contentProviderClient;
            // Logging the settings-change event returns the id that becomes this sync's
            // interaction id.
            final String sessionId = GatheringReports.describeError(new SettingsChangeEvent(syncStartType, metadataElement));
            this.mSyncInteractionId = new SyncInteractionId(sessionId);
        }

        @Provides
        public ContentProviderClient provideContentProviderClient() {
            return mContentProviderClient;
        }

        @Provides
        public SyncCreationRequest provideSyncStartType() {
            return mSyncCreationRequest;
        }

        @Provides
        public SyncInteractionId provideSyncInteractionId() {
            return mSyncInteractionId;
        }
    }

}
