/*
 * Reacts to an error from one PendingUpload's upload and always returns Unit. A missing file
 * queues a FeedActionTask for the coordinator and upload in the background and files a
 * FILE_NOT_FOUND_IN_UPLOADER_SERVICE report. API and I/O failures tell the tracker the upload's
 * local id was removed; other errors are ignored.
 */
package app.upload;

import app.analytics.events.ErrorReport;
import app.background.BackgroundTasks;
import com.selratia.base.feeder.provider.FeedActionTask;
import com.selratia.base.util.ApiResponseException;
import java.io.FileNotFoundException;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadErrorHandler extends Lambda implements Function1 {
    public final UploadCoordinator controller;
    public final PendingUpload upload;

    public UploadErrorHandler(UploadCoordinator uploadCoordinator, PendingUpload upload) {
        super(1);
        this.controller = uploadCoordinator;
        this.upload = upload;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // FileNotFoundException is an IOException, so it must be tested first or it would fall
        // into the removal branch.
        if (th instanceof FileNotFoundException) {
            BackgroundTasks.runInBackground(this.controller.backgroundTasks, new FeedActionTask(5, this.controller, this.upload));
            this.controller.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.FILE_NOT_FOUND_IN_UPLOADER_SERVICE, null, null));
            return Unit.INSTANCE;
        } else if (th instanceof ApiResponseException ? true : th instanceof IOException) {
            this.controller.notifier.onUploadRemoved(this.upload.getLocalId());
        }
        return Unit.INSTANCE;
    }
}
