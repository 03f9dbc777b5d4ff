/*
 * Summary event for a deleted voice call; the fields, number hashing and metadata all come from
 * CallSummaryEvent, and only the name VoiceDeletedCallSummary is added.
 */
package app.analytics.events;

import com.selratia.base.api.model.CallType;

import people.PersonType;

public final class VoiceDeletedCallSummaryEvent extends CallSummaryEvent {

    public VoiceDeletedCallSummaryEvent(final boolean incoming, final CallType callStatus, final PersonType objectType, final String phoneNumber, final boolean includeRecording, final CallOutcome outcome) {
        super(incoming, callStatus, objectType, phoneNumber, includeRecording, outcome);
    }

    @Override
    public final String name() {
        return "VoiceDeletedCallSummary";
    }
}
