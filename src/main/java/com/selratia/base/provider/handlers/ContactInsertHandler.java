/*
 * Turns an insert on a contact URI into an email address visibility upsert: the contact id from
 * the URI is mapped to its local id in contacts and passed with type "Contact" and the values to
 * upsertVisibility, whose URI is returned.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class ContactInsertHandler extends BaseContentProvider.InsertHandler {

    public final EmailAddressVisibilityHandler owner;

    public ContactInsertHandler(EmailAddressVisibilityHandler owner) {
        this.owner = owner;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        EmailAddressVisibilityHandler owner = this.owner;
        return EmailAddressVisibilityHandler.upsertVisibility(owner, owner.idMapper.toLocalId(ProviderContract.ContactUris.idFromUri(uri), "contacts"), "Contact", values);
    }
}
