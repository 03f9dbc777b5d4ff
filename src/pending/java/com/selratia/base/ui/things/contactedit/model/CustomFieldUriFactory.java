package com.selratia.base.ui.things.contactedit.model;

import android.net.Uri;

import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.provider.ProviderContract;

/**
 * Maps a custom field local id to the content URI of its values under the base URI.
 */
public final class CustomFieldUriFactory extends fv.l_2 implements ev.l_2 {
    public final Uri $baseUri;

    public CustomFieldUriFactory(Uri uri) {
        super(1);
        this.$baseUri = uri;
    }

    @Override
    public final Object invoke(Object o) {
        // The input must be a Number; for example 42 adds the query parameter
        // custom_field_local_id=42.
        long customFieldLocalId = ((Number) o).longValue();
        Uri uri = ProviderContract.CustomFieldValues.CONTENT_URI;
        Uri build = ProviderContract.buildUriFor(this.$baseUri, CustomFieldValue.class).buildUpon().appendQueryParameter("custom_field_local_id", String.valueOf(customFieldLocalId)).build();
        fv.k_2.e(build, "buildCustomFieldValueUri(...)");
        return build;
    }
}
