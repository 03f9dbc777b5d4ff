package actions;

import com.selratia.base.files.downloader.DownloadDependencies;
import com.selratia.base.files.downloader.DownloadRequest;

import io.reactivex.functions.Action;

/**
 * Completion action bound to two captured values; index 3 is the end of one request's download,
 * which marks the request completed in the request store.
 */
public final class IndexedAction implements Action {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedAction(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        DownloadDependencies dependencies = (DownloadDependencies) this.first;
        DownloadRequest request = (DownloadRequest) this.second;
        dependencies.requestStore.markCompleted(request.id, request.uploadLocalId);
    }
}
