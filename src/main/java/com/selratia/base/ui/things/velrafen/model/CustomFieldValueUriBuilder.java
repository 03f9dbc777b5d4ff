/*
 * Builds, for a custom field local id, the content URI of deal custom field values under baseUri,
 * with the id added as the query parameter custom_field_local_id.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.net.Uri;

import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.provider.ProviderContract;

public final class CustomFieldValueUriBuilder extends Lambda implements Function1 {
    public final Uri baseUri;

    public CustomFieldValueUriBuilder(Uri baseUri) {
        super(1);
        this.baseUri = baseUri;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument may be any Number and is narrowed to long; e.g. 42 gives the query
        // custom_field_local_id=42.
        long customFieldLocalId = ((Number)p1).longValue();
        final Uri uri = ProviderContract.CustomFieldDefinitions.CONTENT_URI;
        final Uri uri2 = ProviderContract.Pipelines.CONTENT_URI;
        final Uri buildUpon = ProviderContract.forModel(baseUri, DealCustomFieldValue.class).buildUpon()
                .appendQueryParameter("custom_field_local_id", String.valueOf(customFieldLocalId)).build();
        // Throws if the built URI is null.
        Intrinsics.checkNotNullExpressionValue(buildUpon, "buildCustomFieldValueUri(...)");
        return buildUpon;
    }
}
