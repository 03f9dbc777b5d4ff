/*
 * Performs three jobs for DownloadScheduler, chosen by $id. As a Consumer, it turns each Optional
 * from the progress stream into showing or cancelling the ongoing notification. As an Action, it
 * reports queued requests for selector 1 and refreshes downloads for any other selector. The
 * refresh splits the repository's downloads into active DOCUMENT attachments and the rest, then
 * updates the completed and ready-to-share notifications. It hands the active ones to
 * ChangesApplier on a background task.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.util.Optional;
import java.util.ArrayList;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.background.BackgroundTasks;

public final class DownloadStateTask implements io.reactivex.functions.Consumer, io.reactivex.functions.Action {
    public final int $id;
    public final DownloadScheduler scheduler;

    public DownloadStateTask(DownloadScheduler downloadScheduler, int i) {
        this.$id = i;
        this.scheduler = downloadScheduler;
    }

    /**
     * accept ignores $id; DownloadScheduler reaches this path with selector 0.
     */
    @Override
    public final void accept(Object obj) {
        DownloadStateTask.accept$lambda$5(this.scheduler, (Optional) obj);
    }

    private static final void accept$lambda$5(DownloadScheduler downloadScheduler, Optional optional) {
        Intrinsics.checkNotNullParameter(downloadScheduler, "this$0");
        boolean present = optional instanceof Optional.Present;
        DownloadNotifier listener = downloadScheduler.listener;
        if (present) {
            listener.showOngoing((DownloadNotifier.OngoingDownloadNotificationInfo) ((Optional.Present) optional).value);
        } else {
            listener.cancelProgress();
        }
    }

    @Override
    public final void run() {
        switch ($id) {
            case 1:
                DownloadStateTask.reload$lambda$18(this.scheduler);
                return;
            default:
                DownloadStateTask.refresh$lambda$9(this.scheduler);
                return;
        }
    }

    private static final void refresh$lambda$9(DownloadScheduler downloadScheduler) {
        Intrinsics.checkNotNullParameter(downloadScheduler, "this$0");
        DownloadRepository downloadRepository = downloadScheduler.repository;
        Iterable downloads = downloadRepository.getDownloads();
        Set activeIds = downloadRepository.getActiveIds();
        ArrayList activeAttachments = new ArrayList<>();
        ArrayList inactiveRequests = new ArrayList<>();
        // Example: with active ids {7}, a DOCUMENT download with attachmentLocalId 7 goes to
        // activeAttachments. One with attachmentLocalId 8, or from another source, goes to
        // inactiveRequests.
        for (Object next : downloads) {
            DownloadRepository.DownloadInfo downloadInfo = (DownloadRepository.DownloadInfo) next;
            if (downloadInfo.id.source == DocumentSourceType.DOCUMENT && activeIds.contains(downloadInfo.attachmentLocalId)) {
                activeAttachments.add(next);
                continue;
            }
            inactiveRequests.add(next);
        }
        // The completed notification lists every inactive download, or is cancelled when there are
        // none.
        boolean isEmpty = inactiveRequests.isEmpty();
        DownloadNotifier listener = downloadScheduler.listener;
        if (!isEmpty) {
            listener.showCompleted(inactiveRequests);
        } else {
            listener.cancelCompleted();
        }
        // Share requests are only re-sorted when at least one download is still active.
        if (!activeAttachments.isEmpty()) {
            Iterable queuedDownloadRequests = downloadRepository.getRelatedItems();
            ArrayList documentsIndexed = new ArrayList<>();
            ArrayList resourceIndexed = new ArrayList<>();
            for (Object next : queuedDownloadRequests) {
                // Requests with no documentLocalIds are cancelled from ready-to-share; the others
                // are shown.
                if (((ShareDocumentRequest) next).documentLocalIds.isEmpty()) {
                    documentsIndexed.add(next);
                    continue;
                }
                resourceIndexed.add(next);
            }
            listener.showReadyToShare(resourceIndexed);
            listener.cancelReadyToShare(documentsIndexed);
            // The repository is written on a background task, after the notifications above have
            // already been updated.
            ChangesApplier changesApplier = new ChangesApplier(downloadScheduler, activeAttachments, documentsIndexed, resourceIndexed);
            BackgroundTasks.runInBackground(downloadScheduler.backgroundTasks, changesApplier);
        }
    }

    private static final void reload$lambda$18(DownloadScheduler downloadScheduler) {
        Intrinsics.checkNotNullParameter(downloadScheduler, "this$0");
        ArrayList queuedDownloadRequests = downloadScheduler.repository.getQueued();
        // An empty queue cancels the ongoing notification; otherwise every queued request is shown
        // as failed.
        boolean isEmpty = queuedDownloadRequests.isEmpty();
        DownloadNotifier listener = downloadScheduler.listener;
        if (!isEmpty) {
            listener.showFailed(queuedDownloadRequests);
        } else {
            listener.cancelOngoing();
        }
    }
}
