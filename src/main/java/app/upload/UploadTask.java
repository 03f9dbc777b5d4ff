/*
 * Sends one file to a signed upload URL as a multipart form POST and reports the outcome on a
 * Flowable emitter. invoke builds the form from the UploadSignature fields and streams the file
 * through FileRequestBody, which reports progress through UploadProgressListener. The call runs
 * synchronously on the calling thread. A matching response status emits Completed with the
 * signature's uuid and then completes, and any other status emits an error.
 */
package app.upload;

import kotlin.jvm.internal.Lambda;
import app.helpers.ArrayUtils;
import com.selratia.base.files.UploadSignature;
import com.selratia.base.files.downloader.CancelAction;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import kotlin.jvm.functions.Function0;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Unit;
import io.reactivex.FlowableEmitter;

public final class UploadTask extends Lambda implements Function0 {
    public final FlowableEmitter progressEmitter;
    public final UploadRequester.FileInfo2 request;
    public final UploadSignature uploadForm;
    public final FileUploader uploader;

    public UploadTask(UploadRequester.FileInfo2 fileInfo2, UploadSignature uploadForm, FileUploader fileUploader, FlowableEmitter emitter) {
        super(0);
        this.request = fileInfo2;
        this.uploadForm = uploadForm;
        this.uploader = fileUploader;
        this.progressEmitter = emitter;
    }

    @Override // Function0
    public final Object invoke() {
        try {
            UploadProgressListener uploadProgressListener = new UploadProgressListener(this.progressEmitter);
            MultipartBody.Builder type = new MultipartBody.Builder().setType(MultipartBody.FORM);
            UploadRequester.FileInfo2 fileInfo2 = this.request;
            String fileName = fileInfo2.name;
            // The file part is added last, after all the signed fields, and its body gets the
            // uploader's content resolver and the progress listener.
            MultipartBody body = type.addFormDataPart("Filename", fileName).addFormDataPart("name", fileName).addFormDataPart("acl", this.uploadForm.getAcl()).addFormDataPart("AWSAccessKeyId", this.uploadForm.getAccessKeyId()).addFormDataPart("Signature", this.uploadForm.getSignature()).addFormDataPart("Content-Disposition", "attachment").addFormDataPart("key", this.uploadForm.getKey()).addFormDataPart("success_action_status", String.valueOf(this.uploadForm.getSuccessActionStatus())).addFormDataPart("Policy", this.uploadForm.getPolicy()).addFormDataPart("file", fileName, new FileRequestBody(this.uploader.contentResolver, fileInfo2, uploadProgressListener)).build();
            Request uploadRequest = new Request.Builder().url(this.uploadForm.getUploadUrl()).post(body).build();
            FileUploader fileUploader = this.uploader;
            FlowableEmitter emitter = this.progressEmitter;
            Call newCall = fileUploader.client.newCall(uploadRequest);
            // Registered before execute, so cancelling the subscription runs CancelAction on this
            // call while the request is still blocking.
            emitter.setCancellable(new CancelAction(1, newCall));
            // Blocks until the response arrives; an IOException here skips all emissions and goes
            // to the outer catch.
            Response execute = FirebasePerfOkHttpClient.execute(newCall);
            try {
                // After cancellation nothing is emitted, but the response is still closed below.
                if (!emitter.isCancelled()) {
                    // Success means exactly the status named by the signature: when 201 is
                    // expected, a 200 reply becomes an IOException reading "Upload request
                    // response code 200 instead of 201".
                    if (execute.code() != this.uploadForm.getSuccessActionStatus()) {
                        emitter.onError(new IOException("Upload request response code " + execute.code() + " instead of " + this.uploadForm.getSuccessActionStatus()));
                    } else {
                        // Completed is emitted before onComplete, so subscribers see the uuid as
                        // the last state.
                        emitter.onNext(new UploadRequester.UploadState.Completed(this.uploadForm.getUuid()));
                        emitter.onComplete();
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // If the checks throw, the response is handed to closeFinally together with
                    // that throwable before it propagates.
                    ArrayUtils.closeFinally(execute, th);
                }
            }
            ArrayUtils.closeFinally(execute, null);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Rethrown unchanged through rethrow, because invoke cannot declare IOException.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
