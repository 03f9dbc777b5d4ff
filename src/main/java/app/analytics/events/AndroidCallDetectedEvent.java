/*
 * Captures a detected phone call as an analytics event. The constructor snapshots the call's start
 * time, its optional end time, the moment of detection and the number as returned by
 * PhoneNumberMasker. addMetadata nests all of these, plus the detector's enum name, inside a
 * single call_summary_info object.
 */
package app.analytics.events;

import app.calllog.CallLogEntry;
import app.calllog.CallTag;
import app.calllog.PhoneNumberMasker;
import com.google.gson.JsonObject;
import org.joda.time.Instant;

public final class AndroidCallDetectedEvent extends BaseAnalyticsEvent {
    public final String phoneNumber;
    public final Long callEndedAt;
    public final CallTag.CallDetector detector;
    public final long callDetectedAt;
    public final long callStartedAt;

    public AndroidCallDetectedEvent(CallLogEntry call, CallTag.CallDetector detector) {
        this.detector = detector;
        this.callStartedAt = call.getDate();
        Instant endTime = call.getEndTime();
        // The call may have no end time, so callEndedAt stays null and is written as a JSON null
        // rather than a number.
        this.callEndedAt = endTime != null ? Long.valueOf(endTime.getMillis()) : null;
        // Detection time is the wall-clock moment this event is built, not a field of the call, so
        // it can differ from callStartedAt.
        this.callDetectedAt = System.currentTimeMillis();
        // Only the value returned by PhoneNumberMasker is kept; the number from the call entry is
        // not stored on the event.
        this.phoneNumber = PhoneNumberMasker.maskPhoneNumber(call.getNumber());
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        JsonObject entry = new JsonObject();
        entry.addProperty("call_started_at", this.callStartedAt);
        entry.addProperty("call_ended_at", this.callEndedAt);
        entry.addProperty("call_detected_at", this.callDetectedAt);
        entry.addProperty("phone_number", this.phoneNumber);
        entry.addProperty("detector", this.detector.name());
        metadata.add("call_summary_info", entry);
    }

    @Override
    public final String name() {
        return "AndroidCallDetected";
    }
}
