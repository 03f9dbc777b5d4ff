/*
 * Holds the settings a measurement instance starts with. The constructor keeps the application
 * context of the given Context and, when a settings object is passed, copies its fields into the
 * public fields here. Without settings only context, creationTime and enabled are set.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzcl;

import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementConfig
{

    public String appId;

    /**
     * The application context.
     */
    public final Context context;

    public final Long creationTime;

    public zzcl appSettings;

    public String appInstanceId;

    public String settingsVersion;

    public boolean enabled;

    /**
     * The default data collection setting.
     */
    public Boolean dataCollectionDefaultEnabled;

    public long firstOpenTime;

    public String appName;

    public MeasurementConfig(Context context, zzcl settings, Long time)
    {
        // Set before settings are read, so enabled stays true unless a settings object overrides
        // it.
        enabled = true;
        Preconditions.checkNotNull(context);
        // Reassigns the parameter, not the field, so the field below receives the application
        // context, which is null-checked a second time.
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.context = context;
        creationTime = time;
        if (settings != null)
        {
            appSettings = settings;
            appId = settings.zzf;
            appInstanceId = settings.zze;
            appName = settings.zzd;
            enabled = settings.zzc;
            firstOpenTime = settings.zzb;
            settingsVersion = settings.zzh;
            BaseBundle extras = settings.zzg;
            if (extras != null)
            {
                // Stays null when settings or its extras are null; when extras lacks the key it
                // becomes true.
                dataCollectionDefaultEnabled = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
