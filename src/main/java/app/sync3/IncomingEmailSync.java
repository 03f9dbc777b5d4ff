/*
 * Syncs email metadata rows and keeps email notifications in step with them. write and writeModel
 * both go to syncEmailMetadata, which stores the row through the superclass. Then, only for
 * metadata of the current user, it picks a notification action from the email's tab, seen flag and
 * delivery status. deleteById removes the row and also queues deletion of the incoming-email
 * notification sourced from that id. All notification operations go into the same batch as the row
 * write.
 */
package app.sync3;

import android.net.Uri;

import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.PreferencesHolder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.DeleteBuilder;
import query.SelectionBuilder;
import app.content.sources.ActivityType;
import app.email.EmailStatus;
import app.email.EmailTab;
import kotlin.jvm.internal.Intrinsics;

public final class IncomingEmailSync extends NotificationSyncOperation<EmailMetadata> {
    public IncomingEmailSync(PreferencesHolder preferencesHolder) {
        super(preferencesHolder, ProviderContract.EmailsMetadata.CONTENT_URI);
    }

    @Override
    public final void write(EmailMetadata o, BatchOperations2 batch) {
        syncEmailMetadata(o, batch);
    }

    @Override
    public final void deleteById(String emailId, BatchOperations2 batch) {
        // The id must be non-null, because it serves both the superclass delete and the
        // notification's source_id match.
        Intrinsics.checkNotNullParameter(emailId, "id");
        super.deleteById(emailId, batch);
        ActivityType sourceType = ActivityType.INCOMING_EMAIL;
        Uri withDontSync = UriQueryUtils.withDontSync(ProviderContract.Notifications.CONTENT_URI);
        DeleteBuilder deleteBuilder = new DeleteBuilder(withDontSync);
        String[] selectionArgs = {emailId};
        SelectionBuilder selectionBuilder = deleteBuilder.selection;
        // The two where clauses on the same selection restrict the delete to notifications for
        // this email id that have the INCOMING_EMAIL source type.
        selectionBuilder.where("source_id=?", selectionArgs);
        selectionBuilder.where("source_type=?", sourceType.name());
        batch.add(deleteBuilder);
    }

    @Override
    public final void writeModel(EmailMetadata entity, BatchOperations batch) {
        syncEmailMetadata(entity, (BatchOperations2) batch);
    }

    public final void syncEmailMetadata(EmailMetadata emailMetadata, BatchOperations2 batch) {
        Intrinsics.checkNotNullParameter(emailMetadata, "emailMetadata");
        // This calls the superclass directly, since this.writeModel would route back here.
        super.writeModel(emailMetadata, batch);
        // Metadata of other users gets only the row write, with no change to notifications.
        if (emailMetadata.isBelongsToCurrentUser()) {
            Number serverId = emailMetadata.serverId;
            Intrinsics.checkNotNullExpressionValue(serverId, "id");
            long longValue = serverId.longValue();
            EmailTab.Companion companion = EmailTab.Companion;
            String tab = emailMetadata.getTab();
            // For the current user's emails, tab and seen must both be set. A null in either
            // throws here, after the row write has already been queued.
            Intrinsics.checkNotNull(tab);
            companion.getClass();
            EmailTab fromValue = EmailTab.Companion.fromValue(tab);
            Boolean seen = emailMetadata.getSeen();
            Intrinsics.checkNotNull(seen);
            boolean booleanValue = seen.booleanValue();
            EmailStatus fromStatus = EmailStatus.fromStatus(emailMetadata.getDeliveryStatus());
            Intrinsics.checkNotNullExpressionValue(fromStatus, "fromStatus(...)");
            // Keep the incoming/outgoing email notifications in line with the email's folder and state
            switch (fromValue) {
                // For example, an inbox email with seen true gets its notification marked read and
                // then dismissed; with seen false the notification is shown.
                case INBOX:
                    if (booleanValue) {
                        ActivityType source = ActivityType.INCOMING_EMAIL;
                        markNotificationRead(source, longValue, batch);
                        dismissNotification(source, longValue, batch);
                        return;
                    }
                    showNotification(ActivityType.INCOMING_EMAIL, longValue, batch);
                    return;
                case ARCHIVED:
                    dismissNotification(ActivityType.INCOMING_EMAIL, longValue, batch);
                    return;
                // A sent email raises an OUTGOING_EMAIL notification only when delivery failed;
                // any other status changes nothing.
                case SENT:
                    if (fromStatus == EmailStatus.FAILED) {
                        showNotification(ActivityType.OUTGOING_EMAIL, longValue, batch);
                        return;
                    }
                    return;
                // Any other tab leaves notifications untouched.
                default:
                    return;
            }
        }
    }
}
