/*
 * Builds the content URI for one custom field's values from a captured base URI. The argument must
 * be a Number and is read as a long local id. The CustomFieldValue URI under the base gets a
 * custom_field_local_id query parameter with that id, e.g. 42 appends custom_field_local_id=42.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.net.Uri;

import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.provider.ProviderContract;

public final class CustomFieldUriFactory extends Lambda implements Function1 {
    public final Uri $baseUri;

    public CustomFieldUriFactory(Uri uri) {
        super(1);
        this.$baseUri = uri;
    }

    @Override
    public final Object invoke(Object o) {
        long customFieldLocalId = ((Number) o).longValue();
        Uri uri = ProviderContract.CustomFieldValues.CONTENT_URI;
        Uri build = ProviderContract.buildUriFor(this.$baseUri, CustomFieldValue.class).buildUpon().appendQueryParameter("custom_field_local_id", String.valueOf(customFieldLocalId)).build();
        Intrinsics.checkNotNullExpressionValue(build, "buildCustomFieldValueUri(...)");
        return build;
    }
}
