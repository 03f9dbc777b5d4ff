/*
 * Handles inserts on a lead URI. It maps the lead id to a local id and hands it, the type "Lead"
 * and the values to EmailAddressVisibilityHandler.upsertVisibility, whose URI it returns.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class LeadInsertHandler extends BaseContentProvider.InsertHandler {

    public final EmailAddressVisibilityHandler leadsHandler;

    public LeadInsertHandler(final EmailAddressVisibilityHandler leadsHandler) {
        this.leadsHandler = leadsHandler;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        return EmailAddressVisibilityHandler.upsertVisibility(leadsHandler,
                leadsHandler.idMapper.toLocalId(ProviderContract.Leads.getId(uri), "leads"), "Lead", values);
    }
}
