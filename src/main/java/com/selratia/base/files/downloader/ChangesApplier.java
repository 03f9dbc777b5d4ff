/*
 * Applies a batch of download changes to the DownloadScheduler's repository when invoked. It first
 * removes the given DownloadInfo records, then passes the two ShareDocumentRequest lists, joined
 * into one list, to replaceDownloads.
 */
package com.selratia.base.files.downloader;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangesApplier extends Lambda implements Function0 {
    public final DownloadScheduler scheduler;
    public final List<DownloadRepository.DownloadInfo> infos;
    public final List<ShareDocumentRequest> resourceRequests;
    public final List<ShareDocumentRequest> documentRequests;

    public ChangesApplier(DownloadScheduler scheduler, List<DownloadRepository.DownloadInfo> list, List<ShareDocumentRequest> list2, List<ShareDocumentRequest> list3) {
        super(0);
        this.scheduler = scheduler;
        this.infos = list;
        this.resourceRequests = list2;
        this.documentRequests = list3;
    }

    @Override
    public final Object invoke() {
        DownloadScheduler scheduler = this.scheduler;
        scheduler.repository.removeDownloads(this.infos);
        // The first list comes first in the merged result. DownloadStateTask passes the requests
        // with empty documentLocalIds as the first list and the others as the second.
        ArrayList merged = (ArrayList) CollectionsKt.plus((Collection) this.resourceRequests, (Iterable) this.documentRequests);
        scheduler.repository.replaceDownloads(merged);
        return Unit.INSTANCE;
    }
}
