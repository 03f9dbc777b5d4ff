package cleanup;

import com.selratia.base.CachedFetcher;
import com.selratia.base.files.downloader.DownloadRequestIdentifier;
import com.selratia.base.files.downloader.DownloadedDocumentsCleaner;

import java.util.Set;

/**
 * Kind 2: deletes the documents of the given download requests (the e-mail screen opened from a
 * finished download), through the cleaner the fetcher holds.
 */
public final class ClearRequestsAction implements io.reactivex.functions.Action {

    public final int kind;
    public final CachedFetcher cleaner;
    public final Set<DownloadRequestIdentifier> requests;

    public ClearRequestsAction(int kind, CachedFetcher cleaner, Set<DownloadRequestIdentifier> requests) {
        this.kind = kind;
        this.cleaner = cleaner;
        this.requests = requests;
    }

    @Override
    public final void run() {
        ((DownloadedDocumentsCleaner) this.cleaner.arg).deleteDocuments(this.requests);
    }
}
