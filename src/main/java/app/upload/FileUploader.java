/*
 * Starts a file upload as a Flowable by chaining a deferred Single into a publisher. The Single
 * runs CommonCallable with this uploader and the file's name and size, and it does so only once
 * something subscribes. DownloadSignatureMapper then turns that result into the stream of upload
 * states. The public fields are shared with the rest of the flow; for example, UploadTask reads
 * client and contentResolver to build and send the request.
 */
package app.upload;

import android.content.ContentResolver;
import app.reactive.DataSourceProvider;
import app.session.TaskTracker;
import com.selratia.base.files.UploadSignatureClient;
import com.selratia.base.ui.things.common.CommonCallable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.single.SingleFlatMapPublisher;
import io.reactivex.internal.operators.single.SingleFromCallable;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploader implements UploadRequester {
    public final OkHttpClient client;
    public final ContentResolver contentResolver;
    public final UploadSignatureClient fileStorage;
    public final TaskTracker backgroundTaskManager;
    public final DataSourceProvider tracker;

    /**
     * Only the HTTP client and the task tracker are null-checked; the other three dependencies are
     * stored as given.
     */
    public FileUploader(OkHttpClient okHttpClient, ContentResolver contentResolver, UploadSignatureClient fileStorage, TaskTracker taskTracker, DataSourceProvider dataSourceProvider) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(taskTracker, "backgroundTaskManager");
        this.client = okHttpClient;
        this.contentResolver = contentResolver;
        this.fileStorage = fileStorage;
        this.backgroundTaskManager = taskTracker;
        this.tracker = dataSourceProvider;
    }

    @Override // app.upload.UploadRequester
    public final Flowable enqueueUpload(final UploadRequester.FileInfo2 fileInfo2) {
        return new SingleFlatMapPublisher(new SingleFromCallable(new CommonCallable(this, fileInfo2.name, fileInfo2.size, 1)), new DownloadSignatureMapper(this, fileInfo2)::invoke);
    }
}
