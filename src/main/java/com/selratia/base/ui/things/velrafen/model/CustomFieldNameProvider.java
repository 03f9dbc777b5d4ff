/*
 * Loads a custom field's display name by local id, passing the delegate the custom field names
 * content URI and a true flag.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class CustomFieldNameProvider implements DealNameSource {

    public final ItemNameLoader delegate;

    public CustomFieldNameProvider(ItemNameLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public final rx.Observable<String> loadName(long localId) {
        final Uri uri = ProviderContract.CustomFieldNames.CONTENT_URI;
        // Throws if the provider contract's URI constant is null.
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        return this.delegate.loadName(localId, uri, true);
    }
}
