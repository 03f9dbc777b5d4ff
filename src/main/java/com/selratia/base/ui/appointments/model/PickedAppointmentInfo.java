/*
 * Carries one picked appointment id between Android components as a Parcelable; the long is its
 * whole state, written and read as a single value.
 */
package com.selratia.base.ui.appointments.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PickedAppointmentInfo implements Parcelable {

    private long mAppointmentId;

    public PickedAppointmentInfo(long id) {
        mAppointmentId = id;
    }

    /**
     * Private, so a parcelled instance comes back only through CREATOR; it reads the single long
     * that writeToParcel writes.
     */
    private PickedAppointmentInfo(Parcel in) {
        this.mAppointmentId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAppointmentId() {
        return mAppointmentId;
    }

    /**
     * Writes only the id, so any new field has to be written here and read in the Parcel
     * constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mAppointmentId);
    }

    public static final Creator<PickedAppointmentInfo> CREATOR = new Creator<PickedAppointmentInfo>() {
        @Override
        public PickedAppointmentInfo createFromParcel(Parcel in) {
            return new PickedAppointmentInfo(in);
        }

        @Override
        public PickedAppointmentInfo[] newArray(int size) {
            return new PickedAppointmentInfo[size];
        }
    };
}
