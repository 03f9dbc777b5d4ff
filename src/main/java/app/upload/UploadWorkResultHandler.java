/*
 * Given a WorkManager result, tells the coordinator's notifier that an upload started and returns
 * Unit, whatever kind of result it is.
 */
package app.upload;

import androidx.work.ListenableWorker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadWorkResultHandler extends Lambda implements Function1 {
    public final UploadCoordinator controller;

    public UploadWorkResultHandler(UploadCoordinator uploadCoordinator) {
        super(1);
        this.controller = uploadCoordinator;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails for input that is not a ListenableWorker.Result.
        ListenableWorker.Result result = (ListenableWorker.Result) obj;
        this.controller.notifier.onUploadStarted();
        return Unit.INSTANCE;
    }
}
