/*
 * Consumer whose mode picks how an UploadTrackerImpl's notifier reacts to a stream item. Mode 0
 * handles Started and Completed events. Mode 1 shows or cancels the progress notification from an
 * Optional. Any other mode shows a failed notification when the Optional holds a value.
 */
package app.upload;

import com.selratia.base.util.Optional;
import upload.UploadTrackerImpl;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class UploadStateConsumer implements Consumer {
    public final int mode;
    public final UploadTrackerImpl owner;

    public UploadStateConsumer(UploadTrackerImpl uploadFlow, int i) {
        this.mode = i;
        this.owner = uploadFlow;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                UploadTrackerImpl.Event event = (UploadTrackerImpl.Event) obj;
                UploadTrackerImpl uploadFlow = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow, "this$0");
                // Started shows the finishing notification. Completed swaps it for the completed
                // one, then removes the finished uploads by id from the repository. Any other
                // event does nothing.
                if (Intrinsics.areEqual(event, UploadTrackerImpl.Event.Started.INSTANCE)) {
                    uploadFlow.notifier.showFinishingNotification();
                } else if (event instanceof UploadTrackerImpl.Event.Completed) {
                    uploadFlow.notifier.cancelFinishingNotification();
                    UploadTrackerImpl.Event.Completed completed = (UploadTrackerImpl.Event.Completed) event;
                    uploadFlow.notifier.showCompletedNotification(completed.info);
                    uploadFlow.repository.removeUploads(completed.id);
                }
                return;
            case 1:
                Optional optional = (Optional) obj;
                UploadTrackerImpl uploadFlow2 = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow2, "this$0");
                if (optional instanceof Optional.Present) {
                    uploadFlow2.notifier.showProgressNotification((UploadNotifier.OngoingUploadNotificationInfo) ((Optional.Present) optional).value);
                } else {
                    uploadFlow2.notifier.cancelProgressNotification();
                }
                return;
            default:
                Optional optional2 = (Optional) obj;
                UploadTrackerImpl uploadFlow3 = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow3, "this$0");
                // An empty Optional does nothing; this branch never cancels a failed notification.
                if (optional2 instanceof Optional.Present) {
                    uploadFlow3.notifier.showFailedNotification((UploadNotifier.FailedUploadNotificationInfo) ((Optional.Present) optional2).value);
                    return;
                }
                return;
        }
    }
}
