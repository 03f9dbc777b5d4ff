/*
 * Posts and cancels Android notifications for downloads and document shares through the injected
 * NotificationSink, using the Context for strings, icons, bitmaps and PendingIntents. For a
 * completed or failed batch it posts one notification per download and then a group summary. Every
 * tap goes through buildPendingIntent, which opens the download's target and carries the request
 * ids to clear, and every dismissal goes to a cleaner PendingIntent. Batch and progress
 * notifications use fixed ids: 1337 for failed items and their summary, 1338 for ongoing progress
 * and 1339 for completed items and their summary, with per-item tags. Share notifications take
 * their ids from FileIdRegistry, so the show and cancel calls resolve the same id.
 */
package com.selratia.base.files.downloader;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.Formatter;

import app.error.AppUtils;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.files.DocumentIntents;
import com.selratia.base.files.DocumentShareService;
import com.selratia.base.files.FileKey;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.FileIdRegistry;
import com.google.common.collect.Lists;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationCompat;
import app.notify.NotificationSink;
import app.notifications6.SoundMode;
import org.joda.time.Instant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class AndroidDownloadNotifier implements DownloadNotifier {
    /**
     * Source of string, plural and drawable resources, and the context every PendingIntent here is
     * created with.
     */
    public final Context context;
    /**
     * Receives every notify and cancel call; each notification is addressed by a tag, which may be
     * null, together with an integer id.
     */
    public final NotificationSink notificationPoster;

    public AndroidDownloadNotifier(Context context, NotificationSink notificationPoster) {
        this.context = context;
        this.notificationPoster = notificationPoster;
    }

    /**
     * Builds the activity PendingIntent a notification fires when tapped. The extra
     * clear_download_requests is true only when at least one identifier was given, so
     * showOngoing's empty list yields false and an empty id array. The notificationId becomes the
     * request code. PendingIntents match on intent and request code but not on extras, so distinct
     * codes stop FLAG_UPDATE_CURRENT from overwriting one notification's ids with another's.
     */
    public final PendingIntent buildPendingIntent(DownloadTarget relatedObject, long attachmentLocalId, Iterable<DownloadRequestIdentifier> downloadRequestIdentifiers, int notificationId) {
        ArrayList requestIdList = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloadRequestIdentifiers, 10));
        Iterator<DownloadRequestIdentifier> identifierIterator = downloadRequestIdentifiers.iterator();
        while (identifierIterator.hasNext()) {
            requestIdList.add(Long.valueOf(identifierIterator.next().requestLocalId));
        }
        long[] requestLocalIds = CollectionsKt.toLongArray(requestIdList);
        Intent intent;
        // An Attachable2 target opens its own content URI with the attachment highlighted. An
        // Email target opens the Downloads provider row for the email's localId. Any other
        // DownloadTarget throws NoWhenBranchMatchedException.
        if (relatedObject instanceof DownloadTarget.Attachable2) {
            DownloadTarget.Attachable2 attachable2 = (DownloadTarget.Attachable2) relatedObject;
            // For identifiers with requestLocalIds 7 and 9 the extras are true and [7, 9]; for no
            // identifiers they are false and [].
            intent = DocumentIntents.highlightIntent(attachable2.type.buildContentUri(attachable2.localId), Lists.newArrayList(Long.valueOf(attachmentLocalId))).putExtra("clear_download_requests", true ^ (requestLocalIds.length == 0)).putExtra("download_request_local_ids_to_clear", requestLocalIds);
        } else {
            if (!(relatedObject instanceof DownloadTarget.Email)) {
                throw new NoWhenBranchMatchedException();
            }
            intent = new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.Downloads.CONTENT_URI, ((DownloadTarget.Email) relatedObject).localId)).putExtra("clear_download_requests", true ^ (requestLocalIds.length == 0)).putExtra("download_request_local_ids_to_clear", requestLocalIds);
        }
        Intrinsics.checkNotNull(intent);
        PendingIntent activity = PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
        return activity;
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void cancelCompleted() {
        // Cancels only the untagged notification with id 1339, which is the summary showCompleted
        // posts; the per-download completed notifications carry tags and are not addressed here.
        this.notificationPoster.cancel(1339, null);
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void cancelDownloads(Set<Long> uploadLocalIds) {
        Intrinsics.checkNotNullParameter(uploadLocalIds, "uploadLocalIds");
        ArrayList tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(uploadLocalIds, 10));
        Iterator<Long> idIterator = uploadLocalIds.iterator();
        while (idIterator.hasNext()) {
            tags.add(String.valueOf(((Number) idIterator.next()).longValue()));
        }
        Iterator tagIterator = tags.iterator();
        while (tagIterator.hasNext()) {
            this.notificationPoster.cancel(1337, (String) tagIterator.next());
        }
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void cancelOngoing() {
        // Cancels the untagged notification with id 1337, which is the id and tag showFailed uses
        // for its failure summary.
        this.notificationPoster.cancel(1337, null);
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void cancelProgress() {
        // Removes the progress notification that showOngoing posts under id 1338 with no tag.
        this.notificationPoster.cancel(1338, null);
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void cancelReadyToShare(List<ShareDocumentRequest> requests) {
        Iterator<ShareDocumentRequest> requestIterator = requests.iterator();
        while (requestIterator.hasNext()) {
            // Resolves the id through FileIdRegistry with the same FileKey that showReadyToShare
            // used, so each request removes the notification posted for it.
            this.notificationPoster.cancel(FileIdRegistry.instance.idFor(new FileKey(requestIterator.next().requestLocalId)), null);
        }
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void showCompleted(List<DownloadRepository.DownloadInfo> downloads) {
        // An empty list posts nothing, and returning here also guarantees that the latest-download
        // search below finds an element.
        if (downloads.isEmpty()) {
            return;
        }
        // Each download takes the next number as its request code, starting at 4635, and the
        // summary takes one more. With two downloads the items use 4635 and 4636 and the summary
        // uses 4637.
        int notificationId = 4634;
        for (DownloadRepository.DownloadInfo downloadInfo : downloads) {
            notificationId++;
            ChannelNotificationBuilder notificationBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
            String title = this.context.getString(R.string.base_finished_download);
            NotificationCompat.Builder compatBuilder = notificationBuilder.builder;
            compatBuilder.setContentTitle(title);
            compatBuilder.setContentText(this.context.getString(R.string.download_finished));
            compatBuilder.setSubText(downloadInfo.filename);
            compatBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
            Instant itemFinishedAt = downloadInfo.finishedAt;
            // Every completed download must have finishedAt set; a null throws here before
            // anything is posted for that item.
            Intrinsics.checkNotNull(itemFinishedAt);
            notificationBuilder.setWhen(itemFinishedAt.getMillis());
            DownloadRequestIdentifier downloadRequestIdentifier = downloadInfo.id;
            // A single-element set, so tapping or dismissing this notification clears only its own
            // request.
            Set identifiers = SetsKt.setOf(downloadRequestIdentifier);
            compatBuilder.setContentIntent(buildPendingIntent(downloadInfo.relatedObject, downloadInfo.attachmentLocalId, identifiers, notificationId));
            int cleanerFlags = DownloadRequestsCleanerReceiver.DEFAULT_FLAGS;
            // Dismissing the item hands this download's identifier to the cleaner receiver, using
            // the same request code as the tap intent.
            PendingIntent deleteIntent = DownloadRequestsCleanerReceiver.CleanerIntents.createPendingIntent(this.context, SetsKt.setOf(downloadRequestIdentifier), notificationId);
            notificationBuilder.setDeleteIntent(deleteIntent);
            // The items and the summary share this group key.
            compatBuilder.setGroup("com.selratia.base.completed_downloads");
            // The items all share id 1339 and are told apart by the upload local id used as the
            // tag; the summary below uses the same id with a null tag.
            this.notificationPoster.notify(String.valueOf(downloadInfo.uploadLocalId), 1339, notificationBuilder.build());
        }
        int summaryId = notificationId + 1;
        DownloadRepository.DownloadInfo next = null;
        // Finds the download with the latest finishedAt. The comparison is strict, so on a tie the
        // earlier element in the list wins: with finish times 10:00, 10:05 and 10:05 the second
        // item is chosen.
        Iterator<DownloadRepository.DownloadInfo> latestIterator = downloads.iterator();
        if (latestIterator.hasNext()) {
            Object latest = latestIterator.next();
            if (latestIterator.hasNext()) {
                Comparable latestFinishedAt = ((DownloadRepository.DownloadInfo) latest).finishedAt;
                Intrinsics.checkNotNull(latestFinishedAt);
                do {
                    Object candidate = latestIterator.next();
                    Comparable candidateFinishedAt = ((DownloadRepository.DownloadInfo) candidate).finishedAt;
                    Intrinsics.checkNotNull(candidateFinishedAt);
                    if (latestFinishedAt.compareTo(candidateFinishedAt) < 0) {
                        latest = candidate;
                        latestFinishedAt = candidateFinishedAt;
                    }
                } while (latestIterator.hasNext());
            }
            next = (DownloadRepository.DownloadInfo) latest;
        }
        Intrinsics.checkNotNull(next);
        DownloadRepository.DownloadInfo latestDownload = next;
        // Plural text for the number of downloads; the count picks the plural form and is also the
        // format argument.
        String quantityString = this.context.getResources().getQuantityString(R.plurals.downloading_documents, downloads.size(), Integer.valueOf(downloads.size()));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        ChannelNotificationBuilder summaryBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        String summaryText = this.context.getString(R.string.download_finished);
        NotificationCompat.Builder summaryCompatBuilder = summaryBuilder.builder;
        summaryCompatBuilder.setContentText(summaryText);
        summaryCompatBuilder.setSubText(quantityString);
        // File names are listed with the latest finish first.
        List sortedDownloads = CollectionsKt.sortedWith(downloads, new FinishedDownloadComparator<>());
        ArrayList fileNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedDownloads, 10));
        Iterator sortedIterator = sortedDownloads.iterator();
        while (sortedIterator.hasNext()) {
            fileNames.add(((DownloadRepository.DownloadInfo) sortedIterator.next()).filename);
        }
        summaryBuilder.setInboxLines(quantityString, fileNames);
        summaryBuilder.setAutoCancel();
        summaryBuilder.setSubText(this.context.getString(R.string.base_finished_download));
        summaryBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        Instant latestFinishedTime = latestDownload.finishedAt;
        Intrinsics.checkNotNull(latestFinishedTime);
        // The summary shows the latest finish time, not the time of posting.
        summaryBuilder.setWhen(latestFinishedTime.getMillis());
        ArrayList openedIdentifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloads, 10));
        Iterator openedIterator = downloads.iterator();
        while (openedIterator.hasNext()) {
            openedIdentifiers.add(((DownloadRepository.DownloadInfo) openedIterator.next()).id);
        }
        // Tapping the summary opens the latest download's target but carries every download's
        // request id to clear.
        summaryCompatBuilder.setContentIntent(buildPendingIntent(latestDownload.relatedObject, latestDownload.attachmentLocalId, openedIdentifiers, summaryId));
        int summaryCleanerFlags = DownloadRequestsCleanerReceiver.DEFAULT_FLAGS;
        ArrayList clearedIdentifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloads, 10));
        Iterator clearedIterator = downloads.iterator();
        while (clearedIterator.hasNext()) {
            clearedIdentifiers.add(((DownloadRepository.DownloadInfo) clearedIterator.next()).id);
        }
        // Dismissing the summary clears every request in the batch; toSet drops any duplicate
        // identifiers.
        PendingIntent summaryDeleteIntent = DownloadRequestsCleanerReceiver.CleanerIntents.createPendingIntent(this.context, CollectionsKt.toSet(clearedIdentifiers), summaryId);
        summaryBuilder.setDeleteIntent(summaryDeleteIntent);
        summaryCompatBuilder.setGroup("com.selratia.base.completed_downloads");
        summaryCompatBuilder.setGroupSummary(true);
        // Posted after the items, with a null tag, under the same id 1339 as the grouped items.
        this.notificationPoster.notify(null, 1339, summaryBuilder.build());
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void showFailed(List<DownloadRepository.DownloadInfo> downloads) {
        Intrinsics.checkNotNullParameter(downloads, "downloads");
        // Mirrors showCompleted, but with failure strings, request codes starting at 5635, id 1337
        // and its own group key. The timestamps still come from finishedAt, so failed entries need
        // one as well.
        if (downloads.isEmpty()) {
            return;
        }
        // Three failures use request codes 5635, 5636 and 5637, and the summary uses 5638.
        int notificationId = 5634;
        for (DownloadRepository.DownloadInfo downloadInfo : downloads) {
            notificationId++;
            ChannelNotificationBuilder notificationBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
            String title = this.context.getString(R.string.base_failed_downloading_files);
            NotificationCompat.Builder compatBuilder = notificationBuilder.builder;
            compatBuilder.setContentTitle(title);
            compatBuilder.setContentText(this.context.getString(R.string.download_failed));
            compatBuilder.setSubText(downloadInfo.filename);
            compatBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
            Instant itemFinishedAt = downloadInfo.finishedAt;
            Intrinsics.checkNotNull(itemFinishedAt);
            notificationBuilder.setWhen(itemFinishedAt.getMillis());
            DownloadRequestIdentifier downloadRequestIdentifier = downloadInfo.id;
            Set identifiers = SetsKt.setOf(downloadRequestIdentifier);
            compatBuilder.setContentIntent(buildPendingIntent(downloadInfo.relatedObject, downloadInfo.attachmentLocalId, identifiers, notificationId));
            int cleanerFlags = DownloadRequestsCleanerReceiver.DEFAULT_FLAGS;
            notificationBuilder.setDeleteIntent(DownloadRequestsCleanerReceiver.CleanerIntents.createPendingIntent(this.context, SetsKt.setOf(downloadRequestIdentifier), notificationId));
            compatBuilder.setGroup("com.selratia.base.failed_downloads");
            // Tagged by upload local id, which are the same tags cancelDownloads removes.
            this.notificationPoster.notify(String.valueOf(downloadInfo.uploadLocalId), 1337, notificationBuilder.build());
        }
        int summaryId = notificationId + 1;
        DownloadRepository.DownloadInfo next = null;
        Iterator<DownloadRepository.DownloadInfo> latestIterator = downloads.iterator();
        if (latestIterator.hasNext()) {
            Object latest = latestIterator.next();
            if (latestIterator.hasNext()) {
                Comparable latestFinishedAt = ((DownloadRepository.DownloadInfo) latest).finishedAt;
                Intrinsics.checkNotNull(latestFinishedAt);
                do {
                    Object candidate = latestIterator.next();
                    Comparable candidateFinishedAt = ((DownloadRepository.DownloadInfo) candidate).finishedAt;
                    Intrinsics.checkNotNull(candidateFinishedAt);
                    if (latestFinishedAt.compareTo(candidateFinishedAt) < 0) {
                        latest = candidate;
                        latestFinishedAt = candidateFinishedAt;
                    }
                } while (latestIterator.hasNext());
            }
            next = (DownloadRepository.DownloadInfo) latest;
        }
        Intrinsics.checkNotNull(next);
        DownloadRepository.DownloadInfo latestDownload = next;
        // Plural failure text; the count selects the plural form and fills the placeholder.
        String quantityString = this.context.getResources().getQuantityString(R.plurals.downloading_files_failed, downloads.size(), Integer.valueOf(downloads.size()));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        ChannelNotificationBuilder summaryBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        String summaryTitle = this.context.getString(R.string.base_failed_downloading_files);
        NotificationCompat.Builder summaryCompatBuilder = summaryBuilder.builder;
        summaryCompatBuilder.setContentTitle(summaryTitle);
        summaryCompatBuilder.setContentText(this.context.getString(R.string.download_failed));
        summaryCompatBuilder.setSubText(quantityString);
        // Failed file names are listed with the latest finish first.
        List sortedDownloads = CollectionsKt.sortedWith(downloads, new FailedDownloadComparator<>());
        ArrayList fileNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedDownloads, 10));
        Iterator sortedIterator = sortedDownloads.iterator();
        while (sortedIterator.hasNext()) {
            fileNames.add(((DownloadRepository.DownloadInfo) sortedIterator.next()).filename);
        }
        summaryBuilder.setInboxLines(quantityString, fileNames);
        summaryBuilder.setAutoCancel();
        summaryBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        Instant latestFinishedTime = latestDownload.finishedAt;
        Intrinsics.checkNotNull(latestFinishedTime);
        summaryBuilder.setWhen(latestFinishedTime.getMillis());
        ArrayList openedIdentifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloads, 10));
        Iterator openedIterator = downloads.iterator();
        while (openedIterator.hasNext()) {
            openedIdentifiers.add(((DownloadRepository.DownloadInfo) openedIterator.next()).id);
        }
        summaryCompatBuilder.setContentIntent(buildPendingIntent(latestDownload.relatedObject, latestDownload.attachmentLocalId, openedIdentifiers, summaryId));
        int summaryCleanerFlags = DownloadRequestsCleanerReceiver.DEFAULT_FLAGS;
        ArrayList clearedIdentifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloads, 10));
        Iterator clearedIterator = downloads.iterator();
        while (clearedIterator.hasNext()) {
            clearedIdentifiers.add(((DownloadRepository.DownloadInfo) clearedIterator.next()).id);
        }
        PendingIntent summaryDeleteIntent = DownloadRequestsCleanerReceiver.CleanerIntents.createPendingIntent(this.context, CollectionsKt.toSet(clearedIdentifiers), summaryId);
        summaryBuilder.setDeleteIntent(summaryDeleteIntent);
        summaryCompatBuilder.setGroup("com.selratia.base.failed_downloads");
        summaryCompatBuilder.setGroupSummary(true);
        // Untagged summary under id 1337, which is the notification cancelOngoing removes.
        this.notificationPoster.notify(null, 1337, summaryBuilder.build());
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void showOngoing(DownloadNotifier.OngoingDownloadNotificationInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Posts under id 1338 with no tag, the notification that cancelProgress removes.
        ChannelNotificationBuilder notificationBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
        notificationBuilder.setOngoing();
        // Shows the position of the download in progress: with 2 of 5 done, the arguments are 3
        // and 5.
        notificationBuilder.setContentText(this.context.getString(R.string.notification_content_title_download, Integer.valueOf(info.completedDownloadCount + 1), Integer.valueOf(info.totalDownloadCount)));
        notificationBuilder.setSubText(this.context.getString(R.string.base_started_downloading_files));
        long fileSize = info.fileSize;
        int percentComplete = info.percentComplete;
        // The downloaded byte count is estimated from the percentage rather than counted. For
        // example, 40 percent of 2,000,000 bytes gives 800,000, and the double result is truncated
        // toward zero.
        String downloadedSize = Formatter.formatShortFileSize(this.context, (long) (percentComplete / 100.0 * fileSize));
        String totalSize = Formatter.formatShortFileSize(this.context, fileSize);
        StringBuilder builder = new StringBuilder();
        // The title reads as the filename followed by the downloaded and total sizes in
        // parentheses, separated by a slash.
        EngageValueFunction.appendAll(builder, info.filename, " (", downloadedSize, " / ");
        notificationBuilder.setContentTitle(builder.append(totalSize).append(')').toString());
        notificationBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        notificationBuilder.setWhen(info.timestamp);
        DownloadTarget downloadTarget = info.relatedObject;
        long attachmentLocalId = info.attachmentLocalId;
        // With no identifiers and request code 0, tapping opens the target without clearing any
        // download requests.
        List noIdentifiers = EmptyList.INSTANCE;
        notificationBuilder.builder.setContentIntent(buildPendingIntent(downloadTarget, attachmentLocalId, noIdentifiers, 0));
        notificationBuilder.createSummary(100, percentComplete, false);
        this.notificationPoster.notify(null, 1338, notificationBuilder.build());
    }

    @Override // com.selratia.base.files.downloader.DownloadNotifier
    public void showReadyToShare(List<ShareDocumentRequest> requests) {
        // Checks every request before posting any. A single request with no document ids throws
        // IllegalArgumentException, and then nothing is shown.
        if (!(requests instanceof Collection) || !requests.isEmpty()) {
            Iterator<ShareDocumentRequest> requestIterator = requests.iterator();
            while (requestIterator.hasNext()) {
                if (!(!requestIterator.next().documentLocalIds.isEmpty())) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }
        Iterator<ShareDocumentRequest> shareIterator = requests.iterator();
        while (shareIterator.hasNext()) {
            ShareDocumentRequest request = shareIterator.next();
            // The id comes from the request's local id through FileIdRegistry. It serves both as
            // the notification id and as the request code of the service PendingIntent.
            int notificationId = FileIdRegistry.instance.idFor(new FileKey(request.requestLocalId));
            ChannelNotificationBuilder notificationBuilder = AppUtils.createNotifier(this.context, SoundMode.SILENT);
            notificationBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_material_sell_logo_white));
            notificationBuilder.setAutoCancel();
            notificationBuilder.setSubText(this.context.getString(R.string.notification_title_documents_ready_to_share));
            notificationBuilder.setContentText(this.context.getString(R.string.notification_title_documents_ready_to_share));
            notificationBuilder.setContentTitle(this.context.getString(R.string.notification_text_documents_ready_to_share));
            int shareServiceFlags = DocumentShareService.DEFAULT_FLAGS;
            EntityType resourceType = request.resourceType;
            // Builds the URI of the resource that owns the documents from its type and local id.
            Uri uri = EntityTypeKt.toUri(request.resourceLocalId, resourceType);
            long[] documentLocalIds = CollectionsKt.toLongArray(request.documentLocalIds);
            // Tapping starts DocumentShareService rather than an activity, passing the resource
            // URI and a copy of the document ids.
            PendingIntent service = PendingIntent.getService(this.context, notificationId, DocumentShareService.ShareIntentFactory.createIntent(this.context, uri, Arrays.copyOf(documentLocalIds, documentLocalIds.length)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.builder.setContentIntent(service);
            // Posted with no tag, so cancelReadyToShare needs only the same registry id.
            this.notificationPoster.notify(null, notificationId, notificationBuilder.build());
        }
    }
}
