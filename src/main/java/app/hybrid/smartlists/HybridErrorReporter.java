/*
 * Turns a failed hybrid smart list result into an analytics error report of type
 * HYBRID_SMART_LIST_RESPONSE_ERROR and passes it to the GatheringReporter's buildIssueReport. The
 * report carries three properties and the failure's cause: the filterable model's API name, the
 * smart list definition rebuilt from the QuadeNex, and the failure's reason.
 */
package app.hybrid.smartlists;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.almetec.Result;

import filters2.SmartFilterCodec;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class HybridErrorReporter {

    public final SmartFilterCodec definitionBuilder;
    public final GatheringReporter interactions;

    public HybridErrorReporter(GatheringReporter interactions, SmartFilterCodec definitionBuilder) {
        this.interactions = interactions;
        this.definitionBuilder = definitionBuilder;
    }

    public final void reportError(Result.Failure<?> error, QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        // The SmartFilterCodec is used only here, to build the smart_list_definition entry from
        // the QuadeNex.
        interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.HYBRID_SMART_LIST_RESPONSE_ERROR, MapsKt.mapOf(new Pair("filterable_model", quadeNex.filterableModel.getApiName()), new Pair("smart_list_definition", DataSetSpecs.toSmartListDefinition(quadeNex, definitionBuilder)), new Pair("error_reason", error.reason)), error.cause));
    }
}
