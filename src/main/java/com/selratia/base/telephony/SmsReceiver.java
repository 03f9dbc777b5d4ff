/*
 * Broadcast receiver that, on any received intent, asks the application's telephony integration
 * manager to schedule integration work.
 */
package com.selratia.base.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.telephony.ImportRequest;

import com.selratia.base.BaseApplication;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The intent's contents are not read; every broadcast schedules the same request.
        BaseApplication.instance.appComponent
                .telephonyIntegrationManager()
                .scheduleIntegrationWork(ImportRequest.CancelRequest.cancel);
    }

}
