/*
 * Maps a custom field's local id to the provider URI that lists its CustomFieldValue rows under
 * the base URI given at construction, filtered by a query parameter.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.net.Uri;

import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomFieldValueUriFunction extends Lambda implements Function1 {
   public final Uri baseUri;

   public CustomFieldValueUriFunction(Uri baseUri) {
      super(1);
      this.baseUri = baseUri;
   }

   @Override
   public final Object invoke(Object input) {
      long customFieldLocalId = ((Number)input).longValue();
      Uri customFieldValuesUri = ProviderContract.CustomFieldValues.CONTENT_URI;
      Uri customFieldsUri = ProviderContract.CustomFields.CONTENT_URI;
      // Builds the CustomFieldValue URI from baseUri and appends the id; an input of 42 gives the
      // same URI with "?custom_field_local_id=42" added.
      return ProviderContract.buildUri(this.baseUri, CustomFieldValue.class).buildUpon().appendQueryParameter("custom_field_local_id", String.valueOf(customFieldLocalId)).build();
   }
}
