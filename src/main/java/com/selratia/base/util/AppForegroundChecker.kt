package com.selratia.base.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import app.analytics.GatheringReporter
import app.analytics.events.ErrorReport

class AppForegroundChecker(private val context: Context, private val interactions: GatheringReporter) : ForegroundDetector {

    /**
     * This is usually needed for checking if application is in background.
     * Returns if application is in foreground by querying system via ActivityManager and parsing RunningAppProcessInfo
     */
    override fun test(): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list from the system counts as not in the foreground.
        val runningProcesses = activityManager.runningAppProcesses ?: return false
        for (processInfo in runningProcesses) {
            val process = "${context.packageName}"
            // Only the process named exactly as the package is checked; other processes of the app
            // are skipped.
            if (processInfo.processName != process) {
                continue
            }

            if (processInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue
            }

            // IMPORTANCE_FOREGROUND alone is not enough, so the hidden processState field is read
            // by reflection; any failure is reported and leaves the state null.
            val processState: Int? = try {
                RunningAppProcessInfo::class.java.getDeclaredField("processState").getInt(processInfo)
            } catch (exception: Exception) {
                interactions.buildErrorReport(ErrorReport(ErrorReport.EventType.FOREGROUND_DETECTION_ERROR, null, exception))
                null
            }
            // 2 is the framework's hidden process state of the top activity
            return processState == 2
        }
        return false
    }
}
