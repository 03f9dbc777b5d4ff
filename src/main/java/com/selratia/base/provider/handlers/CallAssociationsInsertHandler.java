/*
 * Inserts into call_associations through a TableInsertHandler, after setting call_id to the server
 * id mapped from the call's local id in the URI; this overwrites any call_id the caller passed.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class CallAssociationsInsertHandler extends BaseContentProvider.InsertHandler {
    public final BaseContentProvider handler;

    public CallAssociationsInsertHandler(BaseContentProvider handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        BaseContentProvider provider = this.handler;
        values.put("call_id", Long.valueOf(provider.idMapper.toServerId(ProviderContract.CallContract.idFromUri(uri), "calls")));
        return provider.new TableInsertHandler("call_associations").insert(uri, values);
    }
}
