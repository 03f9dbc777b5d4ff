/*
 * Click action that opens a Contact, Lead or Deal by id. The URI is built only when the link is
 * clicked.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;

public final class ResourceOpenAction implements EditableState.ClickAction {

    public final long id;
    public final String resourceType;

    public ResourceOpenAction(final long id, final String resourceType) {
        this.id = id;
        this.resourceType = resourceType;
    }

    @Override
    public final void onClick(final Context context) {
        Uri uri;
        // Matching is exact and case-sensitive. An unknown type throws IllegalArgumentException at
        // click time, and a null type throws NullPointerException.
        switch (resourceType) {
            case "Contact":
                uri = ProviderContract.ContactUris.buildContactUri(id);
                break;
            case "Lead":
                uri = ProviderContract.LeadUris2.buildLeadUri(id);
                break;
            case "Deal":
                uri = ProviderContract.BookingInsertUri.buildDealUri(id);
                break;
            default:
                throw new IllegalArgumentException("can't build uri for resourceType = " + resourceType);
        }
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
