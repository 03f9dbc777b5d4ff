/*
 * Downloads one file into a local File, starting after the bytes already stored, and reports
 * through a FlowableEmitter. It resolves a private URL for the uuid through the manager. It wraps
 * the response body in a ProgressSource tied to a CommunicationType built from the emitter and
 * start offset, then writes through the manager's FileWriter. Handled failures go to onError;
 * otherwise the emitter completes unless it was cancelled.
 */
package com.selratia.base.files.downloader;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;
import api.ApiClient;
import java.io.File;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class RangeDownloadJob extends Lambda implements Function0 {
    public final File file;
    public final DownloadManagerImpl manager;
    public final String uuid;
    public final io.reactivex.FlowableEmitter emitter;
    public final long fileId;

    public RangeDownloadJob(File file, DownloadManagerImpl manager, String uuid, io.reactivex.FlowableEmitter emitter, long fileId) {
        super(0);
        this.file = file;
        this.manager = manager;
        this.uuid = uuid;
        this.emitter = emitter;
        this.fileId = fileId;
    }

    @Override
    public final Object invoke() {
        DownloadManagerImpl manager = this.manager;
        io.reactivex.FlowableEmitter emitter = this.emitter;

        try {
            // The existing length is the resume offset: a file holding 1048576 bytes asks for
            // bytes=1048576-. A missing file has length 0, so the whole body is requested.
            long downloadedBytes = file.length();
            String resolvedUrl = manager.urlResolver.requestPrivateUrl(uuid);
            CommunicationType flowObserver = new CommunicationType(emitter, downloadedBytes, 0);
            ApiClient.ApiResponse apiResponse = manager.httpClient.get(resolvedUrl);
            // resume after the bytes already present in the file
            apiResponse.addHeader("Range", "bytes=" + downloadedBytes + "-");
            if (!apiResponse.isSuccessful()) {
                throw new ApiResponseException(apiResponse.code(), null);
            }
            // Registers CancelAction for this response; RxJava runs it when the subscriber
            // cancels.
            emitter.setCancellable(new CancelAction(0, apiResponse));
            ResponseBody body = apiResponse.execute().body();
            if (body == null) {
                throw new IOException();
            }
            BufferedSource source = body.source();
            Intrinsics.checkNotNull(source);
            ProgressSource filterSource = new ProgressSource(source, flowObserver);
            try {
                manager.fileRepository.write(filterSource, file, true, fileId);
            } catch (Throwable t) {
                app.helpers.ArrayUtils.closeFinally(filterSource, t);
                throw t;
            }
            app.helpers.ArrayUtils.closeFinally(filterSource, null);
        } catch (ApiResponseException e) {
            emitter.onError(e);
        } catch (IOException | NullAuthTokenException e) {
            emitter.onError(e);
        }
        // In RxJava 2, an emitter reports itself cancelled once onError has run, so this check
        // also skips completion after an error.
        if (!emitter.isCancelled()) {
            emitter.onComplete();
        }
        return Unit.INSTANCE;
    }
}
