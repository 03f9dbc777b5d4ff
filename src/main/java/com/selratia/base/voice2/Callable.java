/*
 * Holds a phone number and a participant URI as a value that can be passed between components as a
 * Parcelable. equals and hashCode use both fields, and each tolerates null. The parcel stores the
 * number first and then the URI, and reading follows the same order.
 */
package com.selratia.base.voice2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.Objects;

public final class Callable implements BaseParcelable {
    public static final Companion Companion = new Companion();
    private final String phoneNumber;
    private final Uri participantUri;
    /**
     * CREATOR rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<Callable> CREATOR =
            new Parcelable.Creator<Callable>() {
                @Override
                public final Callable createFromParcel(Parcel source) {
                    return new Callable(source);
                }

                @Override
                public final Callable[] newArray(int size) {
                    return new Callable[size];
                }
            };

    public Callable(String phoneNumber, Uri contactUri) {
        this.phoneNumber = phoneNumber;
        this.participantUri = contactUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only a Callable whose number and URI both
        // match is equal, and two nulls count as a match.
        if (this != obj) {
            if (obj instanceof Callable) {
                Callable callable = (Callable) obj;
                if (!Objects.equals(this.phoneNumber, callable.phoneNumber) || !Objects.equals(this.participantUri, callable.participantUri)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final Uri getParticipantUri() {
        return this.participantUri;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public int hashCode() {
        String phoneNumber = this.phoneNumber;
        int uriHash = 0;
        int hashCode = phoneNumber != null ? phoneNumber.hashCode() : 0;
        Uri contactUri = this.participantUri;
        if (contactUri != null) {
            uriHash = contactUri.hashCode();
        }
        // Combines the two hashes with multiplier 31; for example, a null number and a URI hashing
        // to 5 give 0 * 31 + 5 = 5.
        return hashCode * 31 + uriHash;
    }

    @Override
    public String toString() {
        return "Callable(phoneNumber=" + this.phoneNumber + ", participantUri=" + this.participantUri + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the read order in the Parcel constructor.
        parcel.writeString(this.phoneNumber);
        parcel.writeParcelable(this.participantUri, flags);
    }

    private Callable(Parcel parcel) {
        // requireNonNull makes reading throw NullPointerException if the parcel holds a null
        // number; the URI may be null.
        this(Objects.requireNonNull(parcel.readString()), (Uri) parcel.readParcelable(Uri.class.getClassLoader()));
    }

    public static final class Companion {
    }
}
