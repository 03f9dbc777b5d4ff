/*
 * Extends the shared call summary event with whether the saved summary had mentions and with the
 * call's id. Both are appended after the parent's metadata.
 */
package app.analytics.events;

import people.PersonType;
import com.selratia.base.api.model.CallType;
import com.google.gson.JsonObject;

public final class VoiceSavedCallSummaryEvent extends CallSummaryEvent {
    public final boolean hasMentions;
    public final long callId;
    public VoiceSavedCallSummaryEvent(long callId, boolean isIncoming, CallType callType, PersonType callStatus, String phoneNumberHash, boolean hasRecording, CallOutcome callOutcome, boolean hasMentions) {
        // callId is not passed to the parent; the six arguments after isIncoming's position are
        // forwarded in the same order, and the two extra values are kept on this class.
        super(isIncoming, callType, callStatus, phoneNumberHash, hasRecording, callOutcome);
        this.hasMentions = hasMentions;
        this.callId = callId;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        metadata.addProperty("has_mentions", this.hasMentions);
        metadata.addProperty("call_id", this.callId);
    }

    @Override
    public final String name() {
        return "VoiceSavedCallSummary";
    }
}
