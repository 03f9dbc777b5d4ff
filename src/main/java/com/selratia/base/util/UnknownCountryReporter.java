/*
 * Sends an UNKNOWN_COUNTRY ErrorReport to the given reporter, with the country string under the
 * key "country" and null as the report's last argument.
 */
package com.selratia.base.util;

import app.analytics.events.ErrorReport;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.analytics.GatheringReporter;

public final class UnknownCountryReporter {

    public static void reportUnknownCountry(GatheringReporter reporter, String country) {
        reporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.UNKNOWN_COUNTRY, MapsKt.mapOf(new Pair<>("country", country)), null));
    }
}
