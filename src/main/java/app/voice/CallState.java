/*
 * Holds one immutable snapshot of a voice call: its id, callee, lifecycle state, dialed digits,
 * direction, audio routing, mute and recording flags and start time. To change a call, copy a
 * snapshot into a Builder with from, set the fields that change and call build for a new snapshot.
 * equals and hashCode cover every field, so two snapshots with the same values compare equal.
 */
package app.voice;

import com.selratia.base.voice2.Callable;

import java.util.Arrays;
import java.util.Set;

import org.joda.time.Instant;

import audio.AudioOutput;
import kotlin.jvm.internal.Intrinsics;

public final class CallState {
    public final String uuid;
    public final Callable callable;
    public final State state;
    public final String digits;
    public final boolean incoming;
    public final AudioOutput audioOutput;
    /**
     * Holds the same Set reference the builder had, with no copy made, so a later change to that
     * set also changes what this snapshot reports and its hashCode.
     */
    public final Set<AudioOutput> availableOutputs;
    public final boolean muted;
    public final boolean recording;
    public final Instant startTime;

    public enum State {
        PENDING_OUTGOING,
        PENDING_INCOMING,
        RINGING_INCOMING,
        ANSWERED_INCOMING,
        REJECTED_INCOMING,
        DROPPED_INCOMING,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        OUTGOING_CALL_FAILED
    }

    public static final class Builder {
        public String uuid;
        public Callable callable;
        public State state;
        /**
         * Starts empty so that a fresh builder yields non-null digits; from overwrites it with the
         * source snapshot's value.
         */
        public String digits = "";
        public boolean incoming;
        public AudioOutput audioOutput;
        public Set<AudioOutput> availableOutputs;
        public boolean muted;
        public boolean recording;
        public Instant startTime;

        public static Builder from(CallState callState) {
            Builder builder = new Builder();
            builder.uuid = callState.uuid;
            builder.callable = callState.callable;
            builder.state = callState.state;
            builder.digits = callState.digits;
            builder.incoming = callState.incoming;
            builder.audioOutput = callState.audioOutput;
            builder.availableOutputs = callState.availableOutputs;
            builder.muted = callState.muted;
            builder.recording = callState.recording;
            builder.startTime = callState.startTime;
            return builder;
        }

        public final CallState build() {
            return new CallState(this);
        }
    }

    private CallState(Builder builder) {
        // Only uuid and state are required, and build fails if either is null; callable,
        // audioOutput, availableOutputs and startTime may stay null.
        Intrinsics.checkNotNull(builder.uuid);
        Intrinsics.checkNotNull(builder.state);
        this.uuid = builder.uuid;
        this.callable = builder.callable;
        this.state = builder.state;
        this.digits = builder.digits;
        this.incoming = builder.incoming;
        this.audioOutput = builder.audioOutput;
        this.availableOutputs = builder.availableOutputs;
        this.muted = builder.muted;
        this.recording = builder.recording;
        this.startTime = builder.startTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallState)) {
            return false;
        }
        CallState other = (CallState) obj;
        // The state enum, the booleans and audioOutput are compared by reference or value, and the
        // rest through areEqual, which treats two nulls as equal.
        return Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual(this.callable, other.callable) && this.state == other.state && Intrinsics.areEqual(this.digits, other.digits) && this.incoming == other.incoming && this.audioOutput == other.audioOutput && Intrinsics.areEqual(this.availableOutputs, other.availableOutputs) && this.muted == other.muted && this.recording == other.recording && Intrinsics.areEqual(this.startTime, other.startTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, with the booleans boxed, so equal
        // snapshots hash alike.
        return Arrays.hashCode(new Object[]{this.uuid, this.callable, this.state, this.digits, this.incoming, this.audioOutput, this.availableOutputs, this.muted, this.recording, this.startTime});
    }
}
