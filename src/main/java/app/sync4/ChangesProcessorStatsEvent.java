/*
 * Analytics event named ChangesProcessorStats that carries the timing and counts of one long
 * change processing pass, built by ChangesProcessingHandler. addMetadata copies the three
 * durations as milliseconds and the four JSON values as given, under the same snake_case keys as
 * the recovery issue report.
 */
package app.sync4;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.joda.time.Duration;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ChangesProcessorStatsEvent extends BaseAnalyticsEvent {

    public final Duration duration;
    public final Duration uptimeDuration;
    public final Duration threadDuration;
    public final JsonObject becauseCountsBefore;
    public final JsonObject becauseCountsAfter;
    public final JsonArray processingTraces;
    public final JsonArray processedChanges;

    /**
     * Only the durations are null-checked; a null JSON value is kept, and Gson's JsonObject.add
     * records it as JsonNull.
     */
    public ChangesProcessorStatsEvent(final Duration duration, final Duration uptimeDuration, final Duration threadDuration, final JsonObject becauseCountsBefore, final JsonObject becauseCountsAfter, final JsonArray processingTraces, final JsonArray processedChanges) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(uptimeDuration, "uptimeDuration");
        Intrinsics.checkNotNullParameter(threadDuration, "threadDuration");
        this.duration = duration;
        this.uptimeDuration = uptimeDuration;
        this.threadDuration = threadDuration;
        this.becauseCountsBefore = becauseCountsBefore;
        this.becauseCountsAfter = becauseCountsAfter;
        this.processingTraces = processingTraces;
        this.processedChanges = processedChanges;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // getMillis yields a long, so a 4000 ms thread duration is written as the number 4000.
        metadata.addProperty("duration", duration.getMillis());
        metadata.addProperty("uptime_duration", uptimeDuration.getMillis());
        metadata.addProperty("thread_duration", threadDuration.getMillis());
        metadata.add("because_counts_before", becauseCountsBefore);
        metadata.add("because_counts_after", becauseCountsAfter);
        metadata.add("processing_traces", processingTraces);
        metadata.add("processed_changes", processedChanges);
    }

    @Override
    public final String name() {
        return "ChangesProcessorStats";
    }
}
