/*
 * Sync handler for email contents. Its child writer pairs the attachments URI and the
 * email_content_id column with EmailContentItems, which supplies each content's attachments.
 */
package app.sync3;

import com.selratia.base.api.model.EmailContent;
import com.selratia.base.provider.ProviderContract;

public final class EmailContentSync extends BaseSyncHandler<EmailContent> {
    public EmailContentSync() {
        super(ProviderContract.EmailContents.CONTENT_URI, new IdListChildWriter(ProviderContract.EmailAttachments.CONTENT_URI, "email_content_id", EmailContentItems.INSTANCE));
    }
}
