/*
 * A deferred yes/no check of whether a deal row with the given id, not flagged deleted, has the
 * recipient's contact id as its deal account. The EmailVisibility supplies the content resolver,
 * and each invoke call runs a fresh query.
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

public final class DealAccountCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final long resourceId;
    public final EmailWithRecipients.Recipient recipient;
    public final EmailVisibility visibility;

    public DealAccountCheck(long j5, EmailWithRecipients.Recipient recipient, EmailVisibility emailVisibility) {
        super(0);
        this.resourceId = j5;
        this.recipient = recipient;
        this.visibility = emailVisibility;
    }

    @Override
    public final Boolean invoke() {
        Uri uri = ProviderContract.Deals.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        Long[] ids = {this.resourceId};
        SelectionBuilder selection = queryBuilder.selection;
        selection.where("id=?", ids);
        // The recipient's contactId goes straight into the selection arguments, so callers must
        // ensure it is non-null; EmailVisibility.isLinkedToResource checks this before building
        // the check.
        selection.where("deal_account_id=?", new Long[]{this.recipient.contactId});
        selection.where("deleted_flag=?", new Integer[]{0});
        SafeCursor cursor = queryBuilder.query(this.visibility.contentResolver);
        try {
            // Any matching row counts as linked. The finally block closes the cursor even if
            // getCount throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
