/*
 * Base for call-summary analytics events: the constructor captures the call's direction, status,
 * person type, whether a recording is included and an optional outcome, and reduces the phone
 * number to a digest so only phoneNumberHash is kept. addMetadata turns these into readable JSON
 * properties, and subclasses supply name(). CallOutcome carries the label written as Outcome.
 */
package app.analytics.events;

import checks.Preconditions;

import com.selratia.base.api.model.CallType;
import com.google.gson.JsonObject;

import hashing.DigestHashFunction;
import hashing.HashFunctions;

import java.nio.ByteBuffer;

import people.PersonType;

public abstract class CallSummaryEvent extends BaseAnalyticsEvent {
    public final boolean incoming;
    public final CallType callStatus;
    public final PersonType objectType;
    public final String phoneNumberHash; // digest of the number's chars, never the number itself
    public final boolean includeRecording;
    public final CallOutcome outcome;

    public CallSummaryEvent(final boolean incoming, final CallType callStatus, final PersonType objectType,
                     final String phoneNumber, final boolean includeRecording, final CallOutcome outcome) {

        this.incoming = incoming;
        this.callStatus = callStatus;
        this.objectType = objectType;
        int hashSeed = HashFunctions.seed;
        DigestHashFunction hashFunction = HashFunctions.DigestHolder.function;
        // Each UTF-16 char contributes two bytes, so a 12-char number gives 24; the check fails
        // only if the doubled length overflows int, and a null phoneNumber throws
        // NullPointerException here.
        int expectedInputSize = phoneNumber.length() * 2;
        Preconditions.checkArgument(expectedInputSize >= 0, "expectedInputSize must be >= 0 but was %s", expectedInputSize);
        DigestHashFunction.DigestHasher hasher = hashFunction.newHasher();
        // feed each UTF-16 char of the number into the digest, two bytes at a time
        int length = phoneNumber.length();
        for (int index = 0; index < length; index++) {
            char charAt = phoneNumber.charAt(index);
            ByteBuffer scratch = hasher.scratch;
            scratch.putChar(charAt);
            try {
                byte[] bytes = scratch.array();
                Preconditions.checkState("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
                hasher.digest.update(bytes, 0, 2);
            } finally {
                // Clearing resets the scratch position after each char, so the next putChar again
                // fills the two bytes that update reads; without it every update would keep
                // reading the first char's bytes.
                scratch.clear();
            }
        }
        // hash() completes the digest, and its string form is the only trace of the number that
        // the event keeps.
        this.phoneNumberHash = hasher.hash().toString();
        this.includeRecording = includeRecording;
        this.outcome = outcome;
    }

    @Override
    public void addMetadata(final JsonObject metadata) {
        metadata.addProperty("Type", (incoming ? "Incoming" : "Outgoing"));

        final String callStatusName;

        // INCOMING and OUTGOING both report "Completed" because direction already goes under Type;
        // any other CallType throws IllegalArgumentException, and a null callStatus throws
        // NullPointerException.
        switch (callStatus) {
            case INCOMING:
                callStatusName = "Completed";
                break;
            case OUTGOING:
                callStatusName = "Completed";
                break;
            case MISSED:
                callStatusName = "Missed";
                break;
            case NO_ANSWER:
                callStatusName = "No-answer";
                break;
            case BUSY:
                callStatusName = "Busy";
                break;
            case FAILED:
                callStatusName = "Failed";
                break;
            default:
                throw new IllegalArgumentException(callStatus.toString());
        }

        metadata.addProperty("Call Status", callStatusName);

        final String objectTypeName;

        // A null objectType is reported as "Unknown Number"; a PersonType other than LEAD or
        // CONTACT throws IllegalArgumentException.
        if (objectType == null) {
            objectTypeName = "Unknown Number";
        } else if (objectType == PersonType.LEAD) {
            objectTypeName = "Lead";
        } else if (objectType == PersonType.CONTACT) {
            objectTypeName = "Contact";
        } else {
            throw new IllegalArgumentException(objectType.toString());
        }

        metadata.addProperty("Object Type", objectTypeName);

        metadata.addProperty("Phone Number Hash", phoneNumberHash);

        metadata.addProperty("Include Recording", includeRecording);
        // When outcome is null the Outcome key is left out entirely.
        if (outcome != null) {
            metadata.addProperty("Outcome", outcome.toString());
        }
    }

    /**
     * toString returns the display label, e.g. ADDED_NEW yields "Added New", which is the text
     * addMetadata writes.
     */
    public enum CallOutcome {
        SELECTED_EXISTING("Selected Existing"),
        ADDED_NEW("Added New"),
        NOT_SELECTED("Not Selected");

        private final String mTitle;

        CallOutcome(final String title) {
            this.mTitle = title;
        }

        @Override
        public final String toString() {
            return mTitle;
        }
    }
}
