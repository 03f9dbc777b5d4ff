/*
 * Snapshots a call log entry at the moment its summary is displayed: start time, optional end
 * time, display time, a masked number and the detector. addMetadata writes these into a nested
 * "call_summary_info" object and adds a top-level "hybrid_match" flag. The event name is
 * "CallSummaryShown".
 */
package app.analytics.events;

import app.calllog.CallLogEntry;
import app.calllog.CallTag;
import app.calllog.PhoneNumberMasker;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Instant;

public final class CallSummaryShownEvent extends BaseAnalyticsEvent {

    public final CallTag.CallDetector detector;
    public final boolean hybridMatch;
    public final long callStartedAt;
    /**
     * Boxed so that a call with no end time is stored as null, which Gson then writes as a JSON
     * null.
     */
    public final Long callEndedAt;
    public final long callSummaryShownAt;
    public final String phoneNumber;

    public CallSummaryShownEvent(CallLogEntry callLogEntry, CallTag.CallDetector tagDetector, boolean hybridMatch) {
        Intrinsics.checkNotNullParameter(tagDetector, "detector");

        this.detector = tagDetector;
        this.hybridMatch = hybridMatch;
        this.callStartedAt = callLogEntry.getDate();
        Instant callEndTime = callLogEntry.getEndTime();
        this.callEndedAt = callEndTime != null ? Long.valueOf(callEndTime.getMillis()) : null;
        // Taken at construction, so the event should be created when the summary appears, not
        // later when it is sent.
        this.callSummaryShownAt = System.currentTimeMillis();
        // Only the masked form is kept; the raw number from the entry is never stored on the
        // event.
        this.phoneNumber = PhoneNumberMasker.maskPhoneNumber(callLogEntry.getNumber());
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        com.google.gson.JsonObject callSummaryInfo = new com.google.gson.JsonObject();
        callSummaryInfo.addProperty("call_started_at", this.callStartedAt);
        callSummaryInfo.addProperty("call_ended_at", this.callEndedAt);
        callSummaryInfo.addProperty("call_summary_shown_at", this.callSummaryShownAt);
        callSummaryInfo.addProperty("phone_number", this.phoneNumber);
        // The constructor rejects a null detector, so name() here has a value to read.
        callSummaryInfo.addProperty("detector", this.detector.name());

        metadata.add("call_summary_info", callSummaryInfo);
        metadata.addProperty("hybrid_match", this.hybridMatch);
    }

    @Override
    public final String name() {
        return "CallSummaryShown";
    }
}
