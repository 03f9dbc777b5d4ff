/*
 * Handles uncaught exceptions by sending an immediate error report built from a crash event,
 * logging it, and then passing the throwable on to the handler it replaced.
 */
package app.crashreport

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.analytics.GatheringReports
import app.analytics.events.CrashEvent
import com.selratia.base.gathering.GatheringContext

class CrashReporter(@JvmField val previousHandler: Thread.UncaughtExceptionHandler?, context: Context) : BaseCrashHandler() {
    @JvmField
    val context: Context = context.applicationContext ?: context
    @JvmField
    val activityManager = this.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The screen name is the last dot segment of the top task's short class name, such as
        // MainActivity from .ui.MainActivity. It is null when there is no task or when that
        // activity belongs to another package.
        val crashEvent = CrashEvent(false, activityManager.getRunningTasks(1).firstOrNull()?.topActivity?.takeIf { it.packageName == context.packageName }?.shortClassName?.split(".")?.last(), e)
        GatheringReports.reporterSupplier.get().createReportBuilder(GatheringContext.InteractionType.ERROR).apply {
            applyEvent(crashEvent)
            immediate = true
        }.sendEvent()
        Log.e("c","Crash caught by DefaultBaseExceptionReporter $crashEvent", e)
        previousHandler?.uncaughtException(t, e)
    }
}
