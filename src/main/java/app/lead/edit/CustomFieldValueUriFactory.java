/*
 * Turns a custom field's local id into the URI of that field's value for one entity. It takes the
 * LeadCustomFieldValue entity URI built from the captured base URI and adds a query parameter
 * naming the field; LeadFieldIndex hands it to CustomFieldValues as the URI builder.
 */
package app.lead.edit;

import android.net.Uri;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.provider.ProviderContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CustomFieldValueUriFactory extends Lambda implements Function1 {

    public final Uri baseUri;

    public CustomFieldValueUriFactory(Uri uri) {
        super(1);
        this.baseUri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted, so an Integer id and a Long id both become the same long.
        long longValue = ((Number) obj).longValue();
        Uri customFieldsUri = ProviderContract.CustomFields.CONTENT_URI;
        Uri customFieldValuesUri = ProviderContract.CustomFieldValues.CONTENT_URI;
        // For id 42 the result is the entity URI with custom_field_local_id=42 added to its query.
        Uri customFieldValueUri = ProviderContract.buildEntityUri(this.baseUri, LeadCustomFieldValue.class).buildUpon()
                .appendQueryParameter("custom_field_local_id", String.valueOf(longValue)).build();
        Intrinsics.checkNotNullExpressionValue(customFieldValueUri, "buildCustomFieldValueUri(...)");
        return customFieldValueUri;
    }
}
