/*
 * Links a GSM phone number to an entity by inserting a mapping row, then schedules telephony work
 * for that number.
 */
package com.selratia.base.telephony;

import android.content.ContentValues;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;

public final class PhoneNumberLinker {
    /**
     * All three arguments must be non-null; otherwise Kotlin's Intrinsics throws. The insert runs
     * on the caller's thread through the activity's content resolver, and scheduling starts only
     * after the insert returns. Scheduling is keyed by the raw phoneNumber string, which must also
     * be non-null.
     */
    public static final void linkPhoneNumber(FragmentActivity context, GsmPhoneNumber gsmPhoneNumber, CallableInfo callableInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gsmPhoneNumber, "gsmPhoneNumber");
        Intrinsics.checkNotNullParameter(callableInfo, "callableInfo");
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_entity_id", Long.valueOf(callableInfo.callableLocalId));
        contentValues.put("entity_type", callableInfo.callableType);
        contentValues.put("gsm_phone_number_id", Long.valueOf(gsmPhoneNumber.getId()));
        ContentInsertBuilder contentInsertBuilder = ContentBuilderFactory.insert(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI);
        contentInsertBuilder.contentValues.putAll(contentValues);
        contentInsertBuilder.execute(context.getContentResolver());
        TelephonyIntegrationManager telephonyIntegrationManager = BaseApplication.instance.appComponent.telephonyIntegrationManager();
        String str = gsmPhoneNumber.phoneNumber;
        Intrinsics.checkNotNullExpressionValue(str, "phoneNumber");
        telephonyIntegrationManager.scheduleForNumber(str);
    }
}
