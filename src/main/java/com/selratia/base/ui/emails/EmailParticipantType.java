/*
 * Kinds of record an email participant can be, each paired with a provider content URI and a type
 * string returned by getType; deals use the booking URI, while contacts, leads and unknown
 * participants share the contact URI.
 */
package com.selratia.base.ui.emails;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public enum EmailParticipantType {
    DEAL(ProviderContract.BookingInsertUri.CONTENT_URI, "Deal"),
    CONTACT(ProviderContract.ContactUris.CONTENT_URI, "Contact"),
    LEAD(ProviderContract.ContactUris.CONTENT_URI, "Lead"),
    UNKNOWN(ProviderContract.ContactUris.CONTENT_URI, "Unknown");
    
    private final Uri mUri;
    private final String mType;

    EmailParticipantType(Uri uri, String str) {
        this.mUri = uri;
        this.mType = str;
    }

    public final String getType() {
        return this.mType;
    }
}
