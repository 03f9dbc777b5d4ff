/*
 * Turns a successful country-picker activity result into a form update that sets the country part
 * of a sales-account custom field's address. The field's local id is read from the
 * "request_extras" bundle under "extra_cf_local_id". The chosen country key is read from
 * "selected_country_key".
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Intent;
import android.os.BaseBundle;

import com.selratia.base.ui.framework.ActivityResult;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldValue;

import app.contactedit.di.ContactEditEvent;

public final class CountrySelectionResultMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ActivityResult.OkResult okResult = (ActivityResult.OkResult) obj;
        Intent data = okResult.data;
        // The result intent and its request_extras bundle must be present, or checkNotNull throws.
        // A missing country key is allowed; the update then carries null instead of a StringValue.
        Intrinsics.checkNotNull(data);
        String stringExtra = data.getStringExtra("selected_country_key");
        BaseBundle bundleExtra = okResult.data.getBundleExtra("request_extras");
        Intrinsics.checkNotNull(bundleExtra);
        ViewIdentifier.AddressChange addressChange = new ViewIdentifier.AddressChange<>(new ContactEditEvent.SalesAccountCustomFieldEvent(bundleExtra.getLong("extra_cf_local_id")), ViewIdentifier.AddressChange.AddressPart.COUNTRY);
        FieldValue.StringValue stringValue = null;
        if (stringExtra != null) {
            stringValue = new FieldValue.StringValue(stringExtra);
        }
        return new EditAction.UpdateField<>(addressChange, stringValue);
    }

    public CountrySelectionResultMapper(int arity) {
        super(arity);
    }
}
