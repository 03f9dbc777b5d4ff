/*
 * Carries one call recording between components as a Parcelable, with equality over all five
 * values. Its call is identified by the call's local provider URI, and its audio comes from the
 * call's recording URL.
 */
package com.selratia.base.voice.recording_player.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.provider.ProviderContract;

import java.util.List;

import optional.Optional;

/**
 * A recorded phone call with the names shown beside it: its owner, number, deals and outcome.
 */
public final class CallRecording implements Parcelable {
    public static final Parcelable.Creator<CallRecording> CREATOR = new Parcelable.Creator<CallRecording>() {
        @Override
        public CallRecording createFromParcel(Parcel source) {
            // Reads in the exact order writeToParcel writes: call, user, number, deals, outcome;
            // reordering one side shifts every later field. An absent user or outcome travels as a
            // null string and is wrapped back with fromNullable.
            return new CallRecording((PhoneCall) source.readSerializable(), Optional.fromNullable(source.readString()),
                    source.readString(), ImmutableList.copyOf(source.createStringArrayList()), Optional.fromNullable(source.readString()));
        }

        @Override
        public CallRecording[] newArray(int size) {
            return new CallRecording[size];
        }
    };

    public final PhoneCall phoneCall;
    public final Optional<String> user;
    public final String phoneNumber;
    public final List<String> deals;
    public final Optional<String> outcome;

    public CallRecording(PhoneCall phoneCall, Optional<String> user, String phoneNumber, List<String> deals, Optional<String> outcome) {
        this.phoneCall = phoneCall;
        this.user = user;
        this.phoneNumber = phoneNumber;
        this.deals = deals;
        this.outcome = outcome;
    }

    public final Uri getEntityUri() {
        // Builds the call's content URI from its local id, so two recordings of the same call give
        // equal URIs.
        return ProviderContract.CallsContract.fromUri(this.phoneCall.localId);
    }

    public final String getStreamingUri() {
        return this.phoneCall.recordingUrl;
    }

    /**
     * Compares only the call URIs, so two recordings that differ in user, deals or outcome still
     * count as the same call.
     */
    public final boolean isRelatedToTheSameCallAs(CallRecording other) {
        return getEntityUri().equals(other.getEntityUri());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallRecording)) {
            return false;
        }
        CallRecording other = (CallRecording) obj;
        // The optionals are compared by their contents or null, so equality does not depend on how
        // the Optional class defines its own equals.
        return Objects.equal(this.phoneCall, other.phoneCall) && Objects.equal(this.user.orNull(), other.user.orNull())
                && Objects.equal(this.phoneNumber, other.phoneNumber) && Objects.equal(this.deals, other.deals)
                && Objects.equal(this.outcome.orNull(), other.outcome.orNull());
    }

    @Override
    public final int hashCode() {
        // Hashes the same values, unwrapped the same way, that equals compares, which keeps the
        // two methods consistent.
        return Objects.hashCode(this.phoneCall, this.user.orNull(), this.phoneNumber, this.deals, this.outcome.orNull());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.phoneCall);
        dest.writeString(this.user.orNull());
        dest.writeString(this.phoneNumber);
        // Written as a plain string list; CREATOR copies it back into an ImmutableList.
        dest.writeStringList(this.deals);
        dest.writeString(this.outcome.orNull());
    }
}
