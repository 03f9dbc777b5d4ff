package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.provider.ProviderContract;

/**
 * Maps a custom field local id to the URI of its deal custom field values, which is filtered by
 * that id through a query parameter.
 */
public final class CustomFieldValueUriBuilder extends fv.l_2 implements ev.l_2 {
    public final Uri baseUri;

    public CustomFieldValueUriBuilder(Uri baseUri) {
        super(1);
        this.baseUri = baseUri;
    }

    @Override
    public final Object invoke(Object p1) {
        long customFieldLocalId = ((Number)p1).longValue();
        // These two URIs are read but not used in building the result.
        final Uri uri = ProviderContract.CustomFieldDefinitions.CONTENT_URI;
        final Uri uri2 = ProviderContract.Pipelines.CONTENT_URI;
        final Uri buildUpon = ProviderContract.forModel(baseUri, DealCustomFieldValue.class).buildUpon()
                .appendQueryParameter("custom_field_local_id", String.valueOf(customFieldLocalId)).build();
        fv.k_2.e(buildUpon, "buildCustomFieldValueUri(...)");
        return buildUpon;
    }
}
