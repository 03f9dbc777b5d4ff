package app.upload;

import com.selratia.base.util.Optional;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

/**
 * Notification side effects for the upload flow, picked by mode: 0 handles events, 1 progress, any
 * other value failures.
 */
public final class UploadStateConsumer implements Consumer {
    public final int mode;
    public final UploadFlow owner;

    public UploadStateConsumer(UploadFlow uploadFlow, int i) {
        this.mode = i;
        this.owner = uploadFlow;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                UploadFlow.Event event = (UploadFlow.Event) obj;
                UploadFlow uploadFlow = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow, "this$0");
                if (Intrinsics.areEqual(event, UploadFlow.Event.Started.INSTANCE)) {
                    // Started shows only the finishing notification.
                    uploadFlow.notifier.showFinishingNotification();
                } else if (event instanceof UploadFlow.Event.Completed) {
                    // The finishing notification is cancelled before the completed one is shown,
                    // then the completion is recorded by id.
                    uploadFlow.notifier.cancelFinishingNotification();
                    UploadFlow.Event.Completed completed = (UploadFlow.Event.Completed) event;
                    uploadFlow.notifier.showCompletedNotification(completed.info);
                    uploadFlow.completions.markCompleted(completed.id);
                }
                return;
            case 1:
                Optional optional = (Optional) obj;
                UploadFlow uploadFlow2 = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow2, "this$0");
                if (optional instanceof Optional.Present) {
                    uploadFlow2.notifier.showProgressNotification((UploadNotifier.OngoingUploadNotificationInfo) ((Optional.Present) optional).value);
                } else {
                    uploadFlow2.notifier.cancelProgressNotification();
                }
                return;
            default:
                Optional optional2 = (Optional) obj;
                UploadFlow uploadFlow3 = this.owner;
                Intrinsics.checkNotNullParameter(uploadFlow3, "this$0");
                if (optional2 instanceof Optional.Present) {
                    uploadFlow3.notifier.showFailedNotification((UploadNotifier.FailedUploadNotificationInfo) ((Optional.Present) optional2).value);
                    return;
                }
                return;
        }
    }
}
