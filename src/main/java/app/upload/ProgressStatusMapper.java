/*
 * Maps a requester's upload progress to coordinator states. Uploading becomes InProgress carrying
 * its percent. Completed becomes the Finished singleton after an UploadStateUpdate is queued on
 * the coordinator's background tasks, and any other subtype throws NoWhenBranchMatchedException.
 */
package app.upload;

import app.background.BackgroundTasks;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressStatusMapper extends Lambda implements Function1 {

    public final UploadCoordinator service;
    public final PendingUpload request;

    public ProgressStatusMapper(UploadCoordinator service, PendingUpload request) {
        super(1);
        this.service = service;
        this.request = request;
    }

    @Override
    public final Object invoke(Object o) {
        UploadRequester.UploadState progress = (UploadRequester.UploadState) o;
        Intrinsics.checkNotNullParameter(progress, "progress");
        UploadCoordinator.UploadState status;
        if (progress instanceof UploadRequester.UploadState.Uploading) {
            status = new UploadCoordinator.UploadState.InProgress(((UploadRequester.UploadState.Uploading) progress).percentComplete);
        } else {
            if (!(progress instanceof UploadRequester.UploadState.Completed)) {
                throw new NoWhenBranchMatchedException();
            }

            UploadCoordinator coordinator = this.service;
            // The update runs in the background, so Finished is returned without waiting for it;
            // the update receives the Completed value together with the pending request.
            BackgroundTasks.runInBackground(coordinator.backgroundTasks, new UploadStateUpdate(coordinator, request, progress));
            status = UploadCoordinator.UploadState.Finished.INSTANCE;
        }

        return status;
    }
}
