/*
 * Kotlin function that, given an Idle upload state, tells the coordinator's fileStore to execute.
 */
package app.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExecutePendingUploads extends Lambda implements Function1 {

    public final UploadCoordinator service;

    public ExecutePendingUploads(UploadCoordinator service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object o) {
        // Any non-Idle value fails this cast with ClassCastException before execute runs.
        UploadCoordinator.UploadState.Idle it = (UploadCoordinator.UploadState.Idle) o;
        service.fileStore.execute();
        return Unit.INSTANCE;
    }
}
