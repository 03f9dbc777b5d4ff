/*
 * Holds a ComponentName that targets WorkManager's SystemJobService. It is built from the
 * application context, so the stored name does not depend on which context the caller passes in.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Logger;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {

    public final ComponentName component;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context) {
        final Context appContext = context.getApplicationContext();
        component = new ComponentName(appContext, SystemJobService.class);
    }
}
