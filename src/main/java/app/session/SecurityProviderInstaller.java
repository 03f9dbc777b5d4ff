/*
 * A throttled startup task that installs the Google Play services security provider if needed and
 * reports failures to analytics. On a repairable failure it shows the Play services error
 * notification and sends a SECURITY_UPDATE_USER_RECOVERABLE_ERROR report. When Play services are
 * not available it only sends a SECURITY_UPDATE_USER_NOT_RECOVERABLE_ERROR report. Both reports
 * carry the code under "error_code", and neither caught exception type leaves execute.
 */
package app.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.BaseApplication;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.joda.time.Duration;

import app.analytics.events.ErrorReport;

import com.google.android.gms.security.ProviderInstaller;

public final class SecurityProviderInstaller extends ThrottledStartupTask {

    public SecurityProviderInstaller(Duration delay, String name) {
        super(delay, name);
    }

    @Override
    public final void execute(Context context) {
        try {
            // Exceptions other than the two caught types are not handled and propagate out of
            // execute.
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException repairableException) {
            GoogleApiAvailability playServicesUtil = GoogleApiAvailability.getInstance();
            int errorCode = repairableException.getConnectionStatusCode();
            Intent errorIntent = playServicesUtil.getErrorResolutionIntent(context, errorCode, "n");
            PendingIntent pendingIntent = null;
            // With no resolution intent, the notification is shown without a tap action; the
            // served showErrorNotification builds this same intent for its tap action.
            if (errorIntent != null) {
                pendingIntent = PendingIntent.getActivity(context, 0, errorIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            playServicesUtil.showErrorNotification(context, errorCode);
            // Read from the application-wide component, so BaseApplication.instance must be set
            // before this task runs.
            final AnalyticsReporter analyticsReporter = BaseApplication.instance.appComponent.analyticsReporter();
            // The int code is boxed into a single-entry map keyed "error_code".
            Map map = MapsKt.mapOf(new Pair<>("error_code", errorCode));
            analyticsReporter.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.SECURITY_UPDATE_USER_RECOVERABLE_ERROR,
                    map, null));
        } catch (GooglePlayServicesNotAvailableException notAvailableException) {
            final AnalyticsReporter analyticsReporter = BaseApplication.instance.appComponent.analyticsReporter();
            // Same single-entry map as above, filled from the exception's public errorCode field.
            Map map = MapsKt.mapOf(new Pair<>("error_code", notAvailableException.errorCode));
            analyticsReporter.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.SECURITY_UPDATE_USER_NOT_RECOVERABLE_ERROR,
                    map, null));
        }
    }

}
