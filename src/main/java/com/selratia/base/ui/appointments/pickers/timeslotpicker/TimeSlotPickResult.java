/*
 * Carries the outcome of a time slot pick between screens as a Parcelable intent extra: start,
 * end, user id, user name and an optional bundle. toIntent stores it under one key, and fromIntent
 * reads it back from that same key. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;

import org.joda.time.DateTime;

public class TimeSlotPickResult implements Parcelable {
    public static final Parcelable.Creator<TimeSlotPickResult> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new TimeSlotPickResult(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TimeSlotPickResult[size];
        }
    };
    private final DateTime mEndTime;
    private final DateTime mStartTime;
    private final long mUserId;
    private final String mUserName;
    /**
     * Only the Parcel constructor assigns this, so an instance built from values writes a null
     * bundle.
     */
    private Bundle mBundle;

    public TimeSlotPickResult(DateTime startTime, DateTime endTime, long userId, String userName) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mUserId = userId;
        this.mUserName = userName;
    }

    public TimeSlotPickResult(Parcel parcel) {
        // Only the instant survives the parcel: new DateTime(long) uses the default time zone, not
        // the zone of the written value.
        this.mStartTime = new DateTime(parcel.readLong());
        this.mEndTime = new DateTime(parcel.readLong());
        this.mUserId = parcel.readLong();
        this.mUserName = parcel.readString();
        // Reads the bundle with this class's loader so that Parcelable values inside it can be
        // rebuilt.
        this.mBundle = parcel.readBundle(getClass().getClassLoader());
    }

    public static TimeSlotPickResult fromIntent(Intent intent) {
        // The intent must carry the extra that toIntent writes; otherwise the precondition fails.
        Preconditions.checkArgument(intent.hasExtra("time_slot_pick_result_extra"));
        return (TimeSlotPickResult) intent.getParcelableExtra("time_slot_pick_result_extra");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DateTime getEndTime() {
        return this.mEndTime;
    }

    public DateTime getStartTime() {
        return this.mStartTime;
    }

    public long getUserId() {
        return this.mUserId;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public Intent toIntent() {
        return new Intent().putExtra("time_slot_pick_result_extra", this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order matches the Parcel constructor: start, end, user id, name, bundle.
        parcel.writeLong(this.mStartTime.getMillis());
        parcel.writeLong(this.mEndTime.getMillis());
        parcel.writeLong(this.mUserId);
        parcel.writeString(this.mUserName);
        parcel.writeBundle(this.mBundle);
    }

}
