/*
 * Handles an uncaught exception by reporting it rather than rethrowing it. It wraps the throwable
 * in a CrashEvent tagged "background_service", sends that silently through the analytics reporter,
 * records it with Crashlytics and logs it.
 */
package app.crashreport;

import android.util.Log;

import com.selratia.base.gathering.GatheringContext;

import app.analytics.EventBuilder;
import app.analytics.GatheringReports;
import app.analytics.events.CrashEvent;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashConsumingReporter extends BaseCrashHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        CrashEvent crashEvent = new CrashEvent(true, "background_service", e);
        EventBuilder eventBuilder = GatheringReports.reporterSupplier.get().createReportBuilder(GatheringContext.InteractionType.ERROR);
        eventBuilder.applyEvent(crashEvent);
        // silent is set before sendEvent so the flag is part of the report that goes out.
        eventBuilder.silent = true;
        eventBuilder.sendEvent();
        FirebaseCrashlytics.getInstance().recordException(e);
        Log.e("b", "Crash caught by CrashConsumingBaseExceptionReporter " + crashEvent, e);
    }
}
