/*
 * Immutable snapshot of the recording player that can travel in an intent. Each with-method
 * returns a copy with one value replaced, and toIntent puts the snapshot under the extra
 * "RecordingPlaybackState". The parcel holds the recording, the state as its ordinal, then seek
 * and buffer progress.
 */
package com.selratia.base.voice.recording_player.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the recording player is doing with one recording, with its seek and buffer progress.
 */
public final class RecordingPlaybackState implements Parcelable {
    public static final Parcelable.Creator<RecordingPlaybackState> CREATOR = new Parcelable.Creator<RecordingPlaybackState>() {
        @Override
        public RecordingPlaybackState createFromParcel(Parcel source) {
            // Reads the recording with CallRecording's class loader, then the state by ordinal,
            // then the two progress values, matching writeToParcel's order. The ordinal lookup
            // depends on the order of State, so inserting or reordering constants changes which
            // state an already written parcel decodes to.
            return new RecordingPlaybackState((CallRecording) source.readParcelable(CallRecording.class.getClassLoader()),
                    State.values()[source.readInt()], source.readInt(), source.readInt());
        }

        @Override
        public RecordingPlaybackState[] newArray(int size) {
            return new RecordingPlaybackState[size];
        }
    };

    private final CallRecording callRecording;
    private final State state;
    private final int seekProgress;
    private final int bufferProgress;

    /**
     * Stored in parcels by ordinal, so the order of these constants is part of the parcel format.
     */
    public enum State {
        PREPARING,
        PRE_SEEKED,
        PLAYING,
        PAUSED,
        INTERRUPTED_LOST_FOCUS,
        STOPPED,
        FINISHED,
        ERROR,
        ERROR_AUDIO_FOCUS_NOT_GRANTED
    }

    public RecordingPlaybackState(CallRecording callRecording, State state, int seekProgress, int bufferProgress) {
        this.callRecording = callRecording;
        this.state = state;
        this.seekProgress = seekProgress;
        this.bufferProgress = bufferProgress;
    }

    public final CallRecording getCallRecording() {
        return this.callRecording;
    }

    public final State getState() {
        return this.state;
    }

    public final int getSeekProgress() {
        return this.seekProgress;
    }

    public final int getBufferProgress() {
        return this.bufferProgress;
    }

    /**
     * Returns a new object and leaves the receiver unchanged, so callers must keep the result; the
     * same holds for the other with-methods.
     */
    public final RecordingPlaybackState withState(State state) {
        return new RecordingPlaybackState(this.callRecording, state, this.seekProgress, this.bufferProgress);
    }

    public final RecordingPlaybackState withSeekProgress(int seekProgress) {
        return new RecordingPlaybackState(this.callRecording, this.state, seekProgress, this.bufferProgress);
    }

    public final RecordingPlaybackState withBufferProgress(int bufferProgress) {
        return new RecordingPlaybackState(this.callRecording, this.state, this.seekProgress, bufferProgress);
    }

    /**
     * Puts this whole snapshot into a fresh intent under the extra key "RecordingPlaybackState".
     */
    public final Intent toIntent() {
        return new Intent().putExtra("RecordingPlaybackState", this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.callRecording, flags);
        // The state goes as its ordinal; CREATOR turns it back with State.values().
        dest.writeInt(this.state.ordinal());
        dest.writeInt(this.seekProgress);
        dest.writeInt(this.bufferProgress);
    }
}
