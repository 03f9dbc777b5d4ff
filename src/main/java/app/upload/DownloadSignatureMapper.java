/*
 * Turns an UploadSignature into a stream of updates. For each signature it creates a Flowable from
 * a RemovalRequest built from the held uploader, request and signature. That stream is limited to
 * one item per 200 ms on the tracker's primary scheduler, hidden behind a plain Flowable, and
 * stripped of consecutive equal items.
 */
package app.upload;

import com.selratia.base.files.UploadSignature;
import com.selratia.base.files.downloader.RemovalRequest;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableThrottleLatest;
import io.reactivex.internal.operators.flowable.FlowableHide;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class DownloadSignatureMapper extends Lambda implements Function1 {
    public final FileUploader downloader;
    public final UploadRequester.FileInfo2 request;

    public DownloadSignatureMapper(FileUploader fileUploader, UploadRequester.FileInfo2 fileInfo2) {
        super(1);
        this.downloader = fileUploader;
        this.request = fileInfo2;
    }

    @Override
    public final Object invoke(Object obj) {
        UploadSignature fileSignature = (UploadSignature) obj;
        Intrinsics.checkNotNullParameter(fileSignature, "signature");
        FileUploader fileUploader = this.downloader;
        // getClass() acts only as a null check, throwing NullPointerException before any stream is
        // built if the uploader is missing.
        fileUploader.getClass();
        // LATEST keeps just the newest undelivered item when downstream lags. throttleLatest
        // passes at most one item per 200 ms window, and the true flag still emits the last held
        // item when the source completes.
        Flowable throttled = Flowable.create(new RemovalRequest(fileUploader, this.request, fileSignature, 18), BackpressureStrategy.LATEST)
                .throttleLatest(200L, TimeUnit.MILLISECONDS, fileUploader.tracker.getPrimary(), true);
        FlowableHide wrapped = new FlowableHide<>(throttled);
        io.reactivex.functions.Function identity = Functions.identity();
        // Identity key with equals comparison drops an item only when it equals the one just
        // before it. For example, A, A, B, A becomes A, B, A.
        return new FlowableDistinctUntilChanged<>(wrapped, identity, ObjectHelper.equalsPredicate());
    }
}
