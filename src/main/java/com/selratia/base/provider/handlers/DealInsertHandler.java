/*
 * Inserts an email-visibility record for a deal. The deal's local id from the URI and the related
 * contact's local id in the values are turned into server ids. The rewritten values are then
 * handed to the delegate's upsertVisibility.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class DealInsertHandler extends BaseContentProvider.InsertHandler {

    public final EmailAddressVisibilityHandler delegate;

    public DealInsertHandler(EmailAddressVisibilityHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // map local deal id to remote id
        final long dealId = delegate.idMapper.toServerId(ProviderContract.BookingInsertUri.getLocalId(uri), "deals");

        // The related resource must be given by local id and must be a Contact; otherwise an
        // IllegalArgumentException is thrown before anything is mapped or written.
        com.google.common.base.Preconditions.checkArgument(values.containsKey("related_resource_local_id"));
        com.google.common.base.Preconditions.checkArgument("Contact".equals(values.getAsString("related_resource_type")));

        // dereference related resource id
        Long relatedId = values.getAsLong("related_resource_local_id");
        // The local key is removed so only the server id is stored, under related_resource_id.
        values.remove("related_resource_local_id");
        relatedId = delegate.idMapper.toServerId(relatedId, "contacts");
        values.put("related_resource_id", relatedId);

        return EmailAddressVisibilityHandler.upsertVisibility(delegate, dealId, "Deal", values);
    }
}
