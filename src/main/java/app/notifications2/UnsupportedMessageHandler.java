/*
 * Reports push messages as an error to the GatheringReporter. unwrap passes the message through
 * unchanged, and dispatch sends its data payload to the reporter.
 */
package app.notifications2;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;

import com.google.firebase.messaging.RemoteMessage;


import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedMessageHandler extends MessageHandler<RemoteMessage> {
    public final GatheringReporter interactions;

    public UnsupportedMessageHandler(GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }

    @Override
    public final void dispatch(RemoteMessage remoteMessage) {
        // Only the data map is reported; other message fields such as notification content are not
        // included.
        this.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.UNSUPPORTED_FCM_MESSAGE, remoteMessage.getData(), null));
    }

    @Override
    public final RemoteMessage unwrap(RemoteMessage message) {
        return message;
    }
}
