/*
 * Handles the "mark task done" and "mark task undone" buttons of task notifications.
 * createTaskDonePendingIntent builds a broadcast whose data is the task's content URI and whose
 * action selects done or undone. On receipt, onReceive checks the URI and builds a lambda that
 * records an analytics event and writes the new state to that URI. The lambda then goes to
 * AsyncReceiverHelper with a scheduler and the task tracker. The injected fields are filled by the
 * Hilt base class, and each is checked before use.
 */
package com.selratia.base.notifications.actions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.ErrorReport;
import app.clock.DefaultClock;
import app.reactive.DataSourceProvider;
import app.session.TaskTracker;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.AsyncReceiverHelper;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.HasId;

import org.joda.time.Instant;

import java.util.Map;

public final class NotificationActionReceiver extends Hilt_NotificationActionReceiver {

    /**
     * One request code is shared by every task; distinct pending intents come from the differing
     * data URI and action instead.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    public static final PendingIntent createTaskDonePendingIntent(Context context, long localTaskId, boolean taskDone) {
        Intrinsics.checkNotNullParameter(context, "context");

        String action;

        if (taskDone) {
            action = "com.selratia.base.ACTION_NOTIFICATION_TASK_AS_DONE";
        } else {
            action = "com.selratia.base.ACTION_NOTIFICATION_TASK_AS_UNDONE";
        }

        // Because Intent equality includes data and action, each task id and done/undone pair maps
        // to its own PendingIntent; FLAG_UPDATE_CURRENT refreshes extras of an existing one, and
        // FLAG_IMMUTABLE keeps senders from altering it.
        PendingIntent broadcast = PendingIntent.getBroadcast(context,
                DEFAULT_REQUEST_CODE,
                new Intent(action, ProviderContract.TaskContract.forId(localTaskId),
                        context, NotificationActionReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        return broadcast;
    }

    public GatheringReporter interactions;

    public DefaultClock timeProvider;

    public HasId currentUserIdProvider;

    public DataSourceProvider rxSchedulers;

    public TaskTracker backgroundTaskManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        final Uri data = intent.getData();

        // Without a task URI there is nothing to update, so the intent is reported as an
        // invalid-intent error with its toString and dropped.
        if (data == null) {
            GatheringReporter gatheringreporter = interactions;
            if (gatheringreporter != null) {
                Map map = MapsKt.mapOf(new Pair<>("intent", intent.toString()));
                gatheringreporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.INVALID_INTENT_IN_BROADCAST_RECEIVER, map, null));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("interactions");
                throw null;
            }
        }

        // Captures intent, data and context, so the work can run later through AsyncReceiverHelper
        // rather than inside this call.
        final class UpdateTaskStateAction extends Lambda implements Function0 {
            UpdateTaskStateAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GatheringReporter interactions = NotificationActionReceiver.this.interactions;

                if (interactions != null) {
                    // The same analytics event is recorded before the action is dispatched,
                    // whichever of the two actions arrived.
                    interactions.buildUiReport(AnalyticsEvent.NotificationActionType.MARK_TASK_AS_DONE_SYSTEM_NOTIFICATIONS);

                    String action = intent.getAction();
                    if (action != null) {
                        final Uri uri2 = data;
                        final Context context2 = context;
                        // Each case confirms the action with equals, so a matching hash alone
                        // never triggers an update; a null or unknown action writes nothing but
                        // still returns Unit.
                        switch (action.hashCode()) {
                            case -1205185583:
                                if (action.equals("com.selratia.base.ACTION_NOTIFICATION_TASK_AS_DONE")) {
                                    markTaskStateAsDone(uri2, context2);
                                    break;
                                }
                                break;
                            case 1943310890:
                                if (action.equals("com.selratia.base.ACTION_NOTIFICATION_TASK_AS_UNDONE")) {
                                    markTaskStateAsUndone(uri2, context2);
                                    break;
                                }
                                break;
                        }
                    }

                    return Unit.INSTANCE;
                }

                Intrinsics.throwUninitializedPropertyAccessException("interactions");
                throw null;
            }

            private void markTaskStateAsUndone(Uri uri, Context context) {
                ContentUpdate update = new ContentUpdate(uri);
                // Clearing a task sets done to false and nulls both done_at and done_by, so no
                // completion time or user remains on the row.
                ContentValues values = update.values;
                CursorReader.markModified(update);
                ContentValuesHelper.put(values, Boolean.FALSE, "done");
                values.putNull("done_at");
                values.putNull("done_by");
                update.execute(context);
            }

            /**
             * Completing a task stores done = true, the current time in milliseconds as done_at
             * and the current user's id as done_by; a missing timeProvider or
             * currentUserIdProvider throws before update.execute, so nothing is written.
             */
            private void markTaskStateAsDone(Uri uri, Context context) {
                ContentUpdate update = new ContentUpdate(uri);
                ContentValues values = update.values;
                ContentValuesHelper.put(values, Boolean.TRUE, "done");
                CursorReader.markModified(update);

                if (timeProvider != null) {
                    ContentValuesHelper.put(values, new Instant().getMillis(), "done_at");
                    HasId userIdProvider = currentUserIdProvider;
                    if (userIdProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentUserIdProvider");
                        throw null;
                    }
                    ContentValuesHelper.put(values, userIdProvider.getId(), "done_by");
                    update.execute(context);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("timeProvider");
                    throw null;
                }
            }
        }

        // The secondary scheduler from rxSchedulers and the background task tracker are both
        // required; either missing throws the uninitialized-property error before any work is
        // handed off.
        DataSourceProvider rxschedulers = rxSchedulers;
        if (rxschedulers != null) {
            io.reactivex.Scheduler scheduler = rxschedulers.getSecondary();
            TaskTracker backgrounddispatcher = backgroundTaskManager;
            if (backgrounddispatcher != null) {
                AsyncReceiverHelper.subscribe(this, scheduler, backgrounddispatcher,
                        new UpdateTaskStateAction());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundTaskManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rxSchedulers");
            throw null;
        }
    }
}
