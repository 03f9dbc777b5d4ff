/*
 * Reports figures from one phone number mapping pass under a fixed event name: a count plus
 * fetching, processing and total times.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class PhoneNumberMappingEvent extends BaseAnalyticsEvent {
    public final int count;
    public final long fetchingTime;
    /**
     * Boxed so it can be absent. A null processingTime is written as JSON null, while the other
     * three values are always numbers.
     */
    public final Long processingTime;
    public final long totalTime;

    public PhoneNumberMappingEvent(int count, long fetchingTime, Long processingTime, long totalTime) {
        this.count = count;
        this.fetchingTime = fetchingTime;
        this.processingTime = processingTime;
        this.totalTime = totalTime;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("count", this.count);
        metadata.addProperty("fetching_time", this.fetchingTime);
        metadata.addProperty("processing_time", this.processingTime);
        metadata.addProperty("total_time", this.totalTime);
    }

    @Override
    public final String name() {
        return "PhoneNumberMappingSuggestionsInvalidated";
    }
}
