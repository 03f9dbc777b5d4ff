/*
 * Sync handler for emails. A NestedObjectsWriter fed by EmailItems writes each email's
 * associations under email_id.
 */
package app.sync3;

import com.selratia.base.api.model.Email;
import com.selratia.base.provider.ProviderContract;

public final class EmailSync extends BaseSyncHandler<Email> {
    public EmailSync() {
        super(ProviderContract.Emails.CONTENT_URI, new NestedObjectsWriter(ProviderContract.EmailAssociations.CONTENT_URI, "email_id", EmailItems.INSTANCE));
    }
}
