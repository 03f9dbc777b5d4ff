/*
 * Syncs incoming messages and drives their notifications. write and writeModel both lead to
 * syncMessage, which stores the message through the superclass. For messages addressed to the
 * current user, it then marks the notification read and dismisses it once viewedAt is set, or
 * shows it while the message is unviewed.
 */
package app.sync3;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.IncomingMessage;
import com.selratia.base.api.model.PreferencesHolder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import app.content.sources.ActivityType;

public final class IncomingMessageSync extends NotificationSyncOperation<IncomingMessage> {
    public IncomingMessageSync(PreferencesHolder preferencesHolder) {
        super(preferencesHolder, ProviderContract.IncomingMessages.CONTENT_URI);
    }

    @Override
    public final void write(IncomingMessage o, BatchOperations2 batch) {
        syncMessage(o, batch);
    }

    @Override
    public final void writeModel(IncomingMessage entity, BatchOperations batch) {
        syncMessage(entity, (BatchOperations2) batch);
    }

    public final void syncMessage(IncomingMessage incomingMessage, BatchOperations2 batch) {
        // This is a superclass call, because this.writeModel would recurse into syncMessage.
        super.writeModel(incomingMessage, batch);
        long userId = incomingMessage.userId;
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Only messages of the current user drive notifications
        if (userId != SessionPreferences.getCurrentUserId()) {
            return;
        }
        // A non-null viewedAt counts as viewed: the notification is marked read, then dismissed,
        // both in this batch.
        if (incomingMessage.viewedAt != null) {
            ActivityType source = ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION;
            markNotificationRead(source, incomingMessage.getId(), batch);
            dismissNotification(source, incomingMessage.getId(), batch);
            return;
        }
        showNotification(ActivityType.INCOMING_MESSAGE_FOR_NOTIFICATION, incomingMessage.getId(), batch);
    }
}
