package com.selratia.base;

import android.content.pm.ApplicationInfo;

/**
 * The app as a phone starts it, its main process named after its package, for the runs whose jobs go through
 * WorkManager: Robolectric leaves the name unset, and WorkManager then takes the app for another process and runs
 * no work. Named before the app starts, as WorkManager checks the name once, at its first scheduling.
 */
public class NamedProcessApplication extends BaseApplication {
    @Override
    public ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = super.getApplicationInfo();
        info.processName = getPackageName();
        return info;
    }
}
