/*
 * A deferred yes/no check of whether the deal-contacts table has a non-deleted row pairing the
 * given deal id with the recipient's contact id. The EmailVisibility supplies the content
 * resolver, and each invoke call runs a fresh query.
 */
package visibility;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailWithRecipients;

import cursors.SafeCursor;
import query.QueryBuilder;
import query.SelectionBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DealContactCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final long resourceId;
    public final EmailWithRecipients.Recipient recipient;
    public final EmailVisibility visibility;

    public DealContactCheck(long j5, EmailWithRecipients.Recipient recipient, EmailVisibility emailVisibility) {
        super(0);
        this.resourceId = j5;
        this.recipient = recipient;
        this.visibility = emailVisibility;
    }

    @Override
    public final Boolean invoke() {
        Uri uri = ProviderContract.DealContacts.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        Long[] ids = {this.resourceId};
        SelectionBuilder selection = queryBuilder.selection;
        selection.where("deal_id=?", ids);
        // The contactId is boxed into the argument array as is, so it must be non-null;
        // EmailVisibility.isLinkedToResource only builds this check when it is.
        selection.where("contact_id=?", new Long[]{this.recipient.contactId});
        selection.where("deleted_flag=?", new Integer[]{0});
        SafeCursor cursor = queryBuilder.query(this.visibility.contentResolver);
        try {
            // A count of one or more means the contact is attached to the deal. The cursor is
            // closed in finally, whatever the outcome.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
