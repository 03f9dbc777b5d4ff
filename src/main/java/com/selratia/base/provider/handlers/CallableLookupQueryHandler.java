/*
 * Looks up callables by the phone number in the URI's last path segment: the segment is normalized
 * to a national number, and a CallableInfo built from that number runs the query.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.NumberNormalizationException;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl;

public final class CallableLookupQueryHandler extends BaseContentProvider.QueryHandler {

    public final CallableLookupHandler provider;

    public CallableLookupQueryHandler(CallableLookupHandler provider) {
        this.provider = provider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri loaderUri = ProviderContract.CallableContract.lookupUri;

        final String lastPathSegment = uri.getLastPathSegment();
        Long normalized;
        try {
            normalized = PhoneNumberNormalizerImpl.INSTANCE.normalize(lastPathSegment).getNationalNumber();
        } catch (NumberNormalizationException e) { normalized = null; }
        // CallableInfo is an inner class, so it is created through the provider instance; only the
        // number is set, and the other two arguments stay null.
        CallableLookupHandler.CallableInfo loader = provider.new CallableInfo(normalized, null, null);

        return loader.queryCallables();
    }
}
