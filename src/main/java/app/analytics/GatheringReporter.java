/*
 * Builds and sends analytics reports, one interaction type per report. createReportBuilder makes a
 * plain EventBuilder, while createScreenBuilder and createActivityBuilder make a ScreenReport that
 * also carries the screen name, orientation and screen data. Each builder gets app, storage,
 * system and settings extras plus the interaction type. Each build method then applies one
 * NamedEvent and returns the string that sendEvent yields. Every builder shares the context, the
 * two event objects and the publisher held here.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.analytics.events.AppEvent;
import app.analytics.events.ConnectivityEvent;
import app.analytics.events.ErrorEvent;
import app.analytics.events.NamedEvent;
import app.analytics.events.SyncStatusInfoEvent;
import app.analytics.events.SystemInfoEvent;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.gathering.GatheringPublisher;
import com.selratia.base.provider.ProviderPreferences;

public final class GatheringReporter {
    public final Context context;
    /**
     * Handed unchanged to each builder constructed here, together with reportSender and
     * gatheringHelper.
     */
    public final ConnectivityEvent reportBuilderFactory;
    public final SyncStatusInfoEvent reportSender;
    public final GatheringPublisher gatheringHelper;
    public final ProviderPreferences providerHelper;

    public GatheringReporter(Context context, ConnectivityEvent connectivityEvent,
                             SyncStatusInfoEvent syncStatusInfoEvent, GatheringPublisher gatheringHelper,
                             ProviderPreferences providerHelper) {
        this.context = context;
        this.reportBuilderFactory = connectivityEvent;
        this.reportSender = syncStatusInfoEvent;
        this.gatheringHelper = gatheringHelper;
        this.providerHelper = providerHelper;
    }

    /**
     * Sends a one-event report tagged ERROR and returns the string that sendEvent produces.
     */
    public final String buildErrorReport(NamedEvent namedEvent) {
        EventBuilder builder = createReportBuilder(GatheringContext.InteractionType.ERROR);
        builder.applyEvent(namedEvent);
        return builder.sendEvent();
    }

    /**
     * Uses the activity itself as the builder's context and derives the screen info from it, so
     * the activity's class name and intent data become screen_name and screen_data.
     */
    public final ScreenReport createActivityBuilder(Activity activity, GatheringContext.InteractionType interaction) {
        ActivityScreenInfo activityScreenInfo = new ActivityScreenInfo(activity);
        ScreenReport screenReport = new ScreenReport(activityScreenInfo, activity, this.reportBuilderFactory, this.reportSender,
               this.gatheringHelper);
        screenReport.populateExtras(new SystemInfoEvent(screenReport.appContext));
        screenReport.populateExtras(new AppEvent(2));
        ActivityScreenInfo info = screenReport.screenInfo;
        String screenName = info.screenName;
        screenReport.attributes.addProperty("screen_name", screenName);
        // Orientation is read from screenInfo.activity, so that activity's resources must be
        // reachable at this point.
        screenReport.addOrientation();
        Uri screenData = info.screenData;
        // A null data URI is stored as a null value under screen_data rather than left out.
        screenReport.bundle.putParcelable("screen_data", screenData);
        screenReport.populateExtras(screenReport.storage);
        screenReport.account = interaction;
        screenReport.populateExtras(screenReport.settings);
        return screenReport;
    }

    /**
     * Same steps as createActivityBuilder, but takes prepared screen info and uses the reporter's
     * own context as the builder's context instead of the activity.
     */
    public final ScreenReport createScreenBuilder(ActivityScreenInfo screenInfo, GatheringContext.InteractionType interaction) {
        ScreenReport screenReport = new ScreenReport(screenInfo, this.context, this.reportBuilderFactory, this.reportSender,
               this.gatheringHelper);
        screenReport.populateExtras(new SystemInfoEvent(screenReport.appContext));
        screenReport.populateExtras(new AppEvent(2));
        ActivityScreenInfo info = screenReport.screenInfo;
        String screenName = info.screenName;
        screenReport.attributes.addProperty("screen_name", screenName);
        screenReport.addOrientation();
        Uri screenData = info.screenData;
        screenReport.bundle.putParcelable("screen_data", screenData);
        screenReport.populateExtras(screenReport.storage);
        screenReport.account = interaction;
        screenReport.populateExtras(screenReport.settings);
        return screenReport;
    }

    /**
     * Builder for every report without screen fields; unlike the screen builders, it sets the
     * interaction type before any extras are added.
     */
    public final EventBuilder createReportBuilder(GatheringContext.InteractionType interaction) {
        EventBuilder builder = new EventBuilder<>(this.context, this.reportBuilderFactory, this.reportSender, this.gatheringHelper);
        builder.account = interaction;
        builder.populateExtras(new AppEvent(2));
        builder.populateExtras(builder.storage);
        builder.populateExtras(new SystemInfoEvent(builder.appContext));
        builder.populateExtras(builder.settings);
        return builder;
    }

    /**
     * Wraps the throwable in an ErrorEvent named http_error, sends it as an ERROR report and
     * discards the returned string.
     */
    public final void reportHttpError(Throwable th2) {
        buildErrorReport(new ErrorEvent("http_error", 0, th2));
    }

    /**
     * ISSUE report; GatheringReports.report reaches this with an ErrorReport.
     */
    public final String buildIssueReport(NamedEvent namedEvent) {
        EventBuilder builder = createReportBuilder(GatheringContext.InteractionType.ISSUE);
        builder.applyEvent(namedEvent);
        return builder.sendEvent();
    }

    /**
     * SYSTEM report; GatheringReports.describeError reaches this.
     */
    public final String buildSystemReport(NamedEvent namedEvent) {
        EventBuilder builder = createReportBuilder(GatheringContext.InteractionType.SYSTEM);
        builder.applyEvent(namedEvent);
        return builder.sendEvent();
    }

    /**
     * UI report that includes screen name, orientation and screen data; it is the only build
     * method in this class that uses a screen builder.
     */
    public final String buildActivityUiReport(Activity activity, NamedEvent namedEvent) {
        ScreenReport builder = createActivityBuilder(activity, GatheringContext.InteractionType.UI);
        builder.applyEvent(namedEvent);
        return builder.sendEvent();
    }

    /**
     * UI report without screen fields; the one-line forms below delegate to it.
     */
    public final String buildUiReport(NamedEvent namedEvent) {
        EventBuilder builder = createReportBuilder(GatheringContext.InteractionType.UI);
        builder.applyEvent(namedEvent);
        return builder.sendEvent();
    }

    // The callers name the one-event UI report in several forms (the same events go through
    // buildUiReport elsewhere); each form reports exactly as buildUiReport does.

    public final String track(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }

    public final String trackEvent(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }

    public final String report(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }

    public final String reportFailure(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }

    public final String reportDiagnostics(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }

    public final String logEvent(NamedEvent namedEvent) {
        return buildUiReport(namedEvent);
    }
}
