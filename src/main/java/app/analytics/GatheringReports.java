/*
 * Deprecated static entry points that look up the app component's GatheringReporter on first use
 * and forward each call to one of its build methods.
 */
package app.analytics;

import android.app.Activity;

import app.analytics.events.ErrorReport;
import app.analytics.events.NamedEvent;
import com.google.common.base.Suppliers;

import com.google.common.base.Supplier;

import com.selratia.base.BaseApplication;

@Deprecated
public final class GatheringReports {
    /**
     * memoize delays the lookup until the first report, so BaseApplication.instance must be set by
     * then; later calls reuse the same reporter.
     */
    public static final Supplier<GatheringReporter> reporterSupplier = Suppliers.memoize(() -> BaseApplication.instance.appComponent.gatheringReporter());

    /**
     * Sent as ISSUE, and the returned string is dropped.
     */
    public static void report(ErrorReport errorReport) {
        reporterSupplier.get().buildIssueReport(errorReport);
    }

    public static String describeError(NamedEvent namedEvent) {
        return reporterSupplier.get().buildSystemReport(namedEvent);
    }

    public static String describeActivity(Activity activity, NamedEvent namedEvent) {
        return reporterSupplier.get().buildActivityUiReport(activity, namedEvent);
    }

    public static void showUi(NamedEvent namedEvent) {
        reporterSupplier.get().buildUiReport(namedEvent);
    }
}
