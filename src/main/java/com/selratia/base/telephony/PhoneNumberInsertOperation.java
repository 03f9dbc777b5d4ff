/*
 * Turns each EntityPhoneNumber it is given into a ContentProviderOperation that inserts one row
 * into GsmPhoneNumberLinks. The link rebuild in TelephonyIntegrationManager maps the results of
 * findCallables through it.
 */
package com.selratia.base.telephony;

import android.content.ContentProviderOperation;

import com.selratia.base.api.model.EntityPhoneNumber;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberInsertOperation extends Lambda implements Function1 {
    public final GsmPhoneNumber phoneNumber;

    public PhoneNumberInsertOperation(GsmPhoneNumber gsmPhoneNumber) {
        super(1);
        this.phoneNumber = gsmPhoneNumber;
    }

    @Override
    public final Object invoke(Object o) {
        EntityPhoneNumber entityPhoneNumber = (EntityPhoneNumber) o;
        // withValue is applied after withValues, so the captured number's serverId replaces any
        // gsm_phone_number_id value the adapter put in.
        return ContentProviderOperation.newInsert(ProviderContract.GsmPhoneNumberLinks.CONTENT_URI).withValues(ModelRegistry.adapters.toContentValues(entityPhoneNumber)).withValue("gsm_phone_number_id", this.phoneNumber.serverId).build();
    }
}
