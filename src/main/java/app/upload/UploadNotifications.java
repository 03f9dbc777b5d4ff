/*
 * Implements UploadNotifier with silent notifications posted or cancelled through a
 * NotificationSink under fixed ids: 1340 progress, 1341 finishing, 1342 completed, 1343 failed.
 * Each show method builds its notification from the info object and posts it under its id with a
 * null tag; each cancel removes that id. Progress and failed notifications open the attachment's
 * parent resource when it has a local id. The failed one also carries a retry action that
 * broadcasts to UploaderLauncherBroadcastReceiver.
 */
package app.upload;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.format.Formatter;

import app.error.AppUtils;
import app.notifications6.SoundMode;
import app.notify.NotificationSink;
import com.selratia.base.R;
import com.selratia.base.files.uploader.UploaderLauncherBroadcastReceiver;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadNotifications implements UploadNotifier {
    /**
     * Receives every notify and cancel call, always with a null tag, so the id alone picks the
     * notification.
     */
    public final NotificationSink notificationManager;
    public final Context context;

    public UploadNotifications(Context context, NotificationSink notificationSink) {
        this.notificationManager = notificationSink;
        this.context = context;
    }

    @Override
    public final void cancelCompletedNotification() {
        // Same id 1342 that showCompletedNotification posts under.
        this.notificationManager.cancel(1342, null);
    }

    @Override
    public final void cancelFailedNotification() {
        // Same id 1343 that showFailedNotification posts under.
        this.notificationManager.cancel(1343, null);
    }

    @Override
    public final void showFailedNotification(UploadNotifier.FailedUploadNotificationInfo failedUploadNotificationInfo) {
        Intrinsics.checkNotNullParameter(failedUploadNotificationInfo, "info");
        ChannelNotificationBuilder createNotifier = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        createNotifier.setTicker(this.context.getString(R.string.notification_ticker_file_upload_failed));
        // Failed notifications use the current time, while progress ones use the info's timestamp.
        createNotifier.setWhen(System.currentTimeMillis());
        createNotifier.setContentTitle(this.context.getString(R.string.notification_content_title_upload_failed));
        createNotifier.setContentText(this.context.getString(R.string.notification_content_text_upload_file_failed, failedUploadNotificationInfo.filename));
        PendingIntent attachmentIntent = attachmentIntent(failedUploadNotificationInfo.attachment);
        // No tap action is set when the attachment has no parent local id.
        if (attachmentIntent != null) {
            createNotifier.builder.setContentIntent(attachmentIntent);
        }
        String retryLabel = this.context.getString(R.string.notification_action_retry_upload);
        Context context = this.context;
        int defaultFlags = UploaderLauncherBroadcastReceiver.DEFAULT_FLAGS;
        // Request code 0 with an explicit, extra-free intent means every retry action resolves to
        // one PendingIntent. FLAG_IMMUTABLE keeps its intent from being filled in by others.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, UploaderLauncherBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        createNotifier.addAction(R.drawable.ic_material_replay_inverse, retryLabel, broadcast);
        // Posted under 1343, the id cancelFailedNotification removes.
        this.notificationManager.notify(null, 1343, createNotifier.build());
    }

    @Override
    public final void cancelFinishingNotification() {
        this.notificationManager.cancel(1341, null);
    }

    @Override
    public final void showFinishingNotification() {
        ChannelNotificationBuilder createNotifier = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        createNotifier.setContentTitle(this.context.getString(R.string.notification_content_title_finishing_upload));
        createNotifier.createSummary(0, 0, true);
        createNotifier.setOngoing();
        // Posted under 1341, the id cancelFinishingNotification removes.
        this.notificationManager.notify(null, 1341, createNotifier.build());
    }

    @Override
    public final void cancelProgressNotification() {
        this.notificationManager.cancel(1340, null);
    }

    @Override
    public final void showProgressNotification(UploadNotifier.OngoingUploadNotificationInfo ongoingUploadNotificationInfo) {
        Intrinsics.checkNotNullParameter(ongoingUploadNotificationInfo, "info");
        long totalBytes = ongoingUploadNotificationInfo.fileSize;
        int percent = ongoingUploadNotificationInfo.percentComplete;
        // Bytes sent are estimated from the percent. For example, 40 percent of 2,500,000 bytes
        // gives 1,000,000, shown as name (sent/total). Dividing by 100.0 keeps the fraction from
        // being truncated to 0.
        String format = String.format("%s (%s/%s)", Arrays.copyOf(new Object[]{ongoingUploadNotificationInfo.filename, Formatter.formatShortFileSize(this.context, (long) ((percent / 100.0d) * totalBytes)), Formatter.formatShortFileSize(this.context, totalBytes)}, 3));
        ChannelNotificationBuilder createNotifier = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        // The progress bar is read against a maximum of 100, matching the percent.
        createNotifier.createSummary(100, percent, false);
        createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        createNotifier.setOngoing();
        createNotifier.setTicker(this.context.getString(R.string.notification_ticker_file_upload));
        createNotifier.setWhen(ongoingUploadNotificationInfo.timestamp);
        // The title shows the position of the current file, e.g. 2 completed of 5 total reads as 3
        // of 5.
        createNotifier.setContentTitle(this.context.getString(R.string.notification_content_title_upload_progress, Integer.valueOf(ongoingUploadNotificationInfo.completedUploadCount + 1), Integer.valueOf(ongoingUploadNotificationInfo.totalUploadCount)));
        createNotifier.setContentText(format);
        PendingIntent attachmentIntent = attachmentIntent(ongoingUploadNotificationInfo.attachment);
        if (attachmentIntent != null) {
            createNotifier.builder.setContentIntent(attachmentIntent);
        }
        // Posted under 1340, the id cancelProgressNotification removes.
        this.notificationManager.notify(null, 1340, createNotifier.build());
    }

    @Override
    public final void showCompletedNotification(UploadNotifier.CompletedUploadNotificationInfo completedUploadNotificationInfo) {
        Intrinsics.checkNotNullParameter(completedUploadNotificationInfo, "info");
        // Opens the resource the files went to, with the attachment local ids to highlight copied
        // into an ArrayList, which putExtra takes as Serializable. It uses the same action and
        // subtype extra as attachmentIntent.
        PendingIntent activity = PendingIntent.getActivity(this.context, 0, new Intent("android.intent.action.VIEW").setData(completedUploadNotificationInfo.resourceType.contentUri(completedUploadNotificationInfo.resourceLocalId)).putExtra("extra_items_to_highlight", new ArrayList(completedUploadNotificationInfo.attachmentLocalIds)).putExtra("extra_subtype", "vnd.android.cursor.dir/vnd.pipejump.document"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ChannelNotificationBuilder createNotifier = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        createNotifier.setTicker(this.context.getString(R.string.notification_content_title_upload_finished));
        createNotifier.setContentTitle(this.context.getString(R.string.notification_content_title_upload_finished));
        Resources resources = this.context.getResources();
        int uploadedCount = completedUploadNotificationInfo.completedCount;
        // The plural form is chosen by completedCount, which is also the number shown.
        createNotifier.setContentText(resources.getQuantityString(R.plurals.uploaded_documents, uploadedCount, Integer.valueOf(uploadedCount)));
        createNotifier.builder.setContentIntent(activity);
        createNotifier.setAutoCancel();
        // Posted under 1342, the id cancelCompletedNotification removes.
        this.notificationManager.notify(null, 1342, createNotifier.build());
    }

    // Opens the attachment's parent resource, or null when it has no local id.
    public final PendingIntent attachmentIntent(UploadNotifier.AttachmentInfo attachmentInfo) {
        PendingIntent activity;
        Long parentLocalId = attachmentInfo.resourceLocalId;
        if (parentLocalId != null) {
            long longValue = parentLocalId.longValue();
            // Request code 0 with FLAG_UPDATE_CURRENT: a later notification for the same resource
            // Uri reuses this PendingIntent and replaces its highlight extra with its own single
            // attachment id.
            activity = PendingIntent.getActivity(this.context, 0, new Intent().setAction("android.intent.action.VIEW").setData(attachmentInfo.resourceType.contentUri(longValue)).putExtra("extra_items_to_highlight", (Serializable) CollectionsKt.listOf(Long.valueOf(attachmentInfo.localId))).putExtra("extra_subtype", "vnd.android.cursor.dir/vnd.pipejump.document"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            activity = null;
        }
        return activity;
    }
}
