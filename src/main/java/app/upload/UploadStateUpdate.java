/*
 * Deferred action that stores the uuid of a Completed upload result against the pending upload's
 * local id in the queue. The cast expects result to be Completed; any other state throws
 * ClassCastException when the action is invoked.
 */
package app.upload;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UploadStateUpdate extends Lambda implements Function0 {
    public final UploadCoordinator coordinator;
    public final PendingUpload upload;
    public final UploadRequester.UploadState result;

    public UploadStateUpdate(UploadCoordinator coordinator, PendingUpload upload, UploadRequester.UploadState result) {
        super(0);
        this.coordinator = coordinator;
        this.upload = upload;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        coordinator.queue.setUploadUuid(upload.getLocalId(), ((UploadRequester.UploadState.Completed) result).uuid);
        return Unit.INSTANCE;
    }
}
