/*
 * Answers a query by passing the lookup id carried in the URI, together with the shared
 * CallableLookupHandler, to loadCallableInfo and returning the cursor from queryCallables on the
 * result.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class ByUriQueryHandler extends BaseContentProvider.QueryHandler {

    public final CallableLookupHandler provider;

    public ByUriQueryHandler(CallableLookupHandler provider) {
        this.provider = provider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return CallableLookupHandler.loadCallableInfo(provider, ProviderContract.CallableContract.getLookupId(uri)).queryCallables();
    }
}
