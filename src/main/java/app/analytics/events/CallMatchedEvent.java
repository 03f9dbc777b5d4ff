package app.analytics.events;

import app.calllog.CallLogEntry;
import app.calllog.CallTag;
import app.calllog.PhoneNumberMasker;

import com.google.gson.JsonObject;

/**
 * A detected phone call matched to a lead or contact of the account (after AndroidCallDetected);
 * remote tells whether the match was found online rather than in the local data.
 */
public final class CallMatchedEvent extends BaseAnalyticsEvent {
    public final String phoneNumber;
    public final CallTag.CallDetector detector;
    public final long callStartedAt;
    public final boolean remote;

    public CallMatchedEvent(CallLogEntry call, CallTag.CallDetector detector, boolean remote) {
        this.detector = detector;
        this.callStartedAt = call.getDate();
        this.remote = remote;
        // Only the masked number is stored.
        this.phoneNumber = PhoneNumberMasker.maskPhoneNumber(call.getNumber());
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        JsonObject entry = new JsonObject();
        entry.addProperty("call_started_at", this.callStartedAt);
        entry.addProperty("phone_number", this.phoneNumber);
        entry.addProperty("detector", this.detector.name());
        entry.addProperty("remote", this.remote);
        metadata.add("call_summary_info", entry);
    }

    @Override
    public final String name() {
        return "CallMatched";
    }
}
